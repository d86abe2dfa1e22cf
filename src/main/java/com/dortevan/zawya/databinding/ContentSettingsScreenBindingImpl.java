/*
 * Binds the settings screen layout to its views and keeps one boolean, isSubNotificationsVisible,
 * in sync with the screen. The constructor collects the views into a 21-slot array, hands them to
 * the parent, and marks everything for a first full bind. Setters and invalidateAll record pending
 * work as bits in mDirtyFlags and request a rebind. executeBindings then takes and clears those
 * bits under a lock and applies only the view updates they select. Bit 0x1 marks the boolean as
 * changed, and bit 0x2 marks a full refresh.
 */
package com.dortevan.zawya.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dortevan.zawya.BR;
import com.dortevan.zawya.R;

import java.util.Locale;

public class ContentSettingsScreenBindingImpl extends ContentSettingsScreenBinding  {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array that mapBindings fills. Slots must
        // be unique and below 21, the array size passed in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.language, 9);
        sViewsWithIds.put(R.id.divider, 10);
        sViewsWithIds.put(R.id.notifications, 11);
        sViewsWithIds.put(R.id.allow_notification, 12);
        sViewsWithIds.put(R.id.allow_stories_notification, 13);
        sViewsWithIds.put(R.id.general, 14);
        sViewsWithIds.put(R.id.terms, 15);
        sViewsWithIds.put(R.id.divider3, 16);
        sViewsWithIds.put(R.id.about, 17);
        sViewsWithIds.put(R.id.divider4, 18);
        sViewsWithIds.put(R.id.contact, 19);
        sViewsWithIds.put(R.id.email_id, 20);
    }
    // views
    @NonNull
    private final android.widget.ScrollView scrollView;

    public ContentSettingsScreenBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the array length, so it covers slots 0 to 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ContentSettingsScreenBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed fields. Each cast must match the view type found at that
        // slot, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.support.v7.widget.SwitchCompat) bindings[8]
            , (android.support.v7.widget.SwitchCompat) bindings[3]
            , (android.support.v7.widget.SwitchCompat) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.TextView) bindings[15]
            );
        // Clears the tags on views that mapBindings located, so they no longer carry their lookup
        // tags. rbArabic keeps "ar" from here on, and rbEnglish gets its tag during the first full
        // bind.
        this.allowCompaniesNotification.setTag(null);
        this.cbAllowCompaniesNotification.setTag(null);
        this.cbAllowNotification.setTag(null);
        this.cbAllowStoriesNotification.setTag(null);
        this.divider1.setTag(null);
        this.divider2.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.rbArabic.setTag("ar");
        this.rbEnglish.setTag(null);
        // Attaches this binding to the root so it can be found again from the view.
        setRootTag(root);
        // Schedules the first full pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, which discards pending bits. 0x2 alone still triggers
                // every branch in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change has not yet been applied to the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A null value throws when unboxed. Any other id leaves state untouched and returns false.
        if (BR.isSubNotificationsVisible == variableId) {
            setIsSubNotificationsVisible((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsSubNotificationsVisible(boolean IsSubNotificationsVisible) {
        // The value is stored first and only then flagged, so the next executeBindings reads the
        // new value.
        this.mIsSubNotificationsVisible = IsSubNotificationsVisible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isSubNotificationsVisible);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no field change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a change that arrives mid-bind sets
        // fresh bits and gets its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isSubNotificationsVisible = mIsSubNotificationsVisible;
        int isSubNotificationsVisibleViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            if((dirtyFlags & 0x3L) != 0) {
                if(isSubNotificationsVisible) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // Example: flags 0x1 with the value false gives 0x1 & 0x3 = 1, so the result is GONE.
            // After invalidateAll alone, 0x2 & 0x3 = 2, so visibility is also reapplied from the
            // current value.
            isSubNotificationsVisibleViewVISIBLEViewGONE = isSubNotificationsVisible ? View.VISIBLE : View.GONE;
        }
        if ((0x3L & dirtyFlags) != 0) {

            // These four views show or hide together, following the one boolean.
            this.allowCompaniesNotification.setVisibility(isSubNotificationsVisibleViewVISIBLEViewGONE);
            this.cbAllowCompaniesNotification.setVisibility(isSubNotificationsVisibleViewVISIBLEViewGONE);
            this.divider1.setVisibility(isSubNotificationsVisibleViewVISIBLEViewGONE);
            this.divider2.setVisibility(isSubNotificationsVisibleViewVISIBLEViewGONE);
        }
        // Fixed tags and texts are set only on a full pass (bit 0x2), not on boolean changes.
        if ((dirtyFlags & 0x2L) != 0) {

            this.cbAllowCompaniesNotification.setTag("company_notifications");
            this.cbAllowNotification.setTag("notifications");
            this.cbAllowStoriesNotification.setTag("story_notifications");
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rbArabic, "عربي");
            // The tag becomes the language code of Locale.ENGLISH, so each language radio button
            // carries a language code as its tag.
            this.rbEnglish.setTag(Locale.ENGLISH.getLanguage());
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rbEnglish, "English");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isSubNotificationsVisible
        flag 1 (0x2L): null
        flag 2 (0x4L): isSubNotificationsVisible ? View.VISIBLE : View.GONE
        flag 3 (0x8L): isSubNotificationsVisible ? View.VISIBLE : View.GONE
    flag mapping end*/
}
