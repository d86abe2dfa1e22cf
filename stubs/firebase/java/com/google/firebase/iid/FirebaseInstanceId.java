/*
 * Stand-in for Firebase's instance id client library (com.google.firebase.iid), which no registry
 * serves at the API this app calls; without a push service behind it, it only hands out a token
 * of its own.
 */
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Gives this install its push token: a random id made on first use and kept in a private
 * preferences file, so it stays the same until the app's data is cleared.
 */
public class FirebaseInstanceId {

    private static final String PREFERENCES = "com.google.firebase.iid";
    private static final String KEY_TOKEN = "token";

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    /**
     * Application context, set by {@link FirebaseInitProvider} when the process starts. The
     * library's callers pass no context, as in the real library, which gets it the same way.
     */
    private static Context sContext;

    static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the token of this install, or null while no context is known (the provider is not
     * declared or has not run yet), which callers treat as "no token yet".
     */
    public synchronized String getToken() {
        // Returns null without a context, where the library's getInstance() throws while Firebase
        // is not initialized.
        if (sContext == null) {
            return null;
        }
        SharedPreferences preferences = sContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String token = preferences.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_TOKEN, token).apply();
        }
        return token;
    }
}
