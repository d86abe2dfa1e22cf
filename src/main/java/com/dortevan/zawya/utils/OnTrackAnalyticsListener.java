/*
 * Single callback that receives a screen name for analytics tracking.
 */
package com.dortevan.zawya.utils;

public interface OnTrackAnalyticsListener {
    void onTrackAnalytics(String screenName);
}
