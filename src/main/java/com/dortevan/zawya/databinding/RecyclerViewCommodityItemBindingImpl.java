/*
 * Fills a commodity list item from a Commodity. executeBindings formats the last value, net
 * change, percentage change and the expiry and trade dates through Utility, then writes them and
 * the name into six TextViews and colours the two change texts. setCommodity and setColor mark
 * bits 0x1 and 0x2 in mDirtyFlags and request a rebind. invalidateAll replaces those bits with
 * 0x4, which both the text check (0x5) and the colour check (0x6) accept. No value is checked for
 * null or zero, so a missing field goes to its formatter as null.
 */
package com.dortevan.zawya.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dortevan.zawya.BR;
import com.dortevan.zawya.R;
import com.dortevan.zawya.rest.models.Commodity;
import com.dortevan.zawya.utils.Utility;

import java.math.BigDecimal;
import java.util.Date;

public class RecyclerViewCommodityItemBindingImpl extends RecyclerViewCommodityItemBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found only by id get slots 7 to 13. Slots 0 to 6 are the views whose tags the
        // constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvLastLabel, 7);
        sViewsWithIds.put(R.id.tvExpiryLabel, 8);
        sViewsWithIds.put(R.id.ivDirection, 9);
        sViewsWithIds.put(R.id.llchangeSection, 10);
        sViewsWithIds.put(R.id.tvNetChangeLabel, 11);
        sViewsWithIds.put(R.id.tvChangeLabel, 12);
        sViewsWithIds.put(R.id.guideline, 13);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    /**
     * 14 is the size of the bindings array, covering slots 0 to 13.
     */
    public RecyclerViewCommodityItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private RecyclerViewCommodityItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the slots: 0 is the root ConstraintLayout, 1 tvName, 2 tvLastValue,
        // 3 tvExpiryValue, 4 tvTradeDate, 5 tvNetChangeValue and 6 tvChangeValue. A
        // localFieldCount of 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.support.constraint.Guideline) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // initialize components
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvChangeValue.setTag(null);
        this.tvExpiryValue.setTag(null);
        this.tvLastValue.setTag(null);
        this.tvName.setTag(null);
        this.tvNetChangeValue.setTag(null);
        this.tvTradeDate.setTag(null);
        // setRootTag stores this binding on the root view. invalidateAll then replaces the
        // all-ones starting value of mDirtyFlags with 0x4, so the first pass fills every bound
        // view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * This assigns 0x4 rather than ORing it. 0x4 satisfies both the 0x5 text check and the 0x6
     * colour check, so one pass redoes all views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * This returns true while any bit waits for executeBindings, which clears all of them first.
     */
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
     * The color value must be a non-null Integer, because it is unboxed to int.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids return false.
        if (BR.commodity == variableId) {
            setCommodity((com.dortevan.zawya.rest.models.Commodity) variable);
        }
        else if (BR.color == variableId) {
            setColor((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null commodity is accepted: the name text becomes null, and every formatter receives null
     * on the next pass.
     */
    @Override
    public void setCommodity(@Nullable com.dortevan.zawya.rest.models.Commodity Commodity) {
        this.mCommodity = Commodity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.commodity);
        super.requestRebind();
    }
    /**
     * Only bit 0x2 is set, so the next pass re-tints the two change texts and skips all
     * formatting.
     */
    @Override
    public void setColor(int color) {
        this.mColor = color;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.color);
        super.requestRebind();
    }

    /**
     * Nothing is observed field by field, so field callbacks never mark the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * mDirtyFlags is copied and cleared under the lock, and the rest of the pass uses the local
     * copy. Setters called meanwhile start a fresh set of bits and another pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        Commodity commodity = mCommodity;
        java.lang.String commodityNetChangeTvToString = null;
        java.lang.String commodityPctChangeTvToString = null;
        java.lang.String utilityFormatDateCommodityExpiryDateddMMMyyyyTvToString = null;
        java.lang.String utilityFormatDateCommodityTradeDateddMMMyyyyHHmmTvToString = null;
        java.lang.String utilityFormatByPrecisionCommoditylastValueTvToString = null;
        int color = mColor;
        java.lang.String commodityName = null;

        // All five formatters run on each pass where the commodity changed or everything was
        // invalidated, even for a null commodity.
        if ((dirtyFlags & 0x5L) != 0) {
                BigDecimal commodityLastValue = null;
                Date commodityExpiryDate = null;
                BigDecimal commodityPctChange = null;
                BigDecimal commodityNetChange = null;
                Date commodityTradeDate = null;
                if (commodity != null) {
                    commodityLastValue = commodity.lastValue;
                    commodityExpiryDate = commodity.expiryDate;
                    // read commodity.name
                    commodityName = commodity.name;
                    commodityPctChange = commodity.pctChange;
                    commodityNetChange = commodity.netChange;
                    commodityTradeDate = commodity.tradeDate;
                }

                // read Utility.formatByPrecision(3, commodity.lastValue)
                utilityFormatByPrecisionCommoditylastValueTvToString = Utility.formatByPrecision(3, commodityLastValue);
                // read Utility.formatDate(commodity.expiryDate, "dd MMM yyyy")
                utilityFormatDateCommodityExpiryDateddMMMyyyyTvToString = Utility.formatDate(commodityExpiryDate, "dd MMM yyyy");
                // read Utility.formatPercentage(3, commodity.pctChange)
                commodityPctChangeTvToString = Utility.formatPercentage(3, commodityPctChange);
                // read Utility.formatByPrecision(3, commodity.netChange)
                commodityNetChangeTvToString = Utility.formatByPrecision(3, commodityNetChange);
                // read Utility.formatDate(commodity.tradeDate, "dd MMM yyyy HH:mm")
                utilityFormatDateCommodityTradeDateddMMMyyyyHHmmTvToString = Utility.formatDate(commodityTradeDate, "dd MMM yyyy HH:mm");
        }
        // The percentage change goes to tvChangeValue and the absolute net change to
        // tvNetChangeValue. The expiry date uses the pattern "dd MMM yyyy", and the trade date
        // adds "HH:mm".
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvChangeValue, commodityPctChangeTvToString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvExpiryValue, utilityFormatDateCommodityExpiryDateddMMMyyyyTvToString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLastValue, utilityFormatByPrecisionCommoditylastValueTvToString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, commodityName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNetChangeValue, commodityNetChangeTvToString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTradeDate, utilityFormatDateCommodityTradeDateddMMMyyyyHHmmTvToString);
        }
        // The colour is applied when it changed or on full invalidation. Until setColor runs,
        // mColor is 0, which as an ARGB value is fully transparent.
        if ((dirtyFlags & 0x6L) != 0) {
            this.tvChangeValue.setTextColor(color);
            this.tvNetChangeValue.setTextColor(color);
        }
    }
    // dirty flags: 0x1 commodity, 0x2 color, 0x4 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
