/*
 * Static helpers shared across screens: trimming and joining strings, keeping phone numbers valid
 * for a region, formatting and parsing dates, relative date phrases, image loading with an offline
 * retry, color darkening, splitting text at a separator, and decimal formatting. The two date
 * methods share one cached formatter. Calls that keep the same pattern and locale reuse it, while
 * switching between calls rebuilds it each time.
 */
package com.dortevan.zawya.utils;

import android.graphics.Color;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.dortevan.zawya.settings.SettingsFragment;

import java.lang.ref.SoftReference;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.ocpsoft.prettytime.PrettyTime;

public final class Utility {

    private static final String TAG = "Utility";

    /**
     * One cached formatter shared by formatting and parsing; a new pattern or locale replaces it.
     * Both run synchronized on Utility, so one thread at a time uses it.
     */
    private static SDFPair SDF;

    private static SoftReference<SDFPair> parseDate;

    /**
     * Strips a trailing space and pipe, two characters, so "Markets |" becomes "Markets". Null,
     * empty and other text come back unchanged, and a bare trailing "|" is kept.
     */
    public static String removePipe(String value){
        if (!TextUtils.isEmpty(value) && value.endsWith(" |")){
            return value.substring(0, value.length() - 2);
        }
        return value;
    }

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return ((collection == null) || (collection.isEmpty()));
    }

    /**
     * Empty values are dropped with their separator: ["a","","b"] with "," gives "a,b".
     */
    public static String arrayToString(List<String> values, String separator) {
        boolean firstInTheList = true;
        StringBuilder sb = new StringBuilder();
        for (String value : values) {
            //empty values are skipped
            if (TextUtils.isEmpty(value)) {
                continue;
            }
            if (!firstInTheList) {
                //separation
                sb.append(separator);
            }
            sb.append(value);
            firstInTheList = false;
        }
        return sb.toString();
    }

    /**
     * Numbers that fail to parse or validate in countryCode are skipped with their separator.
     */
    public static String arrayPhonesToString(final List<String> values, String separator, String countryCode){
        boolean firstInTheList = true;
        StringBuilder sb = new StringBuilder();
        for (String value : values) {
            if (TextUtils.isEmpty(value)) {
                continue;
            }
            //append only numbers that are valid for the given region
            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            try {
                // parse treats countryCode as the default region for numbers without an
                // international prefix; the text appended is the original value, not a reformatted
                // one.
                if (phoneUtil.isValidNumber(phoneUtil.parse(value, countryCode))) {
                    if (!firstInTheList) {
                        //separation
                        sb.append(separator);
                    }
                    sb.append(value);
                    firstInTheList = false;
                }
            } catch (NumberParseException e) {
                // A number that fails to parse has its stack trace printed and is skipped; one
                // that parses but is invalid is skipped silently.
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * Cache entry that pairs a formatter with the pattern hashCode and locale it was built for;
     * both are compared on each call to decide reuse.
     */
    static class SDFPair {
        public final SimpleDateFormat sdf;
        public final int formatHash;
        public final Locale locale;

        public SDFPair(SimpleDateFormat sdf, int formatHash, Locale locale) {
            this.sdf = sdf;
            this.formatHash = formatHash;
            this.locale = locale;
        }
    }

    public static boolean isNull(Object value) {
        return value == null;
    }

    /**
     * A null date gives null, and a formatting exception is logged and also gives null. The
     * default locale is rechecked each call, so a language change rebuilds the formatter. GMT
     * matches parseDateString, so a string parsed there and formatted here prints the same fields
     * in any device zone.
     */
    public static synchronized String formatDate(Date date, String format){
        SDFPair pair = SDF;
        if (pair == null || pair.formatHash != format.hashCode() || !pair.locale.equals(Locale.getDefault())) {
            synchronized (SDFPair.class) {
                SimpleDateFormat sdf = new SimpleDateFormat(format,  Locale.getDefault());
                sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
                pair = SDF = new SDFPair(sdf, format.hashCode(), Locale.getDefault());
            }
        }
        try {
            return date != null ? pair.sdf.format(date) : null;
        }
        catch (Exception ex) {
            Log.w(TAG, "formatDate", ex);
        }
        return null;
    }

    public static String formatDate(Date date) {
        return formatDate(date, Constants.DATE_FORMAT_DEF);
    }

    @Nullable
    public static Date parseDateString(String dateString, String format){
        return parseDateString(dateString, format, Locale.getDefault());
    }

    /**
     * Any exception, including one from malformed or null text, is logged and returns null.
     * Parsing stops once the pattern is matched, so text after a valid prefix is ignored. A
     * formatter built here replaces the one formatDate cached.
     */
    @Nullable
    public static synchronized Date parseDateString(String dateString, String format, Locale locale){
        try
        {
            SDFPair pair = SDF;
            if (pair == null || pair.formatHash != format.hashCode() || !pair.locale.equals(locale)) {
                synchronized (SDFPair.class) {
                    SimpleDateFormat sdf = new SimpleDateFormat(format,  locale);
                    sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
                    pair = SDF = new SDFPair(sdf, format.hashCode(), locale);
                }
            }
            return pair != null ? pair.sdf.parse(dateString) : null;
        }
        catch(Exception ex)
        {
            Log.w(TAG, "parseDateString", ex);
            return null;
        }
    }

    /**
     * The reference time is taken at each call, so a date two hours back yields a phrase such as
     * "2 hours ago" in the default locale.
     */
    public static String prettyDate(Date date){
        return new PrettyTime(new Date(), Locale.getDefault()).format(date);
    }

    public static void loadImage(final ImageView imageView, final String url, final int placeholder){
        // Only API levels 19 and 21 exactly take this path, which first tries the URL with its
        // first "https:" turned into "http:"; a null url leaves fixedUrl null.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP){
            String fixedUrl = null;
            if (url != null) {
                fixedUrl = url.replaceFirst("https:", "http:");
            }
            Picasso.with(imageView.getContext())
                    .load(fixedUrl)
                    .placeholder(placeholder)
                    .into(imageView, new com.squareup.picasso.Callback(){
                        @Override
                        public void onSuccess() {
                        }

                        // On failure the original URL is retried from the disk cache only,
                        // bypassing the memory cache; no callback follows this retry.
                        @Override
                        public void onError() {
                            Picasso.with(imageView.getContext())
                                    .load(url)
                                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                                    .networkPolicy(NetworkPolicy.OFFLINE)
                                    .placeholder(placeholder)
                                    .into(imageView);
                        }
                    });
        } else {
            // Other API levels load the URL unchanged, with the same offline retry on error.
            Picasso.with(imageView.getContext())
                    .load(url)
                    .placeholder(placeholder)
                    .into(imageView, new com.squareup.picasso.Callback(){
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError() {
                            Picasso.with(imageView.getContext())
                                    .load(url)
                                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                                    .networkPolicy(NetworkPolicy.OFFLINE)
                                    .placeholder(placeholder)
                                    .into(imageView);
                        }
                    });
        }
    }

    /**
     * Scales each color channel by factor, truncating and flooring at 0, and keeps alpha:
     * 0xFF804020 with 0.5 gives 0xFF402010.
     */
    public static int getDarkerColor(int color, float factor) {
        int a = Color.alpha(color);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);

        return Color.argb(a,
                Math.max((int) (r * factor), 0),
                Math.max((int) (g * factor), 0),
                Math.max((int) (b * factor), 0));
    }

    /**
     * Separators are tried in list order from index position, so an earlier-listed one found later
     * in the text wins over a nearer one. "Hello world. More<br>rest" with position 5 splits after
     * "<br>" into "Hello world. More<br>" and "rest".
     */
    public static String[] splitByTag(String string, int position) {
        String parts[] = new String[2];
        // -1 until a separator is found, so a text shorter than position is returned whole.
        int finalPoint = -1;

        String[] separators = new String[]{"<br>", ".", System.getProperty("line.separator"), "</p>"};

        // When every separator misses at i, each later i misses too, so the first pass decides the
        // result; finalPoint then holds -1 from the last separator tried.
        for (int i = position; string.length() > i; i += position) {
            for (String separator : separators) {
                int chPosition = string.indexOf(separator, i);
                finalPoint = chPosition;
                if (chPosition != -1) {
                    parts[0] = string.substring(0, chPosition + separator.length());
                    parts[1] = string.substring(chPosition + separator.length());

                    i = string.length();
                    break;
                }
            }
        }
        // With no match, including a string shorter than position, parts[1] stays null.
        if (finalPoint == -1) {
            parts[0] = string;
        }
        return parts;
    }

    /**
     * True only for null; zero and any other value count as present.
     */
    public static boolean isNullOrEmpty(BigDecimal value) {
        return value == null;
    }

    /**
     * Example: precision 2 with 1234.5 builds "#,###.##" and prints "1,234.5", since optional
     * digits drop trailing zeros. With precision 0, rounding is half-even, so 1234.5 prints
     * "1,234".
     */
    public static String formatByPrecision(int precision, BigDecimal value) {

        if (isNullOrEmpty(value)) {
            return "-";
        }

        String pattern = "#,###";
        if (precision > 0) {
            pattern += ".";
            for (int i = 0; i < precision; i++) {
                pattern += "#";
            }
        }

        // Symbols come from SettingsFragment.DEFAULT_LOCALE rather than the device locale, so the
        // grouping and decimal marks do not change with the device language.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(SettingsFragment.DEFAULT_LOCALE);
        DecimalFormat decimalFormat = new DecimalFormat(pattern, symbols);
        return decimalFormat.format(value);
    }

    /**
     * A null value yields "-%".
     */
    public static String formatPercentage(int precision, BigDecimal value) {
        return formatByPrecision(precision, value) + "%";
    }
}
