/*
 * Builds and fills one company details page inside a slider. buildPage inflates the data-bound
 * layout and binds its views with ButterKnife, then either asks the hosting fragment through
 * CallMaker to load details (showing the progress frame) or renders details it already holds. The
 * fragment later passes the loaded details to updateView. updateView shows the trading rows,
 * colours the price change, and fills the fast facts, contacts, classification and officers
 * sections with rows from the getExpandableChildView overloads. Only then does it reveal the
 * content and request an ad. The same fragment must implement CallMaker and ShowMapAction, and it
 * drives the loading and error frames through showProgress, hideProgress, showError and hideError.
 */
package com.dortevan.zawya.companies.details;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.dortevan.zawya.R;
import com.dortevan.zawya.databinding.ContentCompanyScreenBinding;
import com.dortevan.zawya.rest.models.Company;
import com.dortevan.zawya.rest.models.CompanyDetails;
import com.dortevan.zawya.rest.models.PrimaryContact;
import com.dortevan.zawya.rest.models.StockListing;
import com.dortevan.zawya.utils.AdSource;
import com.dortevan.zawya.utils.AdViewImpl;
import com.dortevan.zawya.utils.OnTrackAnalyticsListener;
import com.dortevan.zawya.widgets.ExpandableLayout;
import com.dortevan.zawya.widgets.slider.PageDecorator;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * PageDecorator for CompanyDetails, one instance per slider position; it keeps the last details it
 * received so a rebuilt page can render them without a new request.
 */
public class CompanyDetailPageDecorator implements PageDecorator<CompanyDetails> {

    private static final String TAG = CompanyDetailPageDecorator.class.getSimpleName();

    @BindView(R.id.list_fast_facts) ExpandableLayout fastFactsExpandable;
    @BindView(R.id.list_contacts) ExpandableLayout contactsExpandable;
    @BindView(R.id.list_classification) ExpandableLayout industryClasificationExpandable;
    @BindView(R.id.company_disclaimer) TextView tvCompanyDisclaimer;
    @BindView(R.id.list_officers) ExpandableLayout officersxpandable;
    @BindView(R.id.ad_view_company_details) PublisherAdView mAdView;
    @BindView(R.id.content_layout) View contentView;
    @BindView(R.id.ibClose) ImageButton ibClose;
    /**
     * Progress and error frames are toggled only through the public show/hide methods below and
     * onReload.
     */
    @BindView(R.id.progress_frame)
    protected View mProgressFrame;
    @BindView(R.id.error_frame)
    protected View mErrorFrame;
    @BindView(R.id.empty_view)
    protected View mEmptyView;
    @BindView(R.id.stock_price1) LinearLayout llStockPrice1;
    @BindView(R.id.stock_price2) LinearLayout llStockPrice2;
    @BindView(R.id.stock_price3) LinearLayout llStockPrice3;
    @BindView(R.id.know_as) TextView tvKnownAs;


    @BindView(R.id.title_contacts) TextView titleContacts;
    @BindView(R.id.arrow_contacts) ImageView arrowContacts;

    private CallMaker mCallMaker;
    private LayoutInflater mLayoutInflater;
    /**
     * Starts as an empty CompanyDetails so buildPage can test isEmpty() before any load; each
     * updateView call replaces it, and getCompanyDetails reads it back.
     */
    private CompanyDetails mCompanyDetails = new CompanyDetails();
    /**
     * Sent together with mCompany in every makeACall request from buildPage and onReload.
     */
    private final int mPosition;
    private Company mCompany;
    /**
     * Placeholder that only logs; the constructor replaces it with the fragment.
     */
    private ShowMapAction mShowMapAction = new ShowMapAction() {
        @Override
        public void showMap() {
            Log.d(TAG, "showMap, default imp");
        }
    };
    /**
     * Set in buildPage and used by updateView for the company, colour and arrow drawable, so
     * updateView cannot run before buildPage has inflated the page.
     */
    private ContentCompanyScreenBinding detailBinder;
    OnTrackAnalyticsListener mOnTrackAnalyticsListener;

    public CompanyDetailPageDecorator(Fragment fragment, int position, @NotNull LayoutInflater layoutInflater,
                                      Company company, OnTrackAnalyticsListener onTrackAnalyticsListener) {
        mCompany = company;
        mPosition = position;
        // The fragment must implement both CallMaker and ShowMapAction, otherwise these casts
        // throw ClassCastException.
        mCallMaker = (CallMaker) fragment;
        mLayoutInflater = layoutInflater;
        mShowMapAction = (ShowMapAction) fragment;
        this.mOnTrackAnalyticsListener = onTrackAnalyticsListener;
    }

    @Override
    public View buildPage(LayoutInflater layoutInflater, ViewGroup parent, Context context) {
        // attachToRoot is false, so the returned view is not added to parent here.
        detailBinder = DataBindingUtil.inflate(layoutInflater, R.layout.content_company_screen, parent, false);
        View view = detailBinder.getRoot();
        // Binding has to happen on the inflated root before any @BindView field below is touched.
        ButterKnife.bind(this, view);
        detailBinder.setCompany(mCompanyDetails);
        // Content stays invisible until updateView has filled every section.
        contentView.setVisibility(View.INVISIBLE);

        //hide trading details until the details are loaded
        llStockPrice1.setVisibility(View.GONE);
        llStockPrice2.setVisibility(View.GONE);
        llStockPrice3.setVisibility(View.GONE);


        // On the first build there are no details yet, so the spinner is shown and the fragment is
        // asked to load them. The result is expected back through updateView. A later build that
        // already holds details renders them straight away instead.
        if (mCompanyDetails.isEmpty() && mCallMaker!= null) {
            showProgress();
            mCallMaker.makeACall(mPosition, mCompany);

        } else {
            updateView(mCompanyDetails, context);
        }
        return view;
    }

    public int getPosition() {
        return mPosition;
    }

    @Override
    public void updateView(CompanyDetails companyDetails, Context context) {
        this.mCompanyDetails = companyDetails;

        // The trading rows hidden by buildPage are shown only when the details allow it; nothing
        // in updateView hides them again.
        if (mCompanyDetails.showTradingDetails()) {
            llStockPrice1.setVisibility(View.VISIBLE);
            llStockPrice2.setVisibility(View.VISIBLE);
            llStockPrice3.setVisibility(View.VISIBLE);
        }

        //show "Known as" text if there are other names
        if (mCompanyDetails.hasOtherNames())
            tvKnownAs.setVisibility(View.VISIBLE);

        //binders
        int color = R.color.black;
        // Colour and arrow follow the sign of pctChange. For example, 1.25 gives olive drab with
        // the up arrow, while 0 or -0.4 gives orange red with the down arrow. Without trading
        // details, or with a null change, the colour stays black and no drawable is set.
        if (mCompanyDetails.showTradingDetails() && mCompanyDetails.tradingDetails.pctChange != null) {
            if (mCompanyDetails.tradingDetails.pctChange.compareTo(BigDecimal.ZERO) > 0) {
                color = R.color.olive_drab;
                detailBinder.setDrawable(detailBinder.getRoot().getResources().getDrawable(R.drawable.ic_arrow_drop_up_olive_drab));
            } else {
                color = R.color.orange_red;
                detailBinder.setDrawable(detailBinder.getRoot().getResources().getDrawable(R.drawable.ic_arrow_drop_down_red));
            }
        }
        detailBinder.setColor(detailBinder.getRoot().getResources().getColor(color));

        // Country is the first fast-facts row and so gets no top margin. Every later row in the
        // section gets divider_thickness as its top margin, leaving that gap between rows.
        fastFactsExpandable.addView(getExpandableChildView(fastFactsExpandable,
                context.getString(R.string.country), mCompanyDetails.getCountryName())); //Country
        View vItem = getExpandableChildView(fastFactsExpandable,
                context.getString(R.string.ownership_type), mCompanyDetails.getOwnershipTypeName(context.getResources())); //Ownership type
        ((LinearLayout.LayoutParams) vItem.getLayoutParams()).topMargin = context.getResources().getDimensionPixelOffset(R.dimen.divider_thickness);
        fastFactsExpandable.addView(vItem);

        //stock details

        StockListing stockDetails = mCompanyDetails.getStockListing();

        // Each stock field adds a row only when it is non-empty. A null listing adds none, leaving
        // just the country and ownership type rows.
        if (stockDetails != null) {
            if (!TextUtils.isEmpty(stockDetails.id)) {
                vItem = getExpandableChildView(fastFactsExpandable,
                        context.getString(R.string.identifier), stockDetails.id); //StockListing ID
                ((LinearLayout.LayoutParams) vItem.getLayoutParams()).topMargin = context.getResources().getDimensionPixelOffset(R.dimen.divider_thickness);
                fastFactsExpandable.addView(vItem);
            }

            if (!TextUtils.isEmpty(stockDetails.stockType)) {
                vItem = getExpandableChildView(fastFactsExpandable,
                        context.getString(R.string.stock_type), stockDetails.stockType); //stockType
                ((LinearLayout.LayoutParams) vItem.getLayoutParams()).topMargin = context.getResources().getDimensionPixelOffset(R.dimen.divider_thickness);
                fastFactsExpandable.addView(vItem);
            }

            if (!TextUtils.isEmpty(stockDetails.currency)) {
                vItem = getExpandableChildView(fastFactsExpandable,
                        context.getString(R.string.currency), stockDetails.currency); //currency
                ((LinearLayout.LayoutParams) vItem.getLayoutParams()).topMargin = context.getResources().getDimensionPixelOffset(R.dimen.divider_thickness);
                fastFactsExpandable.addView(vItem);
            }

            // The exchange name comes from a getter rather than a field, but it passes the same
            // emptiness check as the other stock fields.
            String exchangeName = stockDetails.getExchangeName();
            if (!TextUtils.isEmpty(exchangeName)) {
                vItem = getExpandableChildView(fastFactsExpandable,
                        context.getString(R.string.exchange), exchangeName);
                ((LinearLayout.LayoutParams) vItem.getLayoutParams()).topMargin = context.getResources().getDimensionPixelOffset(R.dimen.divider_thickness);
                fastFactsExpandable.addView(vItem);
            }

            if (!TextUtils.isEmpty(stockDetails.symbol)) {
                vItem = getExpandableChildView(fastFactsExpandable,
                        context.getString(R.string.symbol), stockDetails.symbol); //symbol
                ((LinearLayout.LayoutParams) vItem.getLayoutParams()).topMargin = context.getResources().getDimensionPixelOffset(R.dimen.divider_thickness);
                fastFactsExpandable.addView(vItem);
            }
        }

        // Called once all fast-facts rows are in place.
        fastFactsExpandable.expand(false);


        // A null primary contact builds no rows; the else branch hides the contacts header
        // instead.
        PrimaryContact primaryContact = mCompanyDetails.primaryContact;
        if (primaryContact != null ) {
            // Tracks whether a contact row already exists, so that only rows after the first get
            // the divider top margin.
            boolean rowAdded = false;

            String phoneNumber = primaryContact.getPhoneNumber();
            if (!TextUtils.isEmpty(phoneNumber)) {
                rowAdded = true;

                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // The number is read back from the tapped TextView, so this one span,
                        // shared by several phone rows, dials whichever row was tapped.
                        // ACTION_DIAL opens the dialer with the number filled in rather than
                        // placing the call.
                        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ((TextView) widget).getText()));
                        widget.getContext().startActivity(callIntent);
                        mOnTrackAnalyticsListener.onTrackAnalytics("Company_Call");
                    }
                };
                // Phone text is split on newlines. A value holding two lines gives two tappable
                // TextViews inside one row, both using this span.
                vItem = getExpandableChildView(contactsExpandable, R.drawable.phone2, context.getString(R.string.phone_number), phoneNumber.split("\\n"), clickableSpan);
                contactsExpandable.addView(vItem);
            }

            String website = primaryContact.getWebsite();
            if (!TextUtils.isEmpty(website)) {


                // If building the row throws NullPointerException, a row showing the literal text
                // Not Available is built instead, so the website row still appears.
                try {
                    vItem = getExpandableChildView(contactsExpandable, R.drawable.web, context.getString(R.string.website), website);
                }
                catch(NullPointerException ex)
                {
                    vItem = getExpandableChildView(contactsExpandable, R.drawable.web, context.getString(R.string.website), "Not Available");
                    Log.e("ERROR", "Nullpointer saved");
                    ex.printStackTrace();
                }
                // A gap is added only when the phone row came first.
                if (rowAdded)
                    ((LinearLayout.LayoutParams) vItem.getLayoutParams()).topMargin = context.getResources().getDimensionPixelOffset(R.dimen.divider_thickness);
                else
                    rowAdded = true;

                contactsExpandable.addView(vItem);

            }

            final String email = primaryContact.getEmail();
            if (!TextUtils.isEmpty(email)) {
                vItem = getExpandableChildView(contactsExpandable, R.drawable.email2, context.getString(R.string.email), email);
                try {
                    // Only the value view is tappable. A NullPointerException while attaching the
                    // listener is logged, and the row is still added, without a listener.
                    vItem.findViewById(R.id.value).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Context context = v.getContext();
                            Intent emailIntent = new Intent(Intent.ACTION_SEND);
                            emailIntent.setType("text/plain");
                            // Html.fromHtml reduces the address to plain text before it goes into
                            // EXTRA_EMAIL, the same conversion the row uses to display it.
                            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{Html.fromHtml(email).toString()});

                            context.startActivity(emailIntent);
                            mOnTrackAnalyticsListener.onTrackAnalytics("Company_Email");
                        }
                    });
                }
                catch(NullPointerException ex)
                {
                    Log.e("ERROR", "Nullpointer saved");
                    ex.printStackTrace();
                }
                if (rowAdded)
                    ((LinearLayout.LayoutParams) vItem.getLayoutParams()).topMargin = context.getResources().getDimensionPixelOffset(R.dimen.divider_thickness);
                else
                    rowAdded = true;
                contactsExpandable.addView(vItem);
            }

            String fullAddress = primaryContact.getFullAddress();
            if (!TextUtils.isEmpty(fullAddress)) {
                String googleMapsLink = context.getResources().getString(R.string.open_in_google_maps);
                // The text is laid out as the address, a newline, four spaces, then the maps
                // label. The first space becomes the map icon and the label becomes the link.
                SpannableString spannableString = new SpannableString(fullAddress + "\n    " + googleMapsLink);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        mShowMapAction.showMap();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // The super call applies the default link drawing; then only the underline
                        // is turned off.
                        ds.setUnderlineText(false);
                    }
                };

                // With a 10-character address and a 15-character label, the string is 10+1+4+15 =
                // 30 long. That gives start = 15 (the label) and imageIndex = 11 (the first of the
                // four spaces).
                int start = spannableString.length() - googleMapsLink.length();
                int imageIndex = fullAddress.length()+1;
                Drawable drawable;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    drawable = context.getDrawable(R.drawable.googlemaps);
                } else {
                    drawable = context.getResources().getDrawable(R.drawable.googlemaps);
                }
                // Keeps the intrinsic size but shifts both top and bottom down by 10 pixels.
                drawable.setBounds(0, 10, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight() + 10);
                ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);

                // The ImageSpan draws the icon in place of the single space at imageIndex. The
                // ClickableSpan covers only the label, so tapping the address text itself does
                // nothing.
                spannableString.setSpan(imageSpan, imageIndex, imageIndex+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(clickableSpan, start, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                vItem = getExpandableChildView(contactsExpandable, R.drawable.location, context.getString(R.string.address), spannableString);

                // The address row does not set rowAdded, as no contact row follows it.
                if (rowAdded)
                    ((LinearLayout.LayoutParams) vItem.getLayoutParams()).topMargin = context.getResources().getDimensionPixelOffset(R.dimen.divider_thickness);

                contactsExpandable.addView(vItem);
            }

            contactsExpandable.expand(false);
        }
        else
        {
            // Without a primary contact, the header title and arrow are hidden, and the contacts
            // expandable stays empty and unexpanded.
            titleContacts.setVisibility(View.GONE);
            arrowContacts.setVisibility(View.GONE);
        }

        // The primary sector row is always added, even when the name is empty; the value view is
        // then left as inflated.
        industryClasificationExpandable.addView(getExpandableChildView(industryClasificationExpandable,
                context.getString(R.string.primary_sector), mCompanyDetails.getPrimarySectorName())); //primaryIndustry
        String industry = this.mCompanyDetails.getIndustries();
        if (!TextUtils.isEmpty(industry)) {
            vItem = getExpandableChildView(industryClasificationExpandable,
                    context.getString(R.string.industry), industry);
            ((LinearLayout.LayoutParams) vItem.getLayoutParams()).topMargin = context.getResources().getDimensionPixelOffset(R.dimen.divider_thickness);
            industryClasificationExpandable.addView(vItem);
        }

        industryClasificationExpandable.expand(false);

        // Each officer pair becomes one row, with first as the title and second as the value. A
        // null list leaves the section unexpanded, while an empty list expands it with no rows.
        List<Pair<String, String>> officers = this.mCompanyDetails.getOfficers();
        if (officers != null) {
            boolean rowAdded = false;
            for (Pair<String, String> officer : officers) {
                vItem = getExpandableChildView(officersxpandable, officer.first, officer.second);
                if (rowAdded)
                    ((LinearLayout.LayoutParams) vItem.getLayoutParams()).topMargin = context.getResources().getDimensionPixelOffset(R.dimen.divider_thickness);
                else
                    rowAdded = true;
                officersxpandable.addView(vItem);
            }

            officersxpandable.expand(false);
        }

        // The disclaimer string is formatted with the current calendar year.
        tvCompanyDisclaimer.setText(context.getResources().getString(R.string.company_disclaimer,
                Calendar.getInstance().get(Calendar.YEAR))); //Company's disclaimer
        // Content appears only after every section is filled. The binder then gets the new
        // details, so the bound fields reflect them rather than the empty object set in buildPage.
        contentView.setVisibility(View.VISIBLE);
        detailBinder.setCompany(mCompanyDetails);
        // An ad is requested on each updateView call, passing the ad view's parent along with the
        // COMPANY_DETAILS source.
        AdViewImpl.requestAd(mAdView, (View) mAdView.getParent(), AdSource.COMPANY_DETAILS);
    }

    @Override
    public void destroyPage(int position) {

    }

    /**
     * Plain title/value row from company_expandable_item. The value is parsed as HTML, and an
     * empty or null value leaves the value view untouched.
     */
    private View getExpandableChildView(ViewGroup parent, String title, String value) {
        View vItem = mLayoutInflater.inflate(R.layout.company_expandable_item, parent, false);

        TextView tvTitle = vItem.findViewById(R.id.title);
        tvTitle.setText(title);

        if (!TextUtils.isEmpty(value)) {
            TextView tvValue = vItem.findViewById(R.id.value);
            tvValue.setText(Html.fromHtml(value));
        }

        return vItem;
    }

    /**
     * Icon row whose value keeps its spans. LinkMovementMethod is what lets ClickableSpans in the
     * text receive taps.
     */
    private View getExpandableChildView(ViewGroup parent, @DrawableRes int icon, String title, SpannableString value) {
        View vItem = mLayoutInflater.inflate(R.layout.company_expandable_item3, parent, false);

        TextView tvTitle = vItem.findViewById(R.id.title);
        tvTitle.setText(title);
        ImageView ivIcon = vItem.findViewById(R.id.icon);
        ivIcon.setImageResource(icon);
        TextView tvValue = vItem.findViewById(R.id.value);
        tvValue.setText(value);
        tvValue.setMovementMethod(LinkMovementMethod.getInstance());

        return vItem;
    }

    /**
     * Icon row with an HTML value. A NullPointerException while setting the value is logged, and
     * the row is returned anyway with an empty value.
     */
    private View getExpandableChildView(ViewGroup parent, @DrawableRes int icon, String title, String value) {
        View vItem = mLayoutInflater.inflate(R.layout.company_expandable_item2, parent, false);

        TextView tvTitle = vItem.findViewById(R.id.title);
        tvTitle.setText(title);
        ImageView ivIcon = vItem.findViewById(R.id.icon);
        ivIcon.setImageResource(icon);

        if (!TextUtils.isEmpty(value)) {
            try {
                TextView tvValue = vItem.findViewById(R.id.value);
                tvValue.setText(Html.fromHtml(value));
            }
            catch(NullPointerException ex)
            {
                Log.e("ERROR", "Nullpointer saved");
                ex.printStackTrace();
            }
        }

        return vItem;
    }

    /**
     * Icon row holding one inflated phone_text_view per value, each covered end to end by the same
     * span. Because the span instance is shared, its onClick has to work out the tapped row from
     * the widget it receives.
     */
    private View getExpandableChildView(ViewGroup parent, @DrawableRes int icon, String title, String[] values, ClickableSpan clickableSpan) {
        View vItem = mLayoutInflater.inflate(R.layout.company_expandable_item4, parent, false);

        TextView tvTitle = vItem.findViewById(R.id.title);
        tvTitle.setText(title);
        ImageView ivIcon = vItem.findViewById(R.id.icon);
        ivIcon.setImageResource(icon);

        for(String value : values) {
            TextView textView = (TextView) mLayoutInflater.inflate(R.layout.phone_text_view, parent, false);
            SpannableString spannableString = new SpannableString(value);
            spannableString.setSpan(clickableSpan, 0, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            ((LinearLayout) vItem.findViewById(R.id.value)).addView(textView);
        }
        return vItem;
    }


    /**
     * buildPage and onReload show the progress frame, but nothing in this class hides it except
     * this method.
     */
    public void hideProgress() {
        mProgressFrame.setVisibility(View.GONE);
    }

    public void showProgress() {
        mProgressFrame.setVisibility(View.VISIBLE);
    }

    /**
     * Makes the error frame visible; it stays up until hideError, which onReload calls.
     */
    public void showError() {
        Log.d(TAG, "showError");
        mErrorFrame.setVisibility(View.VISIBLE);
    }

    public void hideError() {
        Log.d(TAG, "hideError");
        mErrorFrame.setVisibility(View.GONE);
    }

    public CompanyDetails getCompanyDetails() {
        return mCompanyDetails;
    }


    /**
     * Clears the error, shows the spinner again and repeats the same makeACall request that
     * buildPage makes.
     */
    @OnClick(R.id.button_reload)
    public void onReload(View view) {
        Log.d(TAG, "onReload");
        hideError();
        showProgress();
        mCallMaker.makeACall(mPosition, mCompany);
    }

    /**
     * Removes the close button's parent from that parent's own parent, so the whole container
     * holding the button leaves the layout. This relies on the button's parent being a ViewGroup
     * that sits directly inside another ViewGroup.
     */
    @OnClick(R.id.ibClose)
    public void onClose(View view) {
        Log.d(TAG, "onClose");
        ((ViewGroup)view.getParent().getParent()).removeView((ViewGroup) view.getParent());
    }
}
