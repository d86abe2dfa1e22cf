/*
 * Binds SearchResultFragment's header texts, "See all" buttons and lists to views found in the
 * given root, and wires the two buttons to showAllStoriesResults and showAllCompaniesResults.
 * Every view is required, so a missing id or a wrong type fails during binding instead of leaving
 * a null field. unbind reverses this once, clearing the fields and the button listeners.
 */
package com.dortevan.zawya.search;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortevan.zawya.LoaderFragment_ViewBinding;
import com.dortevan.zawya.R;

public class SearchResultFragment_ViewBinding extends LoaderFragment_ViewBinding {
  private SearchResultFragment target;

  /**
   * The button views are kept so that unbind can detach their click listeners.
   */
  private View view2131361867;

  private View view2131361866;

  @UiThread
  public SearchResultFragment_ViewBinding(final SearchResultFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvStoriesResults = Utils.findRequiredViewAsType(source, R.id.tvStoriesResults, "field 'tvStoriesResults'", TextView.class);
    target.tvCompaniesResults = Utils.findRequiredViewAsType(source, R.id.tvCompaniesResults, "field 'tvCompaniesResults'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnShowAllStoriesResults, "field 'btnShowAllStoriesResults' and method 'showAllStoriesResults'");
    target.btnShowAllStoriesResults = Utils.castView(view, R.id.btnShowAllStoriesResults, "field 'btnShowAllStoriesResults'", TextView.class);
    view2131361867 = view;
    // The debouncing listener drops repeat clicks that arrive before its reset runs on the main
    // thread, so a quick double tap does not add two section fragments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAllStoriesResults();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShowAllCompaniesResults, "field 'btnShowAllCompaniesResults' and method 'showAllCompaniesResults'");
    target.btnShowAllCompaniesResults = Utils.castView(view, R.id.btnShowAllCompaniesResults, "field 'btnShowAllCompaniesResults'", TextView.class);
    view2131361866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAllCompaniesResults();
      }
    });
    target.rvStories = Utils.findRequiredViewAsType(source, R.id.rvStories, "field 'rvStories'", RecyclerView.class);
    target.rvCompanies = Utils.findRequiredViewAsType(source, R.id.rvCompanies, "field 'rvCompanies'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchResultFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStoriesResults = null;
    target.tvCompaniesResults = null;
    target.btnShowAllStoriesResults = null;
    target.btnShowAllCompaniesResults = null;
    target.rvStories = null;
    target.rvCompanies = null;

    view2131361867.setOnClickListener(null);
    view2131361867 = null;
    view2131361866.setOnClickListener(null);
    view2131361866 = null;

    // The superclass clears its own bindings last, after this class's fields and listeners are
    // cleared.
    super.unbind();
  }
}
