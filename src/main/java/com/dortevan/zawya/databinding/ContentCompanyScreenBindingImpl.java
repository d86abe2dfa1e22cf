/*
 * Concrete binding for content_company_screen. It finds the layout's views once, records which
 * variables changed as bits in mDirtyFlags, and on each binding pass writes only the affected
 * values into the views. Each setter stores its value, sets its bit under the object lock, sends a
 * property-change notice and requests a rebind. executeBindings later takes and clears the bits
 * under the same lock, rebuilds the strings and visibilities it needs from the company, and
 * applies them. The company drives the name, known-as text, last-updated date, officer-section
 * visibility and three formatted trading numbers; the colour and drawable style two of those
 * numbers.
 */
package com.dortevan.zawya.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortevan.zawya.BR;
import com.dortevan.zawya.R;
import com.dortevan.zawya.rest.models.CompanyDetails;
import com.dortevan.zawya.rest.models.TradingDetails;
import com.dortevan.zawya.utils.Utility;
import com.dortevan.zawya.widgets.ExpandableLayout;

import java.math.BigDecimal;
import java.util.Date;

public class ContentCompanyScreenBindingImpl extends ContentCompanyScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps the view ids that need no bound expression to fixed slots 10 to 27 of the bindings
        // array. Slots 0 to 9 are taken by views that carry binding expressions, which mapBindings
        // finds through their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ads, 10);
        sViewsWithIds.put(R.id.progress_frame, 11);
        sViewsWithIds.put(R.id.error_frame, 12);
        sViewsWithIds.put(R.id.empty_view, 13);
        sViewsWithIds.put(R.id.content_layout, 14);
        sViewsWithIds.put(R.id.stock_price1, 15);
        sViewsWithIds.put(R.id.stock_price2, 16);
        sViewsWithIds.put(R.id.stock_price3, 17);
        sViewsWithIds.put(R.id.title_fast_facts, 18);
        sViewsWithIds.put(R.id.arrow_fast_facts, 19);
        sViewsWithIds.put(R.id.list_fast_facts, 20);
        sViewsWithIds.put(R.id.title_contacts, 21);
        sViewsWithIds.put(R.id.arrow_contacts, 22);
        sViewsWithIds.put(R.id.list_contacts, 23);
        sViewsWithIds.put(R.id.title_classification, 24);
        sViewsWithIds.put(R.id.arrow_classification, 25);
        sViewsWithIds.put(R.id.list_classification, 26);
        sViewsWithIds.put(R.id.company_disclaimer, 27);
    }
    /**
     * Root FrameLayout held in slot 0; it has no id field of its own in the base class.
     */
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Unnamed text views in slots 4, 5 and 6 that show the last trade, net change and percent
     * change. Slots 5 and 6 also receive the colour and the end drawable.
     */
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;

    public ContentCompanyScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the size of the bindings array: slots 0 to 27, covering both the tagged views and
        // the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private ContentCompanyScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks the slot that belongs to that constructor parameter, so the order
        // follows the base constructor's parameter list and not slot order. For example,
        // arrowOfficers is slot 8 and titleOfficers is slot 7.
        super(bindingComponent, root, 0
                , (View) bindings[10]
                , (ImageView) bindings[25]
                , (ImageView) bindings[22]
                , (ImageView) bindings[19]
                , (ImageView) bindings[8]
                , (TextView) bindings[27]
                , (ConstraintLayout) bindings[14]
                , (TextView) bindings[1]
                , (View) bindings[13]
                , (View) bindings[12]
                , (TextView) bindings[3]
                , (ExpandableLayout) bindings[26]
                , (ExpandableLayout) bindings[23]
                , (ExpandableLayout) bindings[20]
                , (ExpandableLayout) bindings[9]
                , (TextView) bindings[2]
                , (View) bindings[11]
                , (LinearLayout) bindings[15]
                , (LinearLayout) bindings[16]
                , (LinearLayout) bindings[17]
                , (TextView) bindings[24]
                , (TextView) bindings[21]
                , (TextView) bindings[18]
                , (TextView) bindings[7]
        );
        // Clears the binding tags that mapBindings used to find these views, so those tags do not
        // remain on views that are bound in code from now on.
        this.arrowOfficers.setTag(null);
        this.date.setTag(null);
        this.knowAs.setTag(null);
        this.listOfficers.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.name.setTag(null);
        this.titleOfficers.setTag(null);
        // Tags the root with this binding so that a later bind on the same view returns this
        // instance.
        setRootTag(root);
        // Schedules the first full binding pass, so the views show the current variable values,
        // including nulls and 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the "everything" flag. It falls inside the 0xc, 0xa and 0x9 masks, so a full
            // invalidation rebinds the company views, the colour and the drawable.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set means a change has been recorded but not yet applied by
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any unknown id returns false so the caller can tell that the variable was ignored.
        if (BR.drawable == variableId) {
            setDrawable((Drawable) variable);
        } else if (BR.color == variableId) {
            setColor((Integer) variable);
        } else if (BR.company == variableId) {
            setCompany((com.dortevan.zawya.rest.models.CompanyDetails) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x1. The bitmask is checked only against 0x9 in executeBindings, so a new drawable
     * re-applies just the two end drawables.
     */
    @Override
    public void setDrawable(@Nullable Drawable Drawable) {
        this.mDrawable = Drawable;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.drawable);
        super.requestRebind();
    }

    /**
     * Sets bit 0x2, which only the 0xa mask matches. A colour change alone re-colours two text
     * views and skips every company read.
     */
    @Override
    public void setColor(int Color) {
        this.mColor = Color;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.color);
        super.requestRebind();
    }

    /**
     * Sets bit 0x4, which only the 0xc mask matches. A company change alone re-reads the company
     * and refreshes its views but leaves the colour and drawable as they are.
     */
    @Override
    public void setCompany(@Nullable CompanyDetails Company) {
        this.mCompany = Company;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.company);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and reset under the lock, so a setter that runs during the pass
        // marks its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable drawable = mDrawable;
        int color = mColor;
        java.lang.String companyKnowAs = null;
        Date companyLastUpdated = null;
        java.lang.String knowAsString = null;
        TradingDetails companyTradingDetails = null;
        java.lang.String lastUpdatedString = null;
        boolean companyHasOfficers = false;
        java.lang.String companyName = null;
        CompanyDetails company = mCompany;
        boolean companyLastUpdatedIsNull = false;
        int companyHasOfficersViewVISIBLEViewGONE = 0;
        int companyLastUpdatedViewGONEViewVISIBLE = 0;
        java.lang.String datestring = null;
        BigDecimal companyTradingDetailsNetChange = null;
        BigDecimal companyTradingDetailsLastTrade = null;
        BigDecimal companyTradingDetailsPctChange = null;
        java.lang.String pctChangeString = null;
        java.lang.String lastTradeString = null;
        java.lang.String netChangeString = null;

        // 0xc is the company bit 0x4 or the full-invalidation bit 0x8. For example, after only
        // setCompany the flags are 0x4, 0x4 & 0xc is 4, and this block runs; after only setColor
        // the flags are 0x2, 0x2 & 0xc is 0, and the company is never read.
        if ((dirtyFlags & 0xcL) != 0) {

                // With a null company every read stays at its default: null strings, a null date
                // and hasOfficers false.
                if (company != null) {
                    // read company.name
                    companyName = company.name;
                    // read company.lastUpdated
                    companyLastUpdated = company.lastUpdated;
                    // read company.hasOfficers()
                    companyHasOfficers = company.hasOfficers();
                    // read company.getKnownAs()
                    companyKnowAs = company.getKnownAs();
                    // read company.getTradingDetails()
                    companyTradingDetails = company.getTradingDetails();
                }
                if ((dirtyFlags & 0xcL) != 0) {
                    if (companyHasOfficers) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }


                // read Utility.formatDate(company.lastUpdated, "dd MMMM yyyy")
                datestring = Utility.formatDate(companyLastUpdated, "dd MMMM yyyy");
                // read company.lastUpdated == null
                companyLastUpdatedIsNull = (companyLastUpdated) == (null);
                // read company.hasOfficers() ? View.VISIBLE : View.GONE
                companyHasOfficersViewVISIBLEViewGONE = ((companyHasOfficers) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read @string/also_known_as
                knowAsString = knowAs.getResources().getString(R.string.also_known_as, companyKnowAs);

            if ((dirtyFlags & 0xcL) != 0) {
                if (companyLastUpdatedIsNull) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

                // When there are no trading details, all three numbers stay null and are still
                // passed to the formatters. The precision is 4 for the last trade and 3 for the
                // net change and the percentage.
                if (companyTradingDetails != null) {
                    // read company.tradingDetails.netChange
                    companyTradingDetailsNetChange = companyTradingDetails.netChange;
                    // read company.tradingDetails.lastTrade
                    companyTradingDetailsLastTrade = companyTradingDetails.lastTrade;
                    // read company.tradingDetails.pctChange
                    companyTradingDetailsPctChange = companyTradingDetails.pctChange;
                }


                // read @string/last_updated_on
                lastUpdatedString = date.getResources().getString(R.string.last_updated_on, datestring);
                // read company.lastUpdated == null ? View.GONE : View.VISIBLE
                companyLastUpdatedViewGONEViewVISIBLE = ((companyLastUpdatedIsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read Utility.formatByPrecision(3, company.tradingDetails != null ? company.tradingDetails.netChange : null)
                netChangeString = Utility.formatByPrecision(3, companyTradingDetailsNetChange);
                // read Utility.formatByPrecision(4, company.tradingDetails != null ? company.tradingDetails.lastTrade : null)
                lastTradeString = Utility.formatByPrecision(4, companyTradingDetailsLastTrade);
                // read Utility.formatPercentage(3, company.tradingDetails != null ? company.tradingDetails.pctChange : null)
                pctChangeString = Utility.formatPercentage(3, companyTradingDetailsPctChange);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The officers title, arrow and list share one visibility value, so the whole section
            // appears or disappears together.
            this.arrowOfficers.setVisibility(companyHasOfficersViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.date, lastUpdatedString);
            this.date.setVisibility(companyLastUpdatedViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.knowAs, knowAsString);
            this.listOfficers.setVisibility(companyHasOfficersViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.mboundView4, lastTradeString);
            TextViewBindingAdapter.setText(this.mboundView5, netChangeString);
            TextViewBindingAdapter.setText(this.mboundView6, pctChangeString);
            TextViewBindingAdapter.setText(this.name, companyName);
            this.titleOfficers.setVisibility(companyHasOfficersViewVISIBLEViewGONE);
        }
        // 0xa is the colour bit 0x2 or the full bit 0x8. If both setColor and setDrawable run
        // before a pass, the flags are 0x3, so this block and the drawable block run and the
        // company block does not.
        if ((dirtyFlags & 0xaL) != 0) {

            this.mboundView5.setTextColor(color);
            this.mboundView6.setTextColor(color);
        }
        // 0x9 is the drawable bit 0x1 or the full bit 0x8. A null drawable is applied as given,
        // which removes any drawable at the end of those views.
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setDrawableEnd(this.mboundView5, drawable);
            TextViewBindingAdapter.setDrawableEnd(this.mboundView6, drawable);
        }

    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): drawable
        flag 1 (0x2L): color
        flag 2 (0x4L): company
        flag 3 (0x8L): null
        flag 4 (0x10L): company.lastUpdated == null ? View.GONE : View.VISIBLE
        flag 5 (0x20L): company.lastUpdated == null ? View.GONE : View.VISIBLE
        flag 6 (0x40L): company.hasOfficers() ? View.VISIBLE : View.GONE
        flag 7 (0x80L): company.hasOfficers() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
