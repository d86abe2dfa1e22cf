/*
 * Binds an Index to the market index details screen and tints two of its change texts with a
 * separate int colour. setIndex, setColor and invalidateAll record what changed as bits in
 * mDirtyFlags under the object's lock and request a rebind. executeBindings takes and clears those
 * bits, reads the index's name, last value, net, percentage and year-to-date change and total
 * volume, adds branch bits that decide which values get formatted, and picks the direction arrow.
 * Each numeric field shows "-" when it is null or equals BigDecimal.ZERO. Only values that are not
 * dashed reach the Utility formatters.
 */
package com.dortevan.zawya.databinding;

import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dortevan.zawya.BR;
import com.dortevan.zawya.R;
import com.dortevan.zawya.rest.models.Index;
import com.dortevan.zawya.utils.Utility;

import java.math.BigDecimal;

/**
 * The slot numbers used below come from the layout lookup, and they must agree with the casts in
 * the private constructor.
 */
public class FragmentMarketIndexDetailsBindingImpl extends FragmentMarketIndexDetailsBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found only by id get slots 9 to 26 of the bindings array. Slots 0 to 8 are not
        // listed here; they are the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progress_frame, 9);
        sViewsWithIds.put(R.id.error_frame, 10);
        sViewsWithIds.put(R.id.empty_view, 11);
        sViewsWithIds.put(R.id.tvIndexName, 12);
        sViewsWithIds.put(R.id.llIndexValues, 13);
        sViewsWithIds.put(R.id.flLastValue, 14);
        sViewsWithIds.put(R.id.tvLastValueLabel, 15);
        sViewsWithIds.put(R.id.flNetChange, 16);
        sViewsWithIds.put(R.id.tvNetChangeLabel, 17);
        sViewsWithIds.put(R.id.flYtdChange, 18);
        sViewsWithIds.put(R.id.tvYtdChangeLabel, 19);
        sViewsWithIds.put(R.id.flTotalVolume, 20);
        sViewsWithIds.put(R.id.tvTotalVolumeLabel, 21);
        sViewsWithIds.put(R.id.devider1, 22);
        sViewsWithIds.put(R.id.tvCompanies, 23);
        sViewsWithIds.put(R.id.divider2, 24);
        sViewsWithIds.put(R.id.swipe_refresh_container, 25);
        sViewsWithIds.put(R.id.recycler_view, 26);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;

    /**
     * 27 is the size of the bindings array, one entry for each slot from 0 to 26. A new slot in
     * the table above means raising this count.
     */
    public FragmentMarketIndexDetailsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentMarketIndexDetailsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view at that slot. For example, id tvIndexName maps to slot 12,
        // which is cast to LinearLayout. A localFieldCount of 0 means no observable fields are
        // tracked, which is why onFieldChange has nothing to react to.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[10]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[13]
            , (android.view.View) bindings[9]
            , (android.support.v7.widget.RecyclerView) bindings[26]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[6]
            );
        // initialize components
        this.llCompanies.setTag(null);
        // These three views have no public field. Slot 0 is the root RelativeLayout, slot 1 the
        // TextView that receives the index name, and slot 2 the ImageView that shows the direction
        // arrow.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvLastValueValue.setTag(null);
        this.tvNetChangePctValue.setTag(null);
        this.tvNetChangeValue.setTag(null);
        this.tvTotalVolumeValue.setTag(null);
        this.tvYtdChangeValue.setTag(null);
        // setRootTag stores this binding on the root view so it can be found from that view.
        // invalidateAll then replaces the all-ones starting value of mDirtyFlags with 0x4, so the
        // first executeBindings fills every bound view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * This assigns 0x4 rather than ORing it, so any earlier bits are dropped. 0x4 falls inside
     * both the 0x5 mask used for index-derived views and the 0x6 mask used for the colour, so one
     * pass redoes everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * This returns true while any bit waits for executeBindings, which clears all of them at its
     * start.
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
     * A value is routed by its BR id. The color value must be a non-null Integer, because it is
     * unboxed to int.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false and leaves the binding untouched.
        if (BR.index == variableId) {
            setIndex((com.dortevan.zawya.rest.models.Index) variable);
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
     * A null Index is accepted: every value text becomes "-", the name text becomes null, and the
     * arrow shows red down and visible, because a null pctChange counts as negative but not as
     * zero.
     */
    @Override
    public void setIndex(@Nullable com.dortevan.zawya.rest.models.Index Index) {
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.index);
        super.requestRebind();
    }
    /**
     * Only bit 0x2 is set, and only the final 0x6 check reads it. So a colour change re-tints the
     * two change texts without reformatting any value.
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
     * mDirtyFlags is copied and cleared under the lock, and all later work uses the local copy. A
     * setter called during this pass adds to a fresh set of bits and causes another pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        Index index = mIndex;
        int color = mColor;
        BigDecimal indexYtdChange = null;
        String indexName = null;
        BigDecimal indexTotalVolume = null;
        BigDecimal indexPctChange = null;
        BigDecimal indexNetChange = null;
        BigDecimal indexLastValue = null;
        boolean indexYtdChangeNull = false;
        boolean indexTotalVolumeNull = false;
        boolean indexPctChangeZero = false;
        boolean indexPctChangeNull = false;
        boolean indexNetChangeNull = false;
        boolean indexLastValueNull = false;
        int arrowVisibility = 0;

        // Bit 0x1 (index) or 0x4 (all) starts every index-derived step. When only 0x2 is set, no
        // text, arrow or branch bit is touched.
        if ((dirtyFlags & 0x5L) != 0) {
            if (index != null) {
                // read index.ytdChange
                indexYtdChange = index.ytdChange;
                // read index.name
                indexName = index.name;
                // read index.totalVolume
                indexTotalVolume = index.totalVolume;
                // read index.pctChange
                indexPctChange = index.pctChange;
                // read index.netChange
                indexNetChange = index.netChange;
                // read index.lastValue
                indexLastValue = index.lastValue;
            }

            // read index.ytdChange == null
            indexYtdChangeNull = (indexYtdChange) == (null);
            // read index.totalVolume == null
            indexTotalVolumeNull = (indexTotalVolume) == (null);
            // read BigDecimal.ZERO.equals(index.pctChange)
            indexPctChangeZero = BigDecimal.ZERO.equals(indexPctChange);
            // read index.pctChange == null
            indexPctChangeNull = (indexPctChange) == (null);
            // read index.netChange == null
            indexNetChangeNull = (indexNetChange) == (null);
            // read index.lastValue == null
            indexLastValueNull = (indexLastValue) == (null);
            // Each pair of higher bits records one test's outcome, only in the local copy, so
            // later steps can run a check or a formatter just for the branch that will be shown.
            // For example, 0x200 means ytdChange is non-null and 0x400 means it is null.
            if((dirtyFlags & 0x5L) != 0) {
                if(indexYtdChangeNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(indexTotalVolumeNull) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            // 0x4000 marks a zero percentage change and 0x2000 a non-zero one. BigDecimal.equals
            // also compares scale, so 0.00 is not counted as zero here.
            if((dirtyFlags & 0x5L) != 0) {
                if(indexPctChangeZero) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            // A null pctChange sets 0x10 and 0x1000; a non-null one sets 0x8 and 0x800. 0x800 is
            // the bit that later permits the sign test.
            if((dirtyFlags & 0x5L) != 0) {
                if(indexPctChangeNull) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(indexNetChangeNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(indexLastValueNull) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }

            // the arrow is hidden when the change is exactly zero
            arrowVisibility = ((indexPctChangeZero) ? (View.INVISIBLE) : (View.VISIBLE));
        }

        // This check runs only for a non-null ytdChange, marked by 0x200. For a null one, the dash
        // decision is already true without it.
        boolean indexYtdChangeZero = false;
        if ((dirtyFlags & 0x200L) != 0) {
                // read BigDecimal.ZERO.equals(index.ytdChange)
                indexYtdChangeZero = BigDecimal.ZERO.equals(indexYtdChange);
        }
        boolean indexPctChangeDash = false;
        // The percentage text is dashed when pctChange is null or zero. Bit 0x10000 then skips
        // formatPercentage, and 0x8000 lets it run.
        if ((dirtyFlags & 0x5L) != 0) {
            // read index.pctChange == null || BigDecimal.ZERO.equals(index.pctChange)
            indexPctChangeDash = ((indexPctChangeNull) ? (true) : (indexPctChangeZero));
            if((dirtyFlags & 0x5L) != 0) {
                if(indexPctChangeDash) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
        }
        boolean indexTotalVolumeZero = false;
        if ((dirtyFlags & 0x200000L) != 0) {
                // read BigDecimal.ZERO.equals(index.totalVolume)
                indexTotalVolumeZero = BigDecimal.ZERO.equals(indexTotalVolume);
        }
        boolean indexPctChangeNegative = false;
        // BigDecimal.compareTo throws NullPointerException on null, so the sign test runs only
        // under 0x800, which is set when pctChange is non-null. Example: for -0.25,
        // ZERO.compareTo(-0.25) is 1, which is greater than 0, so the change counts as negative.
        if ((dirtyFlags & 0x800L) != 0) {
                // read BigDecimal.ZERO.compareTo(index.pctChange) > 0
                indexPctChangeNegative = BigDecimal.ZERO.compareTo(indexPctChange) > 0;
        }
        boolean indexLastValueZero = false;
        if ((dirtyFlags & 0x8000000L) != 0) {
                // read BigDecimal.ZERO.equals(index.lastValue)
                indexLastValueZero = BigDecimal.ZERO.equals(indexLastValue);
        }
        boolean indexNetChangeZero = false;
        if ((dirtyFlags & 0x20L) != 0) {
                // read BigDecimal.ZERO.equals(index.netChange)
                indexNetChangeZero = BigDecimal.ZERO.equals(indexNetChange);
        }

        boolean indexNetChangeDash = false;
        boolean indexYtdChangeDash = false;
        boolean indexTotalVolumeDash = false;
        boolean indexLastValueDash = false;
        Drawable arrowDrawable = null;
        // The null and zero results merge into one dash flag per value. A null field is dashed
        // even though its zero check was skipped and left false.
        if ((dirtyFlags & 0x5L) != 0) {
            indexNetChangeDash = ((indexNetChangeNull) ? (true) : (indexNetChangeZero));
            indexYtdChangeDash = ((indexYtdChangeNull) ? (true) : (indexYtdChangeZero));
            // a missing change also gets the down arrow
            indexPctChangeNegative = ((indexPctChangeNull) ? (true) : (indexPctChangeNegative));
            indexTotalVolumeDash = ((indexTotalVolumeNull) ? (true) : (indexTotalVolumeZero));
            indexLastValueDash = ((indexLastValueNull) ? (true) : (indexLastValueZero));
            // The pairs 0x80000/0x100000, 0x2000000/0x4000000, 0x80/0x100 and 0x800000/0x1000000
            // gate the net change, year-to-date, volume and last value formatters below. The lower
            // bit of each pair means a real number will be formatted.
            if((dirtyFlags & 0x5L) != 0) {
                if(indexNetChangeDash) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(indexYtdChangeDash) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(indexPctChangeNegative) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(indexTotalVolumeDash) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(indexLastValueDash) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }

            // A zero change gets the green up arrow, but it is set INVISIBLE. Example: for
            // pctChange -0.25 the red down arrow is visible. For a null pctChange the arrow is
            // also red, and it stays visible because ZERO.equals(null) is false.
            arrowDrawable = getDrawableFromResource(mboundView2, ((indexPctChangeNegative) ? (R.drawable.arrow_red_down) : (R.drawable.arrow_green_up)));
        }

        String utilityFormatByPrecisionTotalVolume = null;
        // Total volume is formatted with precision 0, and the other values use 3. Each formatter
        // is reached only when its value is neither null nor equal to ZERO.
        if ((dirtyFlags & 0x80L) != 0) {
                // read Utility.formatByPrecision(0, index.totalVolume)
                utilityFormatByPrecisionTotalVolume = Utility.formatByPrecision(0, indexTotalVolume);
        }
        String utilityFormatByPrecisionYtdChange = null;
        if ((dirtyFlags & 0x2000000L) != 0) {
                // read Utility.formatByPrecision(3, index.ytdChange)
                utilityFormatByPrecisionYtdChange = Utility.formatByPrecision(3, indexYtdChange);
        }
        String utilityFormatByPrecisionLastValue = null;
        if ((dirtyFlags & 0x800000L) != 0) {
                // read Utility.formatByPrecision(3, index.lastValue)
                utilityFormatByPrecisionLastValue = Utility.formatByPrecision(3, indexLastValue);
        }
        String utilityFormatPercentagePctChange = null;
        if ((dirtyFlags & 0x8000L) != 0) {
                // read Utility.formatPercentage(3, index.pctChange)
                utilityFormatPercentagePctChange = Utility.formatPercentage(3, indexPctChange);
        }
        String utilityFormatByPrecisionNetChange = null;
        if ((dirtyFlags & 0x80000L) != 0) {
                // read Utility.formatByPrecision(3, index.netChange)
                utilityFormatByPrecisionNetChange = Utility.formatByPrecision(3, indexNetChange);
        }

        String totalVolumeText = null;
        String pctChangeText = null;
        String netChangeText = null;
        String lastValueText = null;
        String ytdChangeText = null;
        // A dash flag wins over the formatted string, which stays null whenever its branch bit was
        // not set.
        if ((dirtyFlags & 0x5L) != 0) {
            totalVolumeText = indexTotalVolumeDash ? "-" : utilityFormatByPrecisionTotalVolume;
            pctChangeText = indexPctChangeDash ? "-" : utilityFormatPercentagePctChange;
            netChangeText = indexNetChangeDash ? "-" : utilityFormatByPrecisionNetChange;
            lastValueText = indexLastValueDash ? "-" : utilityFormatByPrecisionLastValue;
            ytdChangeText = indexYtdChangeDash ? "-" : utilityFormatByPrecisionYtdChange;
        }
        // The texts, the arrow image and the arrow's visibility are written only when the index
        // changed or the whole binding was invalidated.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, indexName);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView2, arrowDrawable);
            this.mboundView2.setVisibility(arrowVisibility);
            TextViewBindingAdapter.setText(this.tvLastValueValue, lastValueText);
            TextViewBindingAdapter.setText(this.tvNetChangePctValue, pctChangeText);
            TextViewBindingAdapter.setText(this.tvNetChangeValue, netChangeText);
            TextViewBindingAdapter.setText(this.tvTotalVolumeValue, totalVolumeText);
            TextViewBindingAdapter.setText(this.tvYtdChangeValue, ytdChangeText);
        }
        // Only the net change and year-to-date texts take the colour; the percentage text is not
        // coloured here. Until setColor runs, mColor is 0, which as an ARGB value is fully
        // transparent.
        if ((dirtyFlags & 0x6L) != 0) {
            this.tvNetChangeValue.setTextColor(color);
            this.tvYtdChangeValue.setTextColor(color);
        }
    }
    // dirty flags: 0x1 index, 0x2 color, 0x4 invalidate all; higher bits select the branch of each expression
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
