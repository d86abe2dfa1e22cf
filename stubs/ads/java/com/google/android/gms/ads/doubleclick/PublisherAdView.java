/*
 * Stand-in for Google Mobile Ads' PublisherAdView (com.google.android.gms.ads.doubleclick), the
 * ad slot view of an ad service's client library that no registry serves at the API this app
 * calls. No ad is fetched: loading fills the slot with a plain placeholder.
 */
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.R;

/**
 * Ad slot declared in layouts with {@code app:adUnitId} and {@code app:adSizes}. It stays empty
 * until {@link #loadAd(PublisherAdRequest)}, which shows a solid box of the slot's size with the
 * word "Ad" and the request's "Type" targeting value, then tells the listener that the ad loaded.
 */
public class PublisherAdView extends FrameLayout {

    private static final int BOX_COLOR = 0xFFE0E0E0;
    private static final int TEXT_COLOR = 0xFF424242;

    private final String mAdUnitId;
    private AdSize[] mAdSizes = {AdSize.BANNER};
    private AdListener mAdListener;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public PublisherAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PublisherAdView);
        mAdUnitId = a.getString(R.styleable.PublisherAdView_adUnitId);
        // adSizes is accepted but not read: BANNER, the only size this stand-in knows, is already
        // the default.
        a.recycle();
    }

    /** The ad unit id from the layout, or null when the layout gives none. */
    public String getAdUnitId() {
        return mAdUnitId;
    }

    /** The placeholder takes the first size. */
    public void setAdSizes(AdSize... adSizes) {
        mAdSizes = adSizes;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    /**
     * "Loads" the ad: on the main thread, replaces the slot's content with the placeholder and
     * then calls the listener's onAdLoaded.
     */
    public void loadAd(final PublisherAdRequest adRequest) {
        // The library's loadAd throws IllegalStateException when the ad size or unit id is unset
        // and can call onAdFailedToLoad; this stub loads without an id and never fails.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                String type = adRequest.getCustomTargeting().getString("Type");
                TextView box = new TextView(getContext());
                box.setText(type == null ? "Ad" : "Ad: " + type);
                box.setGravity(Gravity.CENTER);
                box.setBackgroundColor(BOX_COLOR);
                box.setTextColor(TEXT_COLOR);
                float density = getResources().getDisplayMetrics().density;
                removeAllViews();
                addView(box, new LayoutParams(Math.round(mAdSizes[0].getWidth() * density),
                        Math.round(mAdSizes[0].getHeight() * density), Gravity.CENTER));
                if (mAdListener != null) {
                    mAdListener.onAdLoaded();
                }
            }
        });
    }
}
