/*
 * Binds an ad row in the home list and requests its ad at most once per holder. If the scroll
 * listener reports idle, bind requests the ad right away through AdViewImpl. Otherwise it passes
 * itself to the listener's setCallback instead.
 */
package com.dortevan.zawya.home;

import android.view.View;

import butterknife.BindView;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.dortevan.zawya.R;
import com.dortevan.zawya.utils.AdSource;
import com.dortevan.zawya.utils.AdViewImpl;
import com.dortevan.zawya.utils.BaseViewHolder;

public class AdsItemViewHolder extends BaseViewHolder<AdsEntry> {

    @BindView(R.id.ad_view_story_listing)
    PublisherAdView mAdView;

    private HomeScreenRvAdapter.ScrollStateListener mScrollStateListener;
    /**
     * Set only when the ad request is sent. After that, every bind of this holder returns early,
     * even for a different entry.
     */
    private boolean requested;

    public AdsItemViewHolder(View itemView, HomeScreenRvAdapter.ScrollStateListener scrollStateListener) {
        super(itemView);
        mScrollStateListener = scrollStateListener;
    }

    @Override
    public void bind(AdsEntry item) {
        if (requested) {
            return;
        }
        if (mScrollStateListener.isIdle()) {
            // if the scrollstate is idle, then what are we waiting for: load the ad!
            requested = true;
            AdViewImpl.requestAd(mAdView, itemView, AdSource.STORY_LISTING);
        } else {
            // While scrolling, nothing is requested and requested stays false, so a later bind can
            // still make the request.
            mScrollStateListener.setCallback(this);
        }
    }
}
