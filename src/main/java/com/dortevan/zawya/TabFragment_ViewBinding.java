/*
 * Finds the view pager and tab strip inside a TabFragment's view, stores them in its fields, and
 * resets both on unbind. The held target reference tells whether unbinding has already happened.
 */
package com.dortevan.zawya;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the pager and its tab strip of the tab screens; a second unbind throws.
 */
public class TabFragment_ViewBinding implements Unbinder {
  private TabFragment target;

  /**
   * There is only this constructor, so the caller must pass the fragment's inflated root view as
   * source.
   */
  @UiThread
  public TabFragment_ViewBinding(TabFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    // Both lookups are required: a layout lacking R.id.viewpager or R.id.tabs fails here instead
    // of leaving a null field.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, both fields stay null until a new binding is made.
    target.viewPager = null;
    target.tabLayout = null;
  }
}
