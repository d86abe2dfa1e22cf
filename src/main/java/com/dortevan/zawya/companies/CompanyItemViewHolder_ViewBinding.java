/*
 * Connects CompanyItemViewHolder's fields to views in its row layout and clears them again. The
 * constructor looks up each required view by id, checking the type for the text fields, and unbind
 * nulls the same fields once, rejecting a second call.
 */
package com.dortevan.zawya.companies;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortevan.zawya.R;

public class CompanyItemViewHolder_ViewBinding implements Unbinder {
    private CompanyItemViewHolder target;

    @UiThread
    public CompanyItemViewHolder_ViewBinding(CompanyItemViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails here, naming the quoted field, when the id is missing or
        // the view has another type, rather than leaving a null field for bind to trip over.
        target.tvPrimarySector = Utils.findRequiredViewAsType(source, R.id.primarySector, "field 'tvPrimarySector'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'tvName'", TextView.class);
        target.tvCountry = Utils.findRequiredViewAsType(source, R.id.country, "field 'tvCountry'", TextView.class);
        target.tvOwnership = Utils.findRequiredViewAsType(source, R.id.ownership, "field 'tvOwnership'", TextView.class);
        target.ivPhone = Utils.findRequiredView(source, R.id.ivPhone, "field 'ivPhone'");
        target.phoneDivider = Utils.findRequiredView(source, R.id.phone_divider, "field 'phoneDivider'");
        target.ivEmail = Utils.findRequiredView(source, R.id.ivEmail, "field 'ivEmail'");
        target.emailDivider = Utils.findRequiredView(source, R.id.email_divider, "field 'emailDivider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CompanyItemViewHolder target = this.target;
        // Clearing target before the fields makes a repeated unbind throw instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPrimarySector = null;
        target.tvName = null;
        target.tvCountry = null;
        target.tvOwnership = null;
        target.ivPhone = null;
        target.phoneDivider = null;
        target.ivEmail = null;
        target.emailDivider = null;
    }
}
