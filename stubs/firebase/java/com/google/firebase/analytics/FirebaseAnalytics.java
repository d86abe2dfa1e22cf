/*
 * Stand-in for Firebase Analytics (com.google.firebase.analytics), a client library of an
 * analytics service that no registry serves at the API this app calls. Nothing is sent anywhere:
 * each event is written to the log under the tag "FirebaseAnalytics".
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Logs events with their parameters.
 */
public final class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";

    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    /**
     * Standard parameter names, with the values the service defines for them.
     */
    public static class Param {
        public static final String ITEM_NAME = "item_name";
        public static final String SEARCH_TERM = "search_term";
        public static final String ITEM_CATEGORY = "item_category";
        public static final String ITEM_ID = "item_id";
        public static final String LOCATION = "location";
        public static final String CONTENT_TYPE = "content_type";
    }

    /**
     * The one instance of the process; the context is not needed for logging.
     */
    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * Writes one line: the event name and each parameter as key=value, e.g.
     * {@code Story_View {item_id=42, Language=English}}. A null bundle logs no parameters.
     */
    public void logEvent(String name, Bundle params) {
        // Logs any name; Firebase Analytics drops names over 40 characters or not made of letters,
        // digits and underscores.
        StringBuilder line = new StringBuilder(name).append(" {");
        if (params != null) {
            String separator = "";
            for (String key : params.keySet()) {
                line.append(separator).append(key).append('=').append(params.get(key));
                separator = ", ";
            }
        }
        Log.i(TAG, line.append('}').toString());
    }
}
