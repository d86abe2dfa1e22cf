/*
 * Shows one company in a list row and turns its primary contact into dial and email actions. bind
 * fills the text fields, hides each optional field (sector, country, ownership) when it is absent,
 * and shows the phone and email icons with their dividers only when the matching check passes.
 * Each click listener captures the company passed to bind, so a recycled holder rebound to another
 * company gets new listeners.
 */
package com.dortevan.zawya.companies;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dortevan.zawya.R;
import com.dortevan.zawya.rest.models.Company;
import com.dortevan.zawya.utils.BaseViewHolder;
import com.dortevan.zawya.utils.Utility;

public class CompanyItemViewHolder extends BaseViewHolder<Company> {
    public static final String TAG = CompanyItemViewHolder.class.getCanonicalName();
    @BindView(R.id.primarySector)
    TextView tvPrimarySector;

    @BindView(R.id.name)
    TextView tvName;

    @BindView(R.id.country)
    TextView tvCountry;

    @BindView(R.id.ownership)
    TextView tvOwnership;

    @BindView(R.id.ivPhone)
    View ivPhone;

    @BindView(R.id.phone_divider)
    View phoneDivider;

    @BindView(R.id.ivEmail)
    View ivEmail;

    @BindView(R.id.email_divider)
    View emailDivider;

    public CompanyItemViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(final Company company) {
        // Each optional field is set VISIBLE again in its non-null branch because holders are
        // recycled; a row that hid a field for one company would otherwise stay hidden for the
        // next.
        if (Utility.isNull(company.primarySector))
            tvPrimarySector.setVisibility(View.GONE);
        else {
            tvPrimarySector.setVisibility(View.VISIBLE);
            tvPrimarySector.setText(company.primarySector.name);
        }
        tvName.setText(company.name);

        if (Utility.isNull(company.country))
            tvCountry.setVisibility(View.GONE);
        else {
            tvCountry.setVisibility(View.VISIBLE);
            tvCountry.setText(company.country.name);
        }
        if (Utility.isNull(company.ownership))
            tvOwnership.setVisibility(View.GONE);
        else {
            tvOwnership.setVisibility(View.VISIBLE);
            // Ownership supplies both a string resource and an icon; the icon goes on the start
            // side, which flips in right-to-left layouts, with no top, end or bottom drawable.
            tvOwnership.setText(company.ownership.getStringResourceId());
            tvOwnership.setCompoundDrawablesRelativeWithIntrinsicBounds(company.ownership.getIconResourceId(), 0, 0, 0);
        }

        if (shouldShowPhone(company)) {
            phoneDivider.setVisibility(View.VISIBLE);
            ivPhone.setVisibility(View.VISIBLE);
            ivPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e(TAG, "onOptionsMenuClick() " + company.name);
                    // ACTION_DIAL opens the dialer prefilled with the first stored phone number
                    // without placing the call.
                    itemView.getContext().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + company.primaryContact.phones.get(0))));
                }
            });
        } else {
            phoneDivider.setVisibility(View.GONE);
            ivPhone.setVisibility(View.GONE);
        }
        if (shouldShowEmail(company)) {
            emailDivider.setVisibility(View.VISIBLE);
            ivEmail.setVisibility(View.VISIBLE);
            ivEmail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e(TAG, "onOptionsMenuClick() " + company.name);
                    Context context = itemView.getContext();
                    Intent email = new Intent(Intent.ACTION_SEND);
                    email.setType("plain/text");
                    // Html.fromHtml turns the first stored email from markup into plain text
                    // before it becomes the single entry of the EXTRA_EMAIL recipient array.
                    email.putExtra(Intent.EXTRA_EMAIL, new String[]{Html.fromHtml(company.primaryContact.emails.get(0)).toString()});
                    context.startActivity(email);
                }
            });
        } else {
            emailDivider.setVisibility(View.GONE);
            ivEmail.setVisibility(View.GONE);
        }
    }

    /**
     * The checks run left to right, so a later one only runs once the earlier ones passed; a null
     * contact returns false before phones is touched.
     */
    private boolean shouldShowPhone(Company company) {
        if (company.primaryContact == null || company.primaryContact.phones == null || company.primaryContact.phones.isEmpty() || TextUtils.isEmpty(company.primaryContact.getPhoneNumber()))
            return false;
        return true;
    }

    /**
     * Only the first entry counts: a list like ["", x] hides the icon even though a second address
     * exists.
     */
    private boolean shouldShowEmail(Company company) {
        if (company.primaryContact == null || company.primaryContact.emails == null || company.primaryContact.emails.isEmpty() || TextUtils.isEmpty(company.primaryContact.emails.get(0)))
            return false;
        return true;
    }

    /**
     * True only when the contact has a non-empty first website.
     */
    private boolean shouldShowVisitWebsite(Company company) {
        if (company.primaryContact == null || company.primaryContact.websites == null || company.primaryContact.websites.isEmpty() || TextUtils.isEmpty(company.primaryContact.websites.get(0)))
            return false;
        return true;
    }

    /**
     * True when any of the phone, email or website checks passes.
     */
    private boolean shouldShowOptionsMenu(Company company) {
        return shouldShowPhone(company) || shouldShowEmail(company) || shouldShowVisitWebsite(company);
    }
}
