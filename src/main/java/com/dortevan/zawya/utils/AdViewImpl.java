/*
 * Builds an ad request for a publisher ad view, tags it with a fixed environment value and a
 * "Type" value chosen from the AdSource, then loads it. Loading happens only when the view has an
 * ad unit id. A listener attached just before the load hides the ad view when loading fails and
 * makes the parent visible once an ad arrives.
 */
package com.dortevan.zawya.utils;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class AdViewImpl {
    private static final String TAG = "AdViewImpl";

    public static void requestAd(final PublisherAdView adView, final View parent, AdSource source) {
        PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();

        builder.addCustomTargeting("Environment", "prod");
        // A null source adds no "Type" targeting and leaves the ad sizes as they are.
        if (source != null) {
            switch (source) {
                case STORY_DETAILS:
                    builder.addCustomTargeting("Type", "app_mr");
                    break;
                case STORY_LISTING:
                    builder.addCustomTargeting("Type", "app_mobile_leaderboard");
                    break;
                case COMPANY_DETAILS:
                    builder.addCustomTargeting("Type", "app_mobile_leaderboard");
                    break;
                // The default branch also forces the banner size; none of the three current
                // constants reaches it.
                default:
                    adView.setAdSizes(AdSize.BANNER);
                    builder.addCustomTargeting("Type", "app_mobile_leaderboard");
            }
        }

        PublisherAdRequest adRequest = builder.build();

        // Without an ad unit id nothing is loaded and no listener is set, so neither view's
        // visibility changes.
        if (adView.getAdUnitId() != null) {
            adView.setTag("app_mobile_leaderboard");
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Log.e(TAG, "Ad failed to load. Error code: " + String.valueOf(errorCode));
                    adView.setVisibility(View.GONE);
                    super.onAdFailedToLoad(errorCode);
                }

                @Override
                public void onAdLoaded() {
                    Log.e(TAG, "onAdLoaded");
                    parent.setVisibility(View.VISIBLE);
                    super.onAdLoaded();
                }
            });
            adView.loadAd(adRequest);
        }
    }
}
