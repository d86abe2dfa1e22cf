/*
 * Stand-in for Google Mobile Ads' PublisherAdRequest (com.google.android.gms.ads.doubleclick),
 * part of an ad service's client library that no registry serves at the API this app calls.
 */
package com.google.android.gms.ads.doubleclick;

import android.os.Bundle;

/**
 * One ad request: the custom targeting key-value pairs it carries.
 */
public final class PublisherAdRequest {

    private final Bundle mCustomTargeting;

    private PublisherAdRequest(Bundle customTargeting) {
        mCustomTargeting = customTargeting;
    }

    /** The targeting pairs; a key set twice keeps its last value. */
    public Bundle getCustomTargeting() {
        return mCustomTargeting;
    }

    public static class Builder {

        private final Bundle mCustomTargeting = new Bundle();

        public Builder addCustomTargeting(String key, String value) {
            mCustomTargeting.putString(key, value);
            return this;
        }

        public PublisherAdRequest build() {
            return new PublisherAdRequest(new Bundle(mCustomTargeting));
        }
    }
}
