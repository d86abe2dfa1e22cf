package com.dortevan.zawya;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.support.multidex.MultiDexApplication;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import com.dortevan.zawya.support.Analytics;

import java.lang.ref.WeakReference;

/**
 * Application that tracks how many activities are visible to log app start and end events with the
 * active time.
 */
public class ZawyaApplication extends MultiDexApplication {

    private static final String TAG = ZawyaApplication.class.getCanonicalName();

    /**
     * Application context, used to reach system services
     */
    private static Context appContext;
    /**
     * Ensures the reference to the current executing activity. The lifecycle of this weak variable
     * is managed by onActivityStarted and onActivityStopped callbacks and should not be set in the
     * onCreate or onResume of the activity.
     */
    private static WeakReference<Activity> currentActivity;

    /**
     * Counter to maintain the number of visible activities alive.
     * It increments when a new activity starts and decrements when an activity stops. When the
     * counter is zero, that means that there is no activity visible to the user.
     */
    private static int startedActivityCount;

    /**
     * Record of the time when an activity started or resumed. This means that when there is no
     * activity visible to the user, that is, the app goes to background, the recorded time is reset.
     */
    private long startTime = 0;

    @Override
    public void onCreate() {
        super.onCreate();

        // Stored statically so hideSoftInput can reach system services without an activity.
        appContext = this;
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                // This code is executed only when we have a new activity started.
                // When the counter is at zero (meaning that there is no activity visible)
                // we need to write the App_Started event.
                if (startedActivityCount == 0) {
                    // Start time is set on the first visible activity; onActivityResumed also sets
                    // it if it is still zero.
                    startTime = System.currentTimeMillis();
                    Analytics.track(activity, "App_Started", null);
                }
                // Increment the counter
                startedActivityCount++;
                // Set the weak reference to the currently opened activity.
                currentActivity = new WeakReference<>(activity);

                // Each start replaces the reference, so it points at the most recently started
                // activity.
                Log.d(TAG, activity.getLocalClassName() + " Started\n" +
                        "Started activity count: " + startedActivityCount);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Zero means not yet recorded since the last App_Ended reset.
                if (startTime == 0) {
                    startTime = System.currentTimeMillis();
                }
                Log.d(TAG, activity.getLocalClassName() + " Resumed");
            }

            @Override
            public void onActivityPaused(Activity activity) {
                Log.d(TAG, activity.getLocalClassName() + " Paused \n" +
                        "Started activity count: " + startedActivityCount);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // This code is executed only when an activity stops.
                // Decrement the counter
                startedActivityCount--;
                // When the counter is at zero (meaning that there is no activity visible)
                // we need to write the App_Ended event.
                if (startedActivityCount == 0) {
                    // Active time in whole seconds, truncated; for example 65400 ms gives "65".
                    Long activeTime = (System.currentTimeMillis() - startTime) / 1000;
                    // Reset so the next session records a fresh start time.
                    startTime = 0;
                    Bundle bundle = new Bundle();
                    bundle.putString("Active_Time", String.valueOf(activeTime));
                    Analytics.track(activity, "App_Ended", bundle);
                }
                Log.d(TAG, activity.getLocalClassName() + " Stopped \n" +
                        "Started activity count: " + startedActivityCount);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                Log.d(TAG, activity.getLocalClassName() + " Saved instance state");
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                Log.d(TAG, activity.getLocalClassName() + " Destroyed");
            }
        });
    }

    /**
     * Hides the keyboard for the given window using the application context.
     */
    public static void hideSoftInput(IBinder windowToken, int flags) {
        // Only HIDE_IMPLICIT_ONLY or HIDE_NOT_ALWAYS pass through; any other value becomes 0,
        // which hides without conditions.
        flags = flags == InputMethodManager.HIDE_IMPLICIT_ONLY || flags == InputMethodManager.HIDE_NOT_ALWAYS ? flags : 0;
        InputMethodManager imm = (InputMethodManager) appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(windowToken, flags);
    }
}
