package com.dortevan.zawya;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.dortevan.zawya.home.HomeScreenActivity;

/**
 * Launch screen that waits SPLASH_TIME_OUT milliseconds, then moves to the notice or the home
 * screen and finishes itself.
 */
public class SplashScreen extends Activity {


    // Splash screen timer
    private final static int SPLASH_TIME_OUT = 1000;

    // When this value is false, the refinitiv notice won't show.
    private static final boolean ENABLE_REFINITIV_NOTICE = false;

    // Go to refinitiv notice only if the shared preference REFINITIV_NOTICE_SHOWN is false. When REFINITIV_NOTICE_SHOWN set to true
    // means it has been shown.
    private static final String PREF_REFINITIV_NOTICE_SHOWN = "refinitiv_notice_shown";

    private Handler handler = new Handler();
    private Runnable runHomeScreen = new Runnable() {
        @Override
        public void run() {
            // ENABLE_REFINITIV_NOTICE is false, so this path always goes home and the preference
            // is never read.
            if (ENABLE_REFINITIV_NOTICE) {
                goRefinitiv();
            } else {
                goHome();
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        handler.postDelayed(runHomeScreen, SPLASH_TIME_OUT);
    }

    /**
     * Go to the refinitiv notice activity if it hasn't been shown. Otherwise, go to home screen.
     */
    private void goRefinitiv() {
        // Preferences file is named after this class, so renaming the class resets the shown flag.
        SharedPreferences shared = getSharedPreferences(SplashScreen.class.getSimpleName(), MODE_PRIVATE);
        boolean refinitivNoticeShown = shared.getBoolean(PREF_REFINITIV_NOTICE_SHOWN, false);

        if (refinitivNoticeShown) {
            goHome();
        } else {
            // The flag is saved before the notice starts, so it is shown at most once even if the
            // user leaves it without pressing Continue.
            shared.edit().putBoolean(PREF_REFINITIV_NOTICE_SHOWN, true).apply();
            Intent intent = new Intent(SplashScreen.this, RefinitivNoticeActivity.class);
            startActivity(intent);
            finish();
        }
    }

    private void goHome() {
        Intent intent = new Intent(SplashScreen.this, HomeScreenActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removing the pending runnable stops navigation from firing after the splash is
            // destroyed, such as when Back is pressed within the one second delay.
            handler.removeCallbacks(runHomeScreen);
        }
    }
}
