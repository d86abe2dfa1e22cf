/*
 * Stand-in for Google Mobile Ads' AdListener (com.google.android.gms.ads), part of an ad
 * service's client library that no registry serves at the API this app calls.
 */
package com.google.android.gms.ads;

/**
 * Told how an ad request ended. Both methods do nothing; subclasses override what they need.
 */
public class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
