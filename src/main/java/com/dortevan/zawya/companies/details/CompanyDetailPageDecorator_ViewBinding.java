/*
 * Connects a CompanyDetailPageDecorator to its inflated layout for the ButterKnife.bind call in
 * buildPage. The constructor looks up each bound view by id, checks its type and stores it in the
 * target's field. It also attaches debounced click listeners that forward to onClose and onReload.
 * unbind reverses this by clearing every field and listener, and it may run only once.
 */
package com.dortevan.zawya.companies.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.dortevan.zawya.R;
import com.dortevan.zawya.widgets.ExpandableLayout;

/**
 * Keeps the target and the two clickable views so that unbind can clear the fields and detach the
 * listeners.
 */
public class CompanyDetailPageDecorator_ViewBinding implements Unbinder {
  private CompanyDetailPageDecorator target;

  /**
   * Holds the ibClose view whose listener calls onClose.
   */
  private View view2131361969;

  /**
   * Holds the reload button view whose listener calls onReload.
   */
  private View view2131361874;

  @UiThread
  public CompanyDetailPageDecorator_ViewBinding(final CompanyDetailPageDecorator target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is missing from the
    // layout or the view has a different type, so the layout and the field declarations must stay
    // in step.
    target.fastFactsExpandable = Utils.findRequiredViewAsType(source, R.id.list_fast_facts, "field 'fastFactsExpandable'", ExpandableLayout.class);
    target.contactsExpandable = Utils.findRequiredViewAsType(source, R.id.list_contacts, "field 'contactsExpandable'", ExpandableLayout.class);
    target.industryClasificationExpandable = Utils.findRequiredViewAsType(source, R.id.list_classification, "field 'industryClasificationExpandable'", ExpandableLayout.class);
    target.tvCompanyDisclaimer = Utils.findRequiredViewAsType(source, R.id.company_disclaimer, "field 'tvCompanyDisclaimer'", TextView.class);
    target.officersxpandable = Utils.findRequiredViewAsType(source, R.id.list_officers, "field 'officersxpandable'", ExpandableLayout.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.ad_view_company_details, "field 'mAdView'", PublisherAdView.class);
    target.contentView = Utils.findRequiredView(source, R.id.content_layout, "field 'contentView'");
    // ibClose is both a field and a click source, so the view is fetched once, cast for the field
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.ibClose, "field 'ibClose' and method 'onClose'");
    target.ibClose = Utils.castView(view, R.id.ibClose, "field 'ibClose'", ImageButton.class);
    view2131361969 = view;
    // DebouncingOnClickListener ignores further clicks until the next frame, so a quick double tap
    // runs onClose only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose(p0);
      }
    });
    target.mProgressFrame = Utils.findRequiredView(source, R.id.progress_frame, "field 'mProgressFrame'");
    target.mErrorFrame = Utils.findRequiredView(source, R.id.error_frame, "field 'mErrorFrame'");
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.llStockPrice1 = Utils.findRequiredViewAsType(source, R.id.stock_price1, "field 'llStockPrice1'", LinearLayout.class);
    target.llStockPrice2 = Utils.findRequiredViewAsType(source, R.id.stock_price2, "field 'llStockPrice2'", LinearLayout.class);
    target.llStockPrice3 = Utils.findRequiredViewAsType(source, R.id.stock_price3, "field 'llStockPrice3'", LinearLayout.class);
    target.tvKnownAs = Utils.findRequiredViewAsType(source, R.id.know_as, "field 'tvKnownAs'", TextView.class);
    target.titleContacts = Utils.findRequiredViewAsType(source, R.id.title_contacts, "field 'titleContacts'", TextView.class);
    target.arrowContacts = Utils.findRequiredViewAsType(source, R.id.arrow_contacts, "field 'arrowContacts'", ImageView.class);
    // The reload button has no field on the target; it is looked up only to attach onReload.
    view = Utils.findRequiredView(source, R.id.button_reload, "method 'onReload'");
    view2131361874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReload(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyDetailPageDecorator target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fastFactsExpandable = null;
    target.contactsExpandable = null;
    target.industryClasificationExpandable = null;
    target.tvCompanyDisclaimer = null;
    target.officersxpandable = null;
    target.mAdView = null;
    target.contentView = null;
    target.ibClose = null;
    target.mProgressFrame = null;
    target.mErrorFrame = null;
    target.mEmptyView = null;
    target.llStockPrice1 = null;
    target.llStockPrice2 = null;
    target.llStockPrice3 = null;
    target.tvKnownAs = null;
    target.titleContacts = null;
    target.arrowContacts = null;

    // Removing the listeners stops these views from holding a reference to the decorator after
    // unbinding.
    view2131361969.setOnClickListener(null);
    view2131361969 = null;
    view2131361874.setOnClickListener(null);
    view2131361874 = null;
  }
}
