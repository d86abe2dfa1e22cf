/*
 * Turns incoming FCM data messages into a system notification that opens DetailScreenActivity on
 * the pushed story. onMessageReceived passes any message with data to sendNotification.
 * sendNotification reads "message" for the text and calls getNotificationIntent, which reads "id"
 * to build a one-story list for the detail screen. On Android O and above, a channel is created
 * each time before the notification is posted.
 */
package com.dortevan.zawya.rest.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dortevan.zawya.R;
import com.dortevan.zawya.rest.models.Story;
import com.dortevan.zawya.story.DetailScreenActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ZawyaFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "ZawyaFirebaseMsgService";
    /**
     * ORIGIN and NOTIFICATION form an extra key and value that mark the detail screen as opened
     * from a notification.
     */
    private static final String ORIGIN = "Origin";
    private static final String NOTIFICATION = "Notification";

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "onMessageReceived, From: " + remoteMessage.getFrom());

        // Only messages with a non-empty data map produce a notification; a message without data
        // is just logged.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "onMessageReceived, Message data payload: " + remoteMessage.getData());
            sendNotification(remoteMessage);
        }
    }

    /**
     * Logs completion of a short-lived task.
     */
    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     */
    private void sendNotification(RemoteMessage notificationPayload) {
        try {

            // The data map becomes a JSONObject so its fields can be read by key.
            JSONObject jsonObject = new JSONObject(notificationPayload.getData());

            // A missing "message" key throws JSONException, which the catch below swallows, so no
            // notification is shown.
            String remotePushMessage = (String) jsonObject.get("message");
            String channelId = "zawya_channel_01";
            Intent notificationIntent = getNotificationIntent(jsonObject);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Channels exist only from Android O onward; creating a channel with an id that
            // already exists does not add a second one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_HIGH;
                String channelName = "zawya_channel";
                NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
                channel.setDescription("Zawya News Channel");
                channel.enableLights(true);
                channel.setLightColor(Color.RED);
                channel.enableVibration(true);
                // The pattern alternates off and on durations in milliseconds, starting with a 100
                // ms wait.
                channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                channel.setShowBadge(false);
                notificationManager.createNotificationChannel(channel);
            }

            Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(this, channelId)
                    .setSmallIcon(R.mipmap.app_icon_optional)
                    .setContentTitle("ZAWYA")
                    .setContentText(remotePushMessage)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(PendingIntent.getActivity(this, 0 /* Request code */, notificationIntent,
                            PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT));

            // The fixed notification id 0 makes each new push replace the previous one, so at most
            // one of these notifications is shown at a time.
            notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a list holding one Story that has only its id set, and places it at position 0 in the
     * bundle for the detail screen. If "id" is missing, the exception is logged and the list stays
     * empty, but the intent is still built.
     */
    private Intent getNotificationIntent(JSONObject jsonObject){
        ArrayList<Story> stories = new ArrayList<>();
        try {
            String storyId = (String) jsonObject.get("id");
            Story story = new Story();
            story.id = storyId;
            stories.add(story);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Bundle bundle = new Bundle();
        bundle.putInt("detail_position", 0);
        bundle.putParcelableArrayList("data_source_list", stories);
        // parent_page is set to this service's log tag, identifying the sender to the detail
        // screen.
        bundle.putString("parent_page", TAG);
        bundle.putString(ORIGIN, NOTIFICATION);

        final Intent intent = new Intent(getBaseContext(), DetailScreenActivity.class);
        // CLEAR_TOP brings an existing DetailScreenActivity in the task to the front, dropping the
        // activities above it, instead of stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction(Intent.ACTION_VIEW);
        intent.putExtras(bundle);

        return intent;
    }
}
