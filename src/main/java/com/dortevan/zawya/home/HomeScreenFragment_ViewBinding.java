/*
 * Writes the fragment's R.id.view_pager into mViewPager when constructed and nulls it on unbind.
 * The stored target shows whether the binding is still live.
 */
package com.dortevan.zawya.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortevan.zawya.R;

/**
 * Binds the pillar pager; a second unbind throws.
 */
public class HomeScreenFragment_ViewBinding implements Unbinder {
  private HomeScreenFragment target;

  @UiThread
  public HomeScreenFragment_ViewBinding(HomeScreenFragment target, View source) {
    this.target = target;

    // Fails here if the view is absent, so mViewPager is set once construction returns.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeScreenFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // mViewPager stays null until the next binding.
    target.mViewPager = null;
  }
}
