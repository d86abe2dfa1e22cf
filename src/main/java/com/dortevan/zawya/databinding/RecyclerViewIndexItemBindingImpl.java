/*
 * Shows one Index as a list row: it maps the layout's views into an array, hands them to the base
 * class, and on rebind writes the name, date, last value, percent change and total volume, then
 * colors three of them. Setters store a value, set bit 0x1 (index) or 0x2 (color) under the
 * instance lock and request a rebind; 0x4 stands for everything. executeBindings snapshots and
 * clears the bits, then ORs extra bits into its local copy to record which side of each null or
 * zero test was taken, so each formatter runs only on the side whose result is shown.
 */
package com.dortevan.zawya.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dortevan.zawya.BR;
import com.dortevan.zawya.rest.models.Index;
import com.dortevan.zawya.utils.Utility;

import java.math.BigDecimal;

public class RecyclerViewIndexItemBindingImpl extends RecyclerViewIndexItemBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps views with no binding expression to slots 6 to 11. Slots 0 to 5, the root and the
        // five data text views, are not in this map.
        sViewsWithIds.put(com.dortevan.zawya.R.id.tvTotalVolumeLabel, 6);
        sViewsWithIds.put(com.dortevan.zawya.R.id.ivDirection, 7);
        sViewsWithIds.put(com.dortevan.zawya.R.id.llchangeSection, 8);
        sViewsWithIds.put(com.dortevan.zawya.R.id.tvLastLabel, 9);
        sViewsWithIds.put(com.dortevan.zawya.R.id.tvChangeLabel, 10);
        sViewsWithIds.put(com.dortevan.zawya.R.id.guideline, 11);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public RecyclerViewIndexItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length, 12, must be greater than the highest slot used, 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private RecyclerViewIndexItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast pairs a slot with a base-constructor position; for example, slot 4 becomes
        // tvLastValue, slot 2 tvTotalVolumeValue and slot 5 tvChangeValue.
        super(bindingComponent, root, 0
            , (android.support.constraint.Guideline) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvChangeValue.setTag(null);
        this.tvDate.setTag(null);
        this.tvLastValue.setTag(null);
        this.tvName.setTag(null);
        this.tvTotalVolumeValue.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with the all bit, so the first pass writes every
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops no work, because 0x4 lies inside both the 0x5
                // and the 0x6 masks.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.index == variableId) {
            setIndex((Index) variable);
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
    public void setIndex(@Nullable Index Index) {
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.index);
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
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step, so changes made during this pass set bits
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        Index index = mIndex;
        int color = mColor;

        java.lang.String indexName = null;
        java.lang.String indexTotalVolumeFormat0 = null;
        java.lang.String indexTradeDateFormatDdMMMYyyyHHMm = null;
        java.lang.String indexLastValueFormat3 = null;
        java.lang.String indexPctChangeFormat3 = null;
        boolean indexTotalVolumeEqualsBigDecimalZero = false;
        boolean indexTotalVolumeNullOrZero = false;
        java.lang.String indexLastValueNullFormat3 = null;
        java.lang.String indexLastValueNullPctChangeFormat3 = null;
        java.lang.String indexTotalVolumeNullOrZeroFormat0 = null;
        java.math.BigDecimal indexTotalVolume = null;
        java.math.BigDecimal indexLastValue = null;
        java.util.Date indexTradeDate = null;
        boolean indexTotalVolumeNull = false;
        boolean indexLastValueNull = false;

        // Reads the inputs only when the index or all bit is set; a color-only change skips all
        // text work.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null index leaves every input null, so the last value, change and volume all
                // show "-", and the name and date get their null results.
                if (index != null) {
                    // read Index.name
                    indexName = index.name;
                    // read Index.totalVolume
                    indexTotalVolume = index.totalVolume;
                    // read Index.tradeDate
                    indexTradeDate = index.tradeDate;
                    // read Index.lastValue
                    indexLastValue = index.lastValue;
                }


                // read Index.totalVolume == null
                indexTotalVolumeNull = (indexTotalVolume) == (null);
                // read Utility.formatDate(Index.tradeDate,"dd MMM yyyy HH:mm")
                indexTradeDateFormatDdMMMYyyyHHMm = Utility.formatDate(indexTradeDate, "dd MMM yyyy HH:mm");
                // read Index.lastValue == null
                indexLastValueNull = (indexLastValue) == (null);
            // Records the volume branch: 0x400 when totalVolume is null, 0x200 otherwise, and only
            // 0x200 triggers the zero test below.
            if((dirtyFlags & 0x5L) != 0) {
                if(indexTotalVolumeNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            // When lastValue is present, bits 0x8 and 0x80 let both formatters run. When it is
            // null, the bits set are 0x10 and 0x100, and the last value and change both become
            // "-".
            if((dirtyFlags & 0x5L) != 0) {
                if(indexLastValueNull) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
            }
        }
        // BigDecimal.equals also compares scale, so a volume of 0 matches ZERO and shows "-",
        // while 0.00 does not match and is formatted.
        if ((dirtyFlags & 0x200L) != 0) {
                // read BigDecimal.ZERO.equals(Index.totalVolume)
                indexTotalVolumeEqualsBigDecimalZero = BigDecimal.ZERO.equals(indexTotalVolume);
        }
        if ((dirtyFlags & 0x8L) != 0) {
                // read Utility.formatByPrecision(3,Index.lastValue)
                indexLastValueFormat3 = Utility.formatByPrecision(3, indexLastValue);
        }
        // Reads pctChange through index with its own null check, since it was not copied above. It
        // runs only when lastValue is non-null, so a null pctChange beside a present lastValue
        // still reaches formatPercentage.
        if ((dirtyFlags & 0x80L) != 0) {
                // read Utility.formatPercentage(3,Index != null ? Index.pctChange : null)
                indexPctChangeFormat3 = Utility.formatPercentage(3, index != null ? index.pctChange : null);
        }
        // Picks "-" or the formatted text for the last value and change, and folds the two volume
        // tests into one null-or-zero result.
        if ((dirtyFlags & 0x5L) != 0) {
                // read Index.lastValue == null ? "-" : Utility.formatByPrecision(3,Index.lastValue)
                indexLastValueNullFormat3 = ((indexLastValueNull) ? ("-") : (indexLastValueFormat3));
                // read Index.lastValue == null ? "-" : Utility.formatPercentage(3,Index.pctChange)
                indexLastValueNullPctChangeFormat3 = ((indexLastValueNull) ? ("-") : (indexPctChangeFormat3));
                // read Index.totalVolume == null || BigDecimal.ZERO.equals(Index.totalVolume)
                indexTotalVolumeNullOrZero = ((indexTotalVolumeNull) ? (true) : (indexTotalVolumeEqualsBigDecimalZero));
            // Example: a volume of 1500 is non-null and not ZERO, so the result is false and 0x20
            // is set, giving formatByPrecision(0, 1500). A volume of 0 sets 0x40 instead, and the
            // view shows "-".
            if((dirtyFlags & 0x5L) != 0) {
                if(indexTotalVolumeNullOrZero) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
                // read Utility.formatByPrecision(0,Index.totalVolume)
                indexTotalVolumeFormat0 = Utility.formatByPrecision(0, indexTotalVolume);
        }
        if ((dirtyFlags & 0x5L) != 0) {
                // read Index.totalVolume == null || BigDecimal.ZERO.equals(Index.totalVolume) ? "-" : Utility.formatByPrecision(0,Index.totalVolume)
                indexTotalVolumeNullOrZeroFormat0 = ((indexTotalVolumeNullOrZero) ? ("-") : (indexTotalVolumeFormat0));
        }
        // Every text view is rewritten together whenever the index or all bit is set.
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvChangeValue, indexLastValueNullPctChangeFormat3);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, indexTradeDateFormatDdMMMYyyyHHMm);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLastValue, indexLastValueNullFormat3);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, indexName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotalVolumeValue, indexTotalVolumeNullOrZeroFormat0);
        }
        // Only the color or all bit reaches here. The name and date keep their own color.
        if ((dirtyFlags & 0x6L) != 0) {

            this.tvChangeValue.setTextColor(color);
            this.tvLastValue.setTextColor(color);
            this.tvTotalVolumeValue.setTextColor(color);
        }
    }
    // dirty flag: 0x1 index, 0x2 color, 0x4 all; higher bits pick branches inside executeBindings
    private   long mDirtyFlags = 0xffffffffffffffffL;
}
