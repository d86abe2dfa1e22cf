/*
 * Stand-in for Google Mobile Ads' AdSize (com.google.android.gms.ads), part of an ad service's
 * client library that no registry serves at the API this app calls.
 */
package com.google.android.gms.ads;

/**
 * Size of an ad slot in dp.
 */
public final class AdSize {

    /** The standard banner, 320 x 50 dp. */
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int mWidth;
    private final int mHeight;

    public AdSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }
}
