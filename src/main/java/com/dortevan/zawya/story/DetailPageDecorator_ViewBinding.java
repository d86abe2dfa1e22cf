/*
 * ButterKnife binding for a story detail page. The constructor copies ten views out of the
 * inflated page into the decorator's fields, and unbind sets them back to null. It attaches no
 * listeners, so unbind has nothing to detach.
 */
package com.dortevan.zawya.story;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.dortevan.zawya.R;

public class DetailPageDecorator_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value makes a second unbind throw.
   */
  private DetailPageDecorator target;

  /**
   * Every lookup is required, so a page layout missing any of these ids throws here instead of
   * leaving a null field for updateView.
   */
  @UiThread
  public DetailPageDecorator_ViewBinding(DetailPageDecorator target, View source) {
    this.target = target;

    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'tvDate'", TextView.class);
    target.tvBody = Utils.findRequiredViewAsType(source, R.id.body, "field 'tvBody'", TextView.class);
    target.flPillars = Utils.findRequiredViewAsType(source, R.id.pillars, "field 'flPillars'", FlexboxLayout.class);
    // nextStory is kept as a plain View, so it is found without a type cast.
    target.nextStory = Utils.findRequiredView(source, R.id.next_story, "field 'nextStory'");
    target.tvNextTitle = Utils.findRequiredViewAsType(source, R.id.next_story_title, "field 'tvNextTitle'", TextView.class);
    target.tvNextDate = Utils.findRequiredViewAsType(source, R.id.next_story_date, "field 'tvNextDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailPageDecorator target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the decorator's view fields stay null until a new binding fills them.
    target.appBarLayout = null;
    target.toolbar = null;
    target.ivImage = null;
    target.tvTitle = null;
    target.tvDate = null;
    target.tvBody = null;
    target.flPillars = null;
    target.nextStory = null;
    target.tvNextTitle = null;
    target.tvNextDate = null;
  }
}
