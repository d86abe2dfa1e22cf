/*
 * Listens for Firebase instance-ID token refreshes and re-registers the device for push through
 * SettingsFragment.registerPush. The result of that registration is saved as the
 * "story_notifications" preference: true on success and false on failure.
 */
package com.dortevan.zawya.rest.services;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.dortevan.zawya.PreferencesManager;
import com.dortevan.zawya.settings.SettingsFragment;

public class ZawyaFirebaseInstanceIdService extends FirebaseInstanceIdService {

    private static final String TAG = "ZawyaFirebaseInstanceIdService";

    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "onTokenRefresh, token refreshed");

        // Send token to your app server.
        sendRegistrationToServer(refreshedToken);
    }

    /**
     * The callback writes its outcome through PreferencesManager using the service's base context.
     * A failed registration therefore switches the stored notification setting off.
     */
    private void sendRegistrationToServer(String token) {
        SettingsFragment.OnRegisterCallback callback = new SettingsFragment.OnRegisterCallback() {
            @Override
            public void success() {
                PreferencesManager.setPreference(getBaseContext(),
                        "story_notifications", true);
            }

            @Override
            public void fail() {
                PreferencesManager.setPreference(getBaseContext(),
                        "story_notifications", false);
            }
        };
        // registerPush is called on a new SettingsFragment that is never attached to an activity,
        // with the service's own base context.
        SettingsFragment settingsFragment = new SettingsFragment();
        settingsFragment.registerPush(getBaseContext(), callback);
    }
}
