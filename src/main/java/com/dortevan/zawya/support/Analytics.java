/*
 * Sends Firebase Analytics events through one static track method, adding connectivity and
 * language to every event. It holds one FirebaseAnalytics instance in a static field, created on
 * the first call. The constants give the event names, parameter keys and parameter values that
 * callers put in the bundle.
 */
package com.dortevan.zawya.support;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

public class Analytics {
    private static final String TAG = Analytics.class.getSimpleName();

    /**
     * Created lazily by track from the first context passed, then shared by all later calls.
     */
    private static FirebaseAnalytics mFirebaseAnalytics;

    public static final String ONLINE = "Online";
    public static final String OFFLINE = "Offline";

    public static final String CONNECTIVITY_P_KEY = "Connectivity";
    public static final String LANGUAGE_P_KEY = "Language";
    public static final String ACTIVE_TIME_P_KEY = "Active_Time";

    /**
     * These keys reuse Firebase's standard parameter names, while the others are custom names.
     */
    public static final String NAME_P_KEY = FirebaseAnalytics.Param.ITEM_NAME;
    public static final String KEYWORD_P_KEY = FirebaseAnalytics.Param.SEARCH_TERM;
    public static final String CATEGORY_P_KEY = FirebaseAnalytics.Param.ITEM_CATEGORY;
    public static final String ID_P_KEY = FirebaseAnalytics.Param.ITEM_ID;
    public static final String LOCATION_P_KEY = FirebaseAnalytics.Param.LOCATION;
    public static final String ACTION_P_KEY = "Action";
    public static final String PILLAR_P_KEY = "Pillar";
    public static final String SECTION_P_KEY = "Section";
    public static final String SUBPILLAR_P_KEY = "SubPillar";
    public static final String MEDIA_TYPE_P_KEY = FirebaseAnalytics.Param.CONTENT_TYPE;

    /**
     * Event names passed as the event argument of track.
     */
    public interface Event {
        //life cycle
        String APP_STARTED = "App_Started";
        String APP_ENDED = "App_Ended";

        //custom events
        String STORY_LIST_VIEW = "Story_List_View";
        String STORY_VIEW = "Story_View";
        String STORY_SHARE = "Story_Share";

        String COMPANY_LIST_VIEW = "Company_List_View";
        String COMPANY_MAP= "Company_Map";
        String COMPANY_VIEW = "Company_View";    //details for company
        String COMPANY_CALL = "Company_Call"; //making a call to company
        String COMPANY_EMAIL = "Company_Email"; //email to company
        String COMPANY_SHARE = "Company_Share";

        String TAP_ON_SEARCH_ACTION = "Tap_on_Search"; //tap on search button
        String SEARCH_ACTION = "Search_Action"; //submitted search string

        String SETTINGS_ACTION = "Settings_Opened"; //setting screen opened

        String MARKET_INDICES_VIEW = "Market_Indices_View"; //Market indices listing screen opened
        String MARKETDATA_LIST_VIEW = "MarketData_List_View"; //Market data listing screen opened

    }

    /**
     * Values for the MEDIA_TYPE_P_KEY parameter.
     */
    public interface MediaType {
        String TEXT = "Text";
        String VIDEO = "Video";
        String PODCAST = "Podcast";
    }

    public interface Location {
        String STORIES_LISTING = "Stories Listing";
        String COMPANIES_LISTING = "Companies Listing";
        String SEARCH = "Search";
    }

    public interface Category {
        String COMPANIES_MOSTVIEWED = "Most Viewed";
        String COMPANIES_UPDATED = "Updated";
        String COMPANIES_NEW = "New";
        String MARKETDATA_INDICES = "Indices";
        String MARKETDATA_CURRENCIES = "Currencies";
        String MARKETDATA_COMMODITIES = "Commodities";
    }

    /**
     * A null bundle is replaced with an empty one, so every event still gets the two global
     * attributes, which overwrite any caller values under the same keys.
     */
    public static void track(Context context, String event, Bundle bundle) {
        if (mFirebaseAnalytics == null) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        }

        if (bundle == null) {
            bundle = new Bundle();
        }

        //global attributes
        bundle.putString(CONNECTIVITY_P_KEY, isNetworkAvailable(context) ? ONLINE : OFFLINE);
        // Sends the default locale's display name, for example "English (United States)" on a US
        // English device.
        bundle.putString(LANGUAGE_P_KEY, Locale.getDefault().getDisplayName());

        // Skips logging if getInstance returned null.
        if (mFirebaseAnalytics != null) {
            mFirebaseAnalytics.logEvent(event, bundle);
        }
    }

    /**
     * Reports true only when there is an active network that is connected; a null network info
     * gives false.
     */
    private static boolean isNetworkAvailable(Context context) {
        boolean isConnected;

        try {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

            isConnected = networkInfo != null && networkInfo.isConnected();
        } catch (Exception e) {
            Log.d(TAG, "isNetworkAvailable", e);
            isConnected = false;
        }

        return isConnected;
    }
}
