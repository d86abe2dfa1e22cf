/*
 * Shows and stores the user's settings: the language, the notification switches, and links to the
 * about, terms and contact screens. Stored values are read from PreferencesManager into the bound
 * views, and changes are written back. Turning story notifications on or off registers or
 * unregisters the device token with the push service. The "story_notifications" preference follows
 * the server's answer, and the switch is reverted on failure. A language change stores the new
 * language and restarts at the home screen; if story notifications are on, it unregisters with the
 * old language and registers again with the new one. Registration stores the returned endpoint
 * under "endpoint_arn", which unregistration sends.
 */
package com.dortevan.zawya.settings;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.google.firebase.iid.FirebaseInstanceId;
import com.dortevan.zawya.PreferencesManager;
import com.dortevan.zawya.R;
import com.dortevan.zawya.TextActivity;
import com.dortevan.zawya.databinding.ContentSettingsScreenBinding;
import com.dortevan.zawya.home.HomeScreenActivity;
import com.dortevan.zawya.rest.ExtendedCallAdapter;
import com.dortevan.zawya.rest.ExtendedCallBackImpl;
import com.dortevan.zawya.rest.ExtendedCallback;
import com.dortevan.zawya.rest.RestClient;
import com.dortevan.zawya.rest.models.Device;
import com.dortevan.zawya.rest.models.NotificationResponse;
import com.dortevan.zawya.rest.models.ServerError;
import com.dortevan.zawya.utils.LocaleUtils;
import com.dortevan.zawya.widgets.TextFragment;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Settings screen fragment. Has 2 sub-screen : about and terms.
 */
public class SettingsFragment extends Fragment {

    /**
     * Used as the fragment tag by SettingsActivity and as the log tag here.
     */
    public static final String TAG = "SettingsFragment";
    /**
     * English locale final variable
     */
    public static final Locale DEFAULT_LOCALE = Locale.ENGLISH;
    /**
     * Arabic locale final variable
     */
    public static final Locale ARABIC_LOCALE = new Locale("ar", "LB");
    /**
     * language final constant object that holds english and arabic locales
     */
    public static final Locale[] LANGUAGES = {DEFAULT_LOCALE, ARABIC_LOCALE};
    /**
     * widget for language on settings screen
     */
    @BindView(R.id.rb_english)
    RadioButton rbEnglish;
    /**
     * Like the English button, its tag is read in onChecked as the language code to store.
     */
    @BindView(R.id.rb_arabic)
    RadioButton rbArabic;
    /**
     * widget for allowing company notifications on settings screen
     */
    @BindView(R.id.cb_allow_companies_notification)
    SwitchCompat chbAllowCompaniesNotifications;
    /**
     * widget for allowing story notifications on settings screen
     */
    @BindView(R.id.cb_allow_stories_notification)
    SwitchCompat chbAllowStoryNotifications;
    /**
     * preferred language holder based on chosen locale
     */
    public String mPreferredLanguage;
    /**
     * Master notification switch; checkedChangeListener stores its state under "notifications"
     * whatever its tag says.
     */
    @BindView(R.id.cb_allow_notification)
    SwitchCompat chbAllowNotifications;
    /**
     * -1 until a language button is clicked; onChecked puts back the previous value whenever the
     * clicked language differs from the stored one.
     */
    private int mLastCheckedLanguageRB = -1;
    /**
     * Shared by registerPush and unregisterPush; each call replaces it, their callbacks dismiss
     * whatever dialog the field holds when the answer arrives, and onDestroy cancels it if still
     * showing.
     */
    ProgressDialog progress = null;
    /**
     * Data-binding handle for the layout, kept to set the sub-notifications visibility flag.
     */
    private ContentSettingsScreenBinding binding;
    /**
     * checked change listener attached dynamically to chbAllowNotifications. Writes the checked state to
     * Preferences manager under the tag of the switch, or under the notifications key for chbAllowNotifications
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
            // The tag must be a String or the cast throws; the id check makes the master switch
            // always use the "notifications" key.
            String fieldName = (String) checkBox.getTag();
            if (checkBox.getId() == R.id.cb_allow_notification) {
                fieldName = "notifications";
            }
            PreferencesManager.setPreference(getContext(), fieldName, isChecked);
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.content_settings_screen, container, false);
        // ButterKnife binds the fields and click handlers to the bound root here, so they are
        // ready before onViewCreated uses them.
        ButterKnife.bind(this, binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attached before readSettings, so setting the stored state writes the same value back
        // under "notifications".
        chbAllowNotifications.setOnCheckedChangeListener(checkedChangeListener);
        binding.setIsSubNotificationsVisible(false);
        // The story switch's ButterKnife handler fires during readSettings, but its state then
        // equals the stored preference, so neither register nor unregister runs; the radio buttons
        // react to clicks only, so setChecked does not trigger them.
        readSettings();
        // Attached after the stored value is shown, so a toggle is stored under the switch's tag.
        chbAllowCompaniesNotifications.setOnCheckedChangeListener(checkedChangeListener);
    }

    /**
     * Reads all settings and fill it to view holders
     */
    private void readSettings() {
        // Falls back to the device's default locale language when nothing is stored under
        // "language".
        String preferredLanguage = PreferencesManager.getRealPreference(getContext(), "language", LocaleUtils.getDefaultLocale(getContext()).getLanguage());
        boolean isAllowNotifications = PreferencesManager.getPreference(getContext(), "notifications", true);
        boolean isStoryNotificationAllow = PreferencesManager.getPreference(getContext(),
                "story_notifications", true);
        boolean isCompanyNotificationAllow = PreferencesManager.getPreference(getContext(),
                "company_notifications", true);


        // An empty stored value becomes English, the first entry of LANGUAGES ("en").
        if (TextUtils.isEmpty(preferredLanguage)) {
            preferredLanguage = LANGUAGES[0].getLanguage();
        }
        // Only the Arabic code "ar" checks the Arabic button; any other value, for example "fr",
        // checks English while mPreferredLanguage keeps "fr".
        if (preferredLanguage.equalsIgnoreCase(ARABIC_LOCALE.getLanguage())) {
            rbArabic.setChecked(true);
        } else {
            rbEnglish.setChecked(true);
        }
        // Keeps the stored string rather than the button's tag; onChecked compares against it to
        // detect a change, and registerPush sends it.
        mPreferredLanguage = preferredLanguage;
        chbAllowNotifications.setChecked(isAllowNotifications);
        chbAllowStoryNotifications.setChecked(isStoryNotificationAllow);
        chbAllowCompaniesNotifications.setChecked(isCompanyNotificationAllow);
    }

    /**
     * Shows terms or about text based on clicks on text
     */
    @OnClick({R.id.terms, R.id.about})
    public void onShowText(TextView textView) {
        Intent intent = new Intent(getContext(), TextActivity.class);
        Bundle bundle = new Bundle();
        // Only the two ids bound above reach this method, so "src" is always set to one of the two
        // raw pages.
        switch (textView.getId()) {
            case R.id.about:
                bundle.putInt("src", R.raw.about_us_new);
                break;
            case R.id.terms:
                bundle.putInt("src", R.raw.terms_of_use_new);
                break;
        }
        // The clicked text doubles as the title of the text screen.
        bundle.putInt("type", TextFragment.TYPE_WEB);
        bundle.putString("title", textView.getText().toString());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * contact us click function to send email. It starts new activity for email sending
     */
    @OnClick(R.id.contact_us)
    public void onContactUs(TextView view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("plain/text");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@publisher.example"});
        // The chooser is titled with the clicked text and lets the user pick the app that sends
        // the message.
        startActivity(Intent.createChooser(intent, view.getText()));
    }

    /**
     * on click of notifications row, toggles the notifications switch
     * @param view allow notification
     */
    @OnClick(R.id.rl_allow_notifications)
    public void onAllowNotifications(View view) {
        // Flipping the switch fires checkedChangeListener, which stores the new state.
        chbAllowNotifications.setChecked(!chbAllowNotifications.isChecked());
    }

    @OnCheckedChanged(R.id.cb_allow_stories_notification)
    public void onAllowStoriesNotifications(CompoundButton checkBox, boolean isChecked) {
        Log.d(TAG, "onAllowStoriesNotifications, notifications " + isChecked);
        // Acts only when the switch differs from the stored preference, which is updated only
        // after the server answers. For example, checked with "false" stored registers; on failure
        // it stores false and unchecks the switch. That re-enters here with both false, so nothing
        // more runs.
        if (chbAllowStoryNotifications.isChecked() && !PreferencesManager.getPreference(getContext()
                , "story_notifications", true)) {
            registerPush(null, new OnRegisterCallback() {
                @Override
                public void success() {
                    PreferencesManager.setPreference(getContext(), "story_notifications", true);
                }

                @Override
                public void fail() {
                    PreferencesManager.setPreference(getContext(), "story_notifications", false);
                    chbAllowStoryNotifications.setChecked(false);
                }
            });
        } else if (!chbAllowStoryNotifications.isChecked() && PreferencesManager.getPreference(getContext()
                , "story_notifications", true)) {
            OnRegisterCallback onRegisterCallback = new OnRegisterCallback() {
                @Override
                public void success() {
                    PreferencesManager.setPreference(getContext(), "story_notifications", false);
                }

                @Override
                public void fail() {
                    PreferencesManager.setPreference(getContext(), "story_notifications", true);
                    chbAllowStoryNotifications.setChecked(true);
                }
            };
            unregisterPush(mPreferredLanguage, onRegisterCallback);
        }

    }

    /**
     * on click listener for chbCompaniesNotifications
     */
    @OnClick(R.id.rl_allow_companies_notifications)
    public void onAllowCompaniesNotifications(View view) {
        // Flipping the switch fires checkedChangeListener, which stores the state under the
        // switch's tag.
        chbAllowCompaniesNotifications.setChecked(!chbAllowCompaniesNotifications.isChecked());
    }

    @OnClick({R.id.rb_english, R.id.rb_arabic})
    public void onRadioButtonClicked(RadioButton radioButton) {
        boolean checked = radioButton.isChecked();
        // The other button is unchecked by hand, and only a click that leaves a button checked
        // goes on to onChecked.
        switch (radioButton.getId()) {
            case R.id.rb_english:
                if (checked)
                    rbArabic.setChecked(false);
                break;
            case R.id.rb_arabic:
                if (checked)
                    rbEnglish.setChecked(false);
                break;
        }
        if (checked)
            onChecked(radioButton);
    }

    /**
     * Determines what is the new locale chosen by user, stores it to preferences if it changed
     * and re-registers push notifications with the new language.
     */
    private void onChecked(RadioButton checkedRadioButton) {
        // The clicked id is recorded only while the language stays the same; on a change, the
        // previous id is restored below.
        int lastCheckedRadioButtonId = mLastCheckedLanguageRB;
        mLastCheckedLanguageRB = checkedRadioButton.getId();
        String language = mPreferredLanguage;
        String newLanguage = (String) checkedRadioButton.getTag();
        // Any difference between the tag and the stored language counts as a change, including a
        // null tag against a non-empty value. For example, stored "en" and a tag of "ar" changes,
        // while clicking the already checked button changes nothing.
        if ((newLanguage == null && !TextUtils.isEmpty(mPreferredLanguage)) || !TextUtils.equals(newLanguage, mPreferredLanguage)) {
            mLastCheckedLanguageRB = lastCheckedRadioButtonId;
            mPreferredLanguage = newLanguage;
            // The language is stored before the activity finishes; the home screen then starts
            // with NEW_TASK and CLEAR_TASK, so it is the only activity left in the task.
            PreferencesManager.setPreference(getContext(), "language", mPreferredLanguage);
            getActivity().finish();
            Intent intent = new Intent(getActivity(), HomeScreenActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

            // Taken while the fragment is still attached, because the unregister and register
            // callbacks run after it has left its activity.
            final Context context = getContext();
            // Only a device already registered for story notifications is moved to the new
            // language; unregistering uses the old language kept in language.
            if (PreferencesManager.getPreference(context, "story_notifications", true)) {
                unregisterPush(language, new OnRegisterCallback() {
                    @Override
                    public void success() {
                        OnRegisterCallback registerCallback = new OnRegisterCallback() {
                            @Override
                            public void success() {
                                PreferencesManager.setPreference(context, "story_notifications", true);
                            }

                            @Override
                            public void fail() {
                                PreferencesManager.setPreference(context, "story_notifications", false);
                                chbAllowStoryNotifications.setChecked(false);
                            }
                        };
                        // The captured context stores the endpoint: the fragment has left its
                        // activity by now. The new mPreferredLanguage is used as it is.
                        registerPush(context, registerCallback);
                    }

                    @Override
                    public void fail() {
                        // A failed unregister keeps notifications recorded as on and leaves
                        // registration with the old language in place.
                        PreferencesManager.setPreference(context, "story_notifications", true);
                        chbAllowStoryNotifications.setChecked(true);
                    }
                });
            }
        }
    }

    /**
     * registers device on push service with the preferred language
     */
    public void registerPush(final Context context, final OnRegisterCallback onRegisterCallback) {
        // With no token, it returns before any dialog, request or callback, so neither success nor
        // fail is reported.
        String token = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "registerPush, Registering token: " + token);
        if (TextUtils.isEmpty(token)) {
            Log.w(TAG, "registerPush, cannot register this device token is empty!");
            return;
        }
        // The language is looked up from storage only when a context is passed and none is held
        // yet; with a null context, mPreferredLanguage is sent as it is.
        if (context != null && mPreferredLanguage == null) {
            mPreferredLanguage = PreferencesManager.getRealPreference(context,
                    "language", LocaleUtils.getDefaultLocale(context).getLanguage());
        }
        Device device = new Device();
        device.token = token;
        device.language = mPreferredLanguage;
        device.type = "ANDROID";

        // The dialog is shown only while added, built on the passed context if there is one.
        if (isAdded()) {
            if (context != null) {
                progress = new ProgressDialog(context);
            } else {
                progress = new ProgressDialog(getContext());
            }
            progress.setTitle(R.string.loading);
            progress.setMessage(getResources().getString(R.string.register_device));
            progress.setCancelable(false); // disable dismiss by tapping outside of the dialog
            progress.show();
        }

        // The endpoint is stored with the context the call has, also when the answer comes after
        // the fragment has left its activity or when it was never attached (token refresh).
        final Context preferencesContext = context != null ? context : getContext();
        Call<NotificationResponse> call = RestClient.getInstance().getPushNotificationService().register(device);
        ExtendedCallAdapter<NotificationResponse> extendedCallAdapter = new ExtendedCallAdapter<NotificationResponse>(call, new Bundle());
        extendedCallAdapter.enqueue(new ExtendedCallBackImpl<NotificationResponse>() {
            @Override
            public void success(Response<NotificationResponse> response, Bundle userData) {
                super.success(response, userData);
                NotificationResponse notificationResponse = response.body();
                // Only a result of exactly "SUCCESS" counts; a null or other result takes the
                // failure branch.
                if (notificationResponse.result != null && notificationResponse.result.equals("SUCCESS")) {
                    Log.d(TAG, "registerPush, Endpoint ARN " + notificationResponse.endpointArn);
                    // Stored before any UI work, so the endpoint is saved even when the fragment
                    // is no longer added.
                    PreferencesManager.setPreference(preferencesContext, "endpoint_arn", notificationResponse.endpointArn);
                    if (isAdded()) {
                        progress.dismiss();
                        Snackbar.make(getView(), R.string.device_successfully_registered, Snackbar.LENGTH_LONG).show();
                    }
                    Log.d(TAG, "registerPush, success");
                    // The caller's callback runs whether or not the fragment is still added.
                    onRegisterCallback.success();
                } else {
                    if (isAdded()) {
                        progress.dismiss();
                        Snackbar.make(getView(), R.string.cannot_register_device, Snackbar.LENGTH_LONG).show();
                    }
                    Log.d(TAG, "registerPush, failed: " + notificationResponse.developerMessage);
                    onRegisterCallback.fail();
                }
            }

            @Override
            public void fail(ServerError error, ExtendedCallback extCallback, Bundle userData) {
                super.fail(error, extCallback, userData);
                if (isAdded()) {
                    progress.dismiss();
                    Snackbar.make(getView(), R.string.cannot_register_device, Snackbar.LENGTH_LONG).show();
                }
                // 401 and 5xx answers carry no error.
                Log.d(TAG, "registerPush, failed: " + (error != null ? error.userMessage : null));
                onRegisterCallback.fail();
            }
        });
    }

    /**
     * unregisters current device
     */
    private void unregisterPush(String language, final OnRegisterCallback onUnregisterCallback) {
        // The dialog is always created, but shown only while the fragment is added.
        progress = new ProgressDialog(getContext());
        if (isAdded()) {
            progress.setTitle(R.string.loading);
            progress.setMessage(getResources().getString(R.string.unregister_device));
            progress.setCancelable(false);
            progress.show();
        }
        Device device = new Device();
        // Sends the endpoint saved by registerPush, or an empty string if none was stored.
        device.endpoint = PreferencesManager.getPreference(getContext(), "endpoint_arn", "");
        // The caller chooses the language: the current one for a switch toggle, the previous one
        // during a language change.
        device.language = language;
        Log.d(TAG, "unregisterPush, endpoint: " + device.endpoint);
        Call call = RestClient.getInstance().getPushNotificationService().unregister(device);
        ExtendedCallAdapter callAdapter = new ExtendedCallAdapter<>(call, new Bundle());
        callAdapter.enqueue(new ExtendedCallBackImpl() {
            @Override
            public void success(Response response, Bundle userData) {
                super.success(response, userData);
                if (isAdded()) {
                    // The stored endpoint is cleared only while the fragment is added, together
                    // with the dialog and message.
                    PreferencesManager.setPreference(getContext(), "endpoint_arn", "");
                    progress.dismiss();
                    Snackbar.make(getView(), R.string.device_unregistered, Snackbar.LENGTH_LONG).show();
                }
                Log.d(TAG, "unregisterPush, success");
                // The callback runs even when the fragment has left its activity, which is how the
                // language-change path continues.
                onUnregisterCallback.success();
            }

            @Override
            public void fail(ServerError error, ExtendedCallback extCallback, Bundle userData) {
                super.fail(error, extCallback, userData);
                if (isAdded()) {
                    progress.dismiss();
                    Snackbar.make(getView(), R.string.cannot_unregister_device, Snackbar.LENGTH_LONG).show();
                }
                Log.d(TAG, "unregisterPush, fail");
                // The fail callback lets each caller restore the switch and preference to their
                // earlier state.
                onUnregisterCallback.fail();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a dialog still shown for an unanswered request so it does not outlive the
        // fragment.
        if (progress != null && progress.isShowing()) {
            progress.cancel();
        }
    }

    /**
     * Reports the outcome of one register or unregister request: exactly one of the two methods
     * runs per answer, after the preferences and messages are handled.
     */
    public interface OnRegisterCallback {
        void success();

        void fail();
    }
}
