/*
 * Assigns the holder's ad view field from the view with the story-listing ad id, and clears it
 * again on unbind.
 */
package com.dortevan.zawya.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.dortevan.zawya.R;

public class AdsItemViewHolder_ViewBinding implements Unbinder {
  private AdsItemViewHolder target;

  @UiThread
  public AdsItemViewHolder_ViewBinding(AdsItemViewHolder target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a PublisherAdView.
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.ad_view_story_listing, "field 'mAdView'", PublisherAdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdsItemViewHolder target = this.target;
    // unbind works only once: target is nulled on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdView = null;
  }
}
