/*
 * Binds the detail fragment's pager after the parent binding has bound its own views, and clears
 * it on unbind. The first unbind nulls the target, so a second one throws.
 */
package com.dortevan.zawya.story;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.duolingo.open.rtlviewpager.RtlViewPager;
import com.dortevan.zawya.LoaderFragment_ViewBinding;
import com.dortevan.zawya.R;

public class DetailScreenFragment_ViewBinding extends LoaderFragment_ViewBinding {
  private DetailScreenFragment target;

  @UiThread
  public DetailScreenFragment_ViewBinding(DetailScreenFragment target, View source) {
    super(target, source);
    this.target = target;

    // Throws, naming the quoted field, when the layout lacks view_pager or that view is not an
    // RtlViewPager.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", RtlViewPager.class);
  }

  @Override
  public void unbind() {
    DetailScreenFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;

    super.unbind();
  }
}
