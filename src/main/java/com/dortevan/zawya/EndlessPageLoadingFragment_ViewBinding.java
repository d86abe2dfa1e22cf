/*
 * Attaches an EndlessPageLoadingFragment to its layout. The parent binding sets the shared loader
 * views and the reload click, and then this class finds the required RtlViewPager and sets
 * mViewPager.
 */
package com.dortevan.zawya;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.duolingo.open.rtlviewpager.RtlViewPager;

public class EndlessPageLoadingFragment_ViewBinding extends LoaderFragment_ViewBinding {
  private EndlessPageLoadingFragment target;

  @UiThread
  public EndlessPageLoadingFragment_ViewBinding(EndlessPageLoadingFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", RtlViewPager.class);
  }

  @Override
  public void unbind() {
    EndlessPageLoadingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw. mViewPager is cleared before the parent
    // releases the shared views.
    this.target = null;

    target.mViewPager = null;

    super.unbind();
  }
}
