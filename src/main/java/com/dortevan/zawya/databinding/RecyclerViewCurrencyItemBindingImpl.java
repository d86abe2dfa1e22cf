/*
 * Shows one Currency as a list row: it collects the layout's views into an array, passes them to
 * the base class, and on each rebind formats the currency fields into text and applies the color
 * to the two change fields. Each setter stores its value, sets a dirty bit under the instance lock
 * and requests a rebind. executeBindings takes and clears those bits, then updates only the views
 * whose inputs changed. Bit 0x1 marks the currency, 0x2 the color and 0x4 everything.
 */
package com.dortevan.zawya.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dortevan.zawya.BR;
import com.dortevan.zawya.rest.models.Currency;
import com.dortevan.zawya.utils.Utility;

public class RecyclerViewCurrencyItemBindingImpl extends RecyclerViewCurrencyItemBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views with no binding expression to array slots 7 to 13. Slots 0 to 6, the
     * root and the six data text views, are not in this map, and these are the views whose tags
     * the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dortevan.zawya.R.id.tvBidLabel, 7);
        sViewsWithIds.put(com.dortevan.zawya.R.id.tvAskLabel, 8);
        sViewsWithIds.put(com.dortevan.zawya.R.id.ivDirection, 9);
        sViewsWithIds.put(com.dortevan.zawya.R.id.llchangeSection, 10);
        sViewsWithIds.put(com.dortevan.zawya.R.id.tvNetChangeLabel, 11);
        sViewsWithIds.put(com.dortevan.zawya.R.id.tvChangeLabel, 12);
        sViewsWithIds.put(com.dortevan.zawya.R.id.guideline, 13);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public RecyclerViewCurrencyItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length, 14, must be greater than the highest slot index used in the map and
        // the casts below, which is 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private RecyclerViewCurrencyItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as localFieldCount because no observable fields are tracked, which matches
        // onFieldChange always returning false. Each cast pairs a slot with a base-constructor
        // position; for example, slot 3 becomes tvAskValue and slot 2 becomes tvBidValue.
        super(bindingComponent, root, 0
            , (android.support.constraint.Guideline) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAskValue.setTag(null);
        this.tvBidValue.setTag(null);
        this.tvChangeValue.setTag(null);
        this.tvDate.setTag(null);
        this.tvName.setTag(null);
        this.tvNetChangeValue.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with the all bit, so the first pass
        // fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than OR-ing, yet no pending work is lost, because 0x4 falls
                // inside both masks that executeBindings tests, 0x5 and 0x6.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by its BR id and returns false for any other id. A null color cannot be
     * unboxed and throws NullPointerException, while a null currency is accepted.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.currency == variableId) {
            setCurrency((Currency) variable);
        }
        else if (BR.color == variableId) {
            setColor((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCurrency(@Nullable Currency Currency) {
        // Stores the value, sets bit 0x1 under the lock shared with executeBindings, notifies
        // listeners of BR.currency and asks for a rebind. setColor does the same with bit 0x2 and
        // BR.color.
        this.mCurrency = Currency;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.currency);
        super.requestRebind();
    }
    @Override
    public void setColor(int Color) {
        this.mColor = Color;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.color);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags in one locked step. A setter called while this pass runs
        // therefore sets fresh bits for the next pass instead of having them wiped here.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        Currency currency = mCurrency;
        int color = mColor;

        java.lang.String currencyTradeDateFormatDdMMMYyyyHHMm = null;
        java.lang.String numericPctChangeFormat3 = null;
        java.math.BigDecimal currencyBid = null;
        java.lang.String numericAskFormat4 = null;
        java.util.Date currencyTradeDate = null;
        java.math.BigDecimal currencyAsk = null;
        java.lang.String numericBidFormat4 = null;
        java.lang.String currencyName = null;
        java.math.BigDecimal currencyPctChange = null;
        java.lang.String currencyNetChangeFormat3 = null;
        java.math.BigDecimal currencyNetChange = null;

        // Mask 0x5 is the currency bit or the all bit. After only setColor the flags are 0x2, and
        // 0x2 & 0x5 is 0, so no text is reformatted and only the color block runs.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null currency every input stays null and the formatters receive null, so
                // each text view gets whatever those formatters return for null.
                if (currency != null) {
                    // read Currency.tradeDate
                    currencyTradeDate = currency.tradeDate;
                    // read Currency.ask
                    currencyAsk = currency.ask;
                    // read Currency.pctChange
                    currencyPctChange = currency.pctChange;
                    // read Currency.bid
                    currencyBid = currency.bid;
                    // read Currency.name
                    currencyName = currency.name;
                    // read Currency.netChange
                    currencyNetChange = currency.netChange;
                }


                // read Utility.formatDate(Currency.tradeDate,"dd MMM yyyy HH:mm")
                currencyTradeDateFormatDdMMMYyyyHHMm = Utility.formatDate(currencyTradeDate, "dd MMM yyyy HH:mm");
                // read Utility.formatByPrecision(4,Currency.ask)
                numericAskFormat4 = Utility.formatByPrecision(4, currencyAsk);
                // read Utility.formatPercentage(3,Currency.pctChange)
                numericPctChangeFormat3 = Utility.formatPercentage(3, currencyPctChange);
                // read Utility.formatByPrecision(4,Currency.bid)
                numericBidFormat4 = Utility.formatByPrecision(4, currencyBid);
                // read Utility.formatByPrecision(3,Currency.netChange)
                currencyNetChangeFormat3 = Utility.formatByPrecision(3, currencyNetChange);
        }


        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAskValue, numericAskFormat4);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBidValue, numericBidFormat4);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvChangeValue, numericPctChangeFormat3);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, currencyTradeDateFormatDdMMMYyyyHHMm);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, currencyName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNetChangeValue, currencyNetChangeFormat3);
        }
        // Mask 0x6 is the color bit or the all bit. Only tvChangeValue and tvNetChangeValue take
        // the color; the name, date, bid and ask keep their own.
        if ((dirtyFlags & 0x6L) != 0) {

            this.tvChangeValue.setTextColor(color);
            this.tvNetChangeValue.setTextColor(color);
        }
    }
    // dirty flag: 0x1 currency, 0x2 color, 0x4 all
    private   long mDirtyFlags = 0xffffffffffffffffL;
}
