/*
 * Robolectric tests drive the settings screen against the test server. They note the server's
 * request count before acting and then read only later requests, through after and request.
 * Preferences are read straight from PreferencesManager's file through prefs. The @Before method
 * creates the Firebase provider the app needs for its push token. The @After method resets the JVM
 * locale and both notification preferences. click idles the main looper after each click.
 * waitForSnackbar advances the clock in 500 ms steps until the expected snackbar text appears, so
 * each step of a test waits for the screen's asynchronous answer.
 */
package com.dortevan.zawya.settings;

import static com.dortevan.zawya.AppTestSupport.followStarted;
import static com.dortevan.zawya.AppTestSupport.intent;
import static com.dortevan.zawya.AppTestSupport.screenshot;
import static com.dortevan.zawya.AppTestSupport.server;
import static com.dortevan.zawya.AppTestSupport.startActivity;
import static com.dortevan.zawya.AppTestSupport.waitFor;
import static com.dortevan.zawya.AppTestSupport.withServerAnswering;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dortevan.zawya.PreferencesManager;
import com.dortevan.zawya.R;
import com.dortevan.zawya.TextActivity;
import com.dortevan.zawya.home.HomeScreenActivity;
import com.google.firebase.iid.FirebaseInitProvider;

import org.apache.commons.io.IOUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Locale;

/**
 * The settings screen: the language buttons restart the app in that language, the stories
 * notification switch registers and unregisters the device, and the general rows open their pages.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * JUnit creates a new instance for each test, so this field holds the locale at the start of
     * each test.
     */
    private final Locale startLocale = Locale.getDefault();

    @Before
    public void startProcessProviders() {
        // A device creates the manifest's providers when the process starts; Robolectric does not.
        // This one gives the push token its context.
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
    }

    @After
    public void restoreDefaults() {
        // Choosing Arabic sets the JVM default, and PreferencesManager's static cache outlives
        // each test's preferences: both would reach the next tests in this JVM.
        Locale.setDefault(startLocale);
        // Puts story_notifications back to true and endpoint_arn back to empty, so a test that
        // flips them does not change where the next test starts.
        PreferencesManager.setPreference(app, "story_notifications", true);
        PreferencesManager.setPreference(app, "endpoint_arn", "");
    }

    @Test
    public void arabicRestartsTheAppRightToLeftAndEnglishRestoresIt() {
        PreferencesManager.setPreference(app, "endpoint_arn", ""); // not registered yet
        // The count marks where this test's requests begin; after(sent) and request(sent, ...)
        // skip everything earlier.
        int sent = server().getRequests().size();
        // A controller is used here instead of startActivity, so the test can pause, stop and
        // destroy the finished screen itself.
        ActivityController<SettingsActivity> screen = Robolectric.buildActivity(SettingsActivity.class,
                intent(SettingsActivity.class)).setup();
        Activity settings = screen.get();
        screenshot(settings, "settings-screen");
        click(settings, R.id.rb_arabic);

        assertTrue(settings.isFinishing());
        // As on a device, the finished screen goes before the server answers.
        screen.pause().stop().destroy();
        // Peeking leaves the intent queued, so followStarted can still start the restarted home
        // screen from it.
        Intent restart = shadowOf(settings).peekNextStartedActivity();
        // NEW_TASK together with CLEAR_TASK drops the old task, so the restarted home screen
        // begins a fresh task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        Activity home = followStarted(settings);
        assertEquals(HomeScreenActivity.class, home.getClass());
        assertEquals("ar", prefs().getString("language", null));
        // The stored language is "ar", but the configuration carries the region LB as well.
        assertEquals(new Locale("ar", "LB"), home.getResources().getConfiguration().getLocales().get(0));
        assertEquals(View.LAYOUT_DIRECTION_RTL, home.getWindow().getDecorView().getLayoutDirection());
        RecyclerView list = home.findViewById(R.id.recycler_view);
        // The adapter may still be null before the first answer, so it is checked before its
        // count.
        waitFor("the Arabic stories", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 4);
        screenshot(home, "settings-home-arabic");
        assertTrue(after(sent).stream().anyMatch(r -> r.startsWith("GET /zapi/v1/story?") && r.endsWith("&lang=ar")));
        // The device leaves the old language and is registered again under the new one.
        waitFor("the registration in Arabic", () -> request(sent, "POST /zapi/v1/pushNotification/register/") != null);
        assertTrue(request(sent, "POST /zapi/v1/pushNotification/unregister/").endsWith("\"language\":\"en\"}"));
        assertTrue(request(sent, "POST /zapi/v1/pushNotification/register/").endsWith("\"language\":\"ar\"}"));
        // The new endpoint is stored, though the settings screen had gone before the answer.
        waitFor("the new endpoint", () -> server().getDevices().containsKey(prefs().getString("endpoint_arn", null)));
        // Events logged in the new language say so.
        String arabicName = "Language=" + new Locale("ar", "LB").getDisplayName(new Locale("ar", "LB"));
        // ShadowLog captures android.util.Log output, which is where the FirebaseAnalytics events
        // are checked.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(l -> l.msg.contains(arabicName)));

        // A new baseline, so the English checks ignore every request from the Arabic phase.
        int arabic = server().getRequests().size();
        settings = startActivity(intent(SettingsActivity.class));
        // The switch stays checked because story_notifications stayed true through the language
        // change.
        assertTrue(((SwitchCompat) settings.findViewById(R.id.cb_allow_stories_notification)).isChecked());
        assertTrue(((RadioButton) settings.findViewById(R.id.rb_arabic)).isChecked());
        click(settings, R.id.rb_english);
        home = followStarted(settings);
        assertEquals("en", prefs().getString("language", null));
        // restoreDefaults runs only after the test, so the JVM default being en again comes from
        // choosing English.
        assertEquals("en", Locale.getDefault().getLanguage());
        assertEquals(View.LAYOUT_DIRECTION_LTR, home.getWindow().getDecorView().getLayoutDirection());
        RecyclerView english = home.findViewById(R.id.recycler_view);
        waitFor("the English stories", () -> english.getAdapter() != null && english.getAdapter().getItemCount() > 4);
        assertTrue(after(arabic).stream().anyMatch(r -> r.startsWith("GET /zapi/v1/story?")));
        // No GET made after switching back carries lang=ar, so the restarted screens ask in
        // English.
        assertFalse(after(arabic).stream().anyMatch(r -> r.startsWith("GET ") && r.contains("lang=ar")));
    }

    @Test
    public void storiesSwitchRegistersAndUnregistersTheDevice() {
        // Starting with the switch off means the first click turns it on and registers the device.
        PreferencesManager.setPreference(app, "story_notifications", false);
        int sent = server().getRequests().size();
        Activity settings = startActivity(intent(SettingsActivity.class));
        SwitchCompat stories = settings.findViewById(R.id.cb_allow_stories_notification);
        assertFalse(stories.isChecked());

        stories.performClick();
        waitForSnackbar(settings, R.string.device_successfully_registered);
        // The space after the path stops the prefix from matching any longer path that starts with
        // register/; the recorded form is "METHOD path body".
        String register = request(sent, "POST /zapi/v1/pushNotification/register/ ");
        // The request is passed as the assertion message, so a failure shows what was sent.
        assertTrue(register, register.contains(" {\"type\":\"ANDROID\",") && register.endsWith("\"language\":\"en\"}"));
        String endpoint = prefs().getString("endpoint_arn", null);
        assertTrue(server().getDevices().containsKey(endpoint));
        assertTrue(prefs().getBoolean("story_notifications", false));

        stories.performClick();
        waitForSnackbar(settings, R.string.device_unregistered);
        // The unregister body carries only the endpoint and language; type and token are null.
        assertEquals("POST /zapi/v1/pushNotification/unregister/ {\"type\":null,\"endpoint\":\"" + endpoint
                + "\",\"token\":null,\"language\":\"en\"}", request(sent, "POST /zapi/v1/pushNotification/unregister/"));
        assertFalse(server().getDevices().containsKey(endpoint));
        assertFalse(prefs().getBoolean("story_notifications", true));
        assertEquals("", prefs().getString("endpoint_arn", null));
    }

    @Test
    public void refusedRegistrationTurnsTheSwitchBack() {
        PreferencesManager.setPreference(app, "story_notifications", false);
        Activity settings = startActivity(intent(SettingsActivity.class));
        SwitchCompat stories = settings.findViewById(R.id.cb_allow_stories_notification);
        // A 5xx answer reaches the failure callback without an error body.
        withServerAnswering(503, () -> {
            stories.performClick();
            waitForSnackbar(settings, R.string.cannot_register_device);
        });
        // After the failure the switch is unchecked again and the stored preference is still
        // false.
        assertFalse(stories.isChecked());
        assertFalse(prefs().getBoolean("story_notifications", true));
    }

    @Test
    public void termsAndAboutShowTheirPagesAndContactUsOpensMail() throws IOException {
        Activity settings = startActivity(intent(SettingsActivity.class));
        // rows and pages are parallel arrays: the row at index i must open the raw page at the
        // same index.
        int[] rows = {R.id.terms, R.id.about};
        int[] pages = {R.raw.terms_of_use_new, R.raw.about_us_new};
        for (int i = 0; i < rows.length; i++) {
            click(settings, rows[i]);
            // Peeked rather than taken, so followStarted can start the same intent.
            Intent page = shadowOf(settings).peekNextStartedActivity();
            assertEquals(TextActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(pages[i], page.getIntExtra("src", -1));
            assertEquals(1, page.getIntExtra("type", -1));
            String title = ((TextView) settings.findViewById(rows[i])).getText().toString();
            assertEquals(title, page.getStringExtra("title"));

            Activity text = followStarted(settings);
            assertEquals(title, ((TextView) text.findViewById(R.id.title)).getText().toString());
            WebView web = text.findViewById(R.id.web);
            String html = IOUtils.toString(app.getResources().openRawResource(pages[i]), StandardCharsets.UTF_8);
            // The web view gets the raw file with every line break removed, so the expected value
            // strips both \n and \r.
            assertEquals(html.replace("\n", "").replace("\r", ""), shadowOf(web).getLastLoadData().data);
            screenshot(text, "settings-text-" + i);
        }

        click(settings, R.id.contact_us);
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The mail intent is wrapped in the chooser's EXTRA_INTENT, not started directly.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{app.getString(R.string.contact_email)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    /** Clicks the view and lets the click's follow-ups run (ButterKnife re-enables clicks on the main looper). */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SharedPreferences prefs() {
        // Reading the file directly skips PreferencesManager's static cache, so the assertions see
        // the values as stored.
        return app.getSharedPreferences(PreferencesManager.configFilename, Context.MODE_PRIVATE);
    }

    /** The first request after the first {@code count} that starts with this text, or null. */
    private static String request(int count, String start) {
        // Matches by prefix and takes the earliest match; a caller that calls a String method on a
        // null result fails with NullPointerException.
        return after(count).stream().filter(r -> r.startsWith(start)).findFirst().orElse(null);
    }

    /** The requests the server received after the first {@code count}. */
    private static List<String> after(int count) {
        List<String> requests = server().getRequests();
        // count must not exceed the number of recorded requests, or subList throws; the result is
        // a view onto the list server() returned.
        return requests.subList(count, requests.size());
    }

    /** Waits for the snackbar with this text, letting time pass so earlier snackbars go away. */
    static void waitForSnackbar(Activity activity, int text) {
        String expected = activity.getString(text);
        waitFor("the snackbar \"" + expected + "\"", () -> {
            // Each poll moves the main looper clock 500 ms forward, so timed dismissals run and an
            // older snackbar can give way to the expected one.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            TextView shown = activity.findViewById(android.support.design.R.id.snackbar_text);
            return shown != null && expected.contentEquals(shown.getText());
        });
    }
}
