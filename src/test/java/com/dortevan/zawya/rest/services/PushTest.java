/*
 * Runs the push path under Robolectric. Intents with the Firebase messaging action go to the app's
 * messaging service, which posts a notification whose content intent opens DetailScreenActivity
 * for the story id in the extras. The test starts that saved intent, waits for the story's title
 * from the stub server, then repeats with a push that has no id. Finally an instance id event
 * starts the instance id service, which registers the Firebase token with the server and stores
 * the returned endpoint under endpoint_arn. The stub server's device table must map that endpoint
 * back to the same token.
 */
package com.dortevan.zawya.rest.services;

import static com.dortevan.zawya.AppTestSupport.screenshot;
import static com.dortevan.zawya.AppTestSupport.server;
import static com.dortevan.zawya.AppTestSupport.startActivity;
import static com.dortevan.zawya.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.dortevan.zawya.PreferencesManager;
import com.dortevan.zawya.R;
import com.dortevan.zawya.story.DetailScreenActivity;
import com.google.firebase.iid.FirebaseInitProvider;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

import newsapi.NewsApiServer;

/**
 * Push: a message naming a story (here a podcast, after a first push not yet tapped) posts
 * a notification that opens the story, and a token refresh registers the device with the server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushTest {

    @Test
    public void messageNotifiesAndOpensItsStoryAndTokenRefreshRegistersTheDevice() {
        NewsApiServer server = server();
        Context context = RuntimeEnvironment.getApplication();
        // Firebase is initialised through its init provider before the services or
        // FirebaseInstanceId.getInstance are used.
        Robolectric.setupContentProvider(FirebaseInitProvider.class);

        // A second push before the first is tapped: the one notification opens the second's story.
        for (String[] message : new String[][]{{"st-1006", "Gulf lender posts higher annual profit"},
                {"st-1009", "Podcast: Building a first portfolio"}}) {
            // The service takes the shown text from the message extra and the story id from id.
            Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from", "sender-1")
                    .putExtra("message", message[1]).putExtra("id", message[0]);
            // startCommand hands the intent to the created service as a started command.
            Robolectric.buildService(ZawyaFirebaseMessagingService.class, push).create().startCommand(0, 1);
        }
        ShadowNotificationManager notifications = shadowOf((NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE));
        List<Notification> posted = notifications.getAllNotifications();
        // Two pushes leave one notification, so the second replaced the first instead of adding
        // another.
        assertEquals(1, posted.size());
        assertEquals("Podcast: Building a first portfolio",
                posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // getSavedIntent gives the Intent wrapped in the notification's PendingIntent without
        // firing it.
        Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(DetailScreenActivity.class.getName(), open.getComponent().getClassName());
        Activity story = startActivity(open);
        waitFor("the story", () -> story.findViewById(R.id.title) != null && "Podcast: Building a first portfolio"
                .equals(((TextView) story.findViewById(R.id.title)).getText().toString()));
        // The story screen fetched the story named by the second push's id.
        assertTrue(server.getRequests().contains("GET /zapi/v1/story/st-1009"));
        screenshot(story, "story-push");

        // A push naming no story opens the detail screen with no pages.
        Robolectric.buildService(ZawyaFirebaseMessagingService.class, new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("from", "sender-1").putExtra("message", "Markets close early")).create().startCommand(0, 1);
        // Index 0 again, because the push without an id also replaced the single notification.
        Activity empty = startActivity(shadowOf(notifications.getAllNotifications().get(0).contentIntent).getSavedIntent());
        assertEquals(0, ((ViewPager) empty.findViewById(R.id.view_pager)).getAdapter().getCount());

        // Cleared so that request 0 below is the registration.
        server.clearRequests();
        Robolectric.buildService(ZawyaFirebaseInstanceIdService.class,
                new Intent("com.google.firebase.INSTANCE_ID_EVENT")).create().startCommand(0, 1);
        // The registration completes after the service starts, so the test waits until the stored
        // endpoint appears.
        waitFor("the endpoint", () -> PreferencesManager.getRealPreference(context, "endpoint_arn", null) != null);
        String token = FirebaseInstanceId.getInstance().getToken();
        String register = server.getRequests().get(0);
        // The logged request holds the method and path followed by the JSON body, which must carry
        // the current token.
        assertTrue(register, register.startsWith("POST /zapi/v1/pushNotification/register/ ")
                && register.contains("\"token\":\"" + token + "\""));
        String endpoint = PreferencesManager.getRealPreference(context, "endpoint_arn", null);
        // The stub server keys registered devices by endpoint, so the stored endpoint must lead
        // back to this token.
        assertEquals(token, server.getDevices().get(endpoint).get("token").asText());
    }
}
