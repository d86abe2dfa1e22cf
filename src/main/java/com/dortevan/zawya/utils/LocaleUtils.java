package com.dortevan.zawya.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.support.annotation.RequiresApi;

import java.util.Locale;

/**
 * Reads and sets the locale of a configuration across API levels.
 */
public final class LocaleUtils {

    private LocaleUtils() {
    }

    /**
     * The device's locale, which the configurations the app makes for its own contexts do not
     * change.
     */
    public static Locale getDefaultLocale(Context context) {
        // The context argument is not read; only the system configuration is used.
        return getLocale(Resources.getSystem().getConfiguration());
    }

    /**
     * The locale of the context's configuration.
     */
    public static Locale getSystemLocale(Context context) {
        return getLocale(context.getResources().getConfiguration());
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public static void setSystemLocale(Configuration config, Locale locale) {
        // Replaces the whole locale list with this single locale.
        config.setLocales(new LocaleList(locale));
    }

    /**
     * Before API 24 a configuration holds a single locale; setLocale also sets the layout
     * direction.
     */
    public static void setSystemLocaleLegacy(Configuration config, Locale locale) {
        config.setLocale(locale);
    }

    @SuppressWarnings("deprecation")
    private static Locale getLocale(Configuration config) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The first entry is the top preference; from API 24 on, the deprecated locale field
            // is not read.
            return config.getLocales().get(0);
        }
        return config.locale;
    }
}
