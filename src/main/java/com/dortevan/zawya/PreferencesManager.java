/*
 * Keeps string, long and boolean settings in a private SharedPreferences file. Each value read or
 * written is mirrored in one static map, so later reads skip the file. The map is shared by all
 * keys and types and lasts as long as the process.
 */
package com.dortevan.zawya;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("all")
public final class PreferencesManager {

    public final static String configFilename = ".config";
    /**
     * Each key must always be read with one type, because a cached String read through the long or
     * boolean getter fails the cast.
     */
    private static final Map<String, Object> config = new HashMap<>();
    public final static String PREF_LANGUAGE = "language";
    public final static String PREF_NOTIFICATIONS = "notifications";
    public static final String PREF_STORIES_NOTIFICATIONS = "story_notifications";
    public static final String PREF_COMPANY_NOTIFICATIONS = "company_notifications";
    public static final String FIRST_RUN = "first_run";
    public static final String ENDPOINT_ARN = "endpoint_arn";

    //region Get cached preference
    public static String getPreference(Context ctx, String param, String defaultValue) {
        // The first read caches its result, default included. For example, a call with default "a"
        // on a missing key makes later calls with default "b" still return "a".
        if (config.containsKey(param)) {
            return (String) config.get(param);
        }
        String returnValue = getRealPreference(ctx, param, defaultValue);
        config.put(param, returnValue);
        return returnValue;
    }

    /**
     * Reads the file directly and leaves the cache untouched.
     */
    public static String getRealPreference(Context ctx, String param, String defaultValue) {
        return ctx.getSharedPreferences(configFilename, Context.MODE_PRIVATE).getString(param,
                defaultValue);
    }

    public static long getPreference(Context ctx, String param, long defaultValue) {
        if (config.containsKey(param)) {
            return (Long) config.get(param);
        }
        long returnValue = ctx.getSharedPreferences(configFilename, Context.MODE_PRIVATE).getLong(
                param, defaultValue);
        config.put(param, returnValue);
        return returnValue;
    }

    public static boolean getPreference(Context ctx, String param, boolean defaultValue) {
        if (config.containsKey(param)) {
            return (Boolean) config.get(param);
        }
        boolean returnValue = ctx.getSharedPreferences(configFilename, Context.MODE_PRIVATE)
                .getBoolean(param, defaultValue);
        config.put(param, returnValue);
        return returnValue;
    }
    //endregion


    //region Set preferences
    public static void setPreference(Context context, String preferenceName,
                                     Object preferenceValue) {
        // The cache is updated before the disk write. Values of other types are cached but never
        // written to the file, so they last only for the process.
        config.put(preferenceName, preferenceValue);
        SharedPreferences.Editor editor = context.getSharedPreferences(configFilename,
                Context.MODE_PRIVATE).edit();

        if (preferenceValue instanceof String) {
            editor.putString(preferenceName, (String) preferenceValue);
        } else if (preferenceValue instanceof Long) {
            editor.putLong(preferenceName, (Long) preferenceValue);
        } else if (preferenceValue instanceof Boolean) {
            editor.putBoolean(preferenceName, (Boolean) preferenceValue);
        }

        if (preferenceValue == null) {
            // A null value removes the key from the file, but the cache keeps a null entry, so the
            // String getter then returns null instead of its default.
            editor.putString(preferenceName, null);
        }
        // commit writes synchronously on the calling thread.
        editor.commit();
    }
    //endregion

}
