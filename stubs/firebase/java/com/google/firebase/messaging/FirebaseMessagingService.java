/*
 * Stand-in for Firebase's messaging service (com.google.firebase.messaging), part of the push
 * client library no registry serves at the API this app calls. A push is delivered the way the
 * real push service delivers it: by starting the app's declared subclass of this service with the
 * messaging action and the message in the intent's extras.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns each intent started with {@link #ACTION_MESSAGE} into a {@link RemoteMessage} and passes
 * it to {@link #onMessageReceived(RemoteMessage)} on the main thread, then stops. The string
 * extra "from" is the sender; every other string extra is one data entry. Extras of other types
 * are left out, as a push payload holds only strings.
 */
public class FirebaseMessagingService extends Service {

    /** The action the app's manifest declares for its subclass of this service. */
    public static final String ACTION_MESSAGE = "com.google.firebase.MESSAGING_EVENT";

    private static final String EXTRA_FROM = "from";

    /**
     * Called for every message received.
     */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_MESSAGE.equals(intent.getAction())) {
            String from = null;
            Map<String, String> data = new HashMap<>();
            Bundle extras = intent.getExtras();
            if (extras != null) {
                for (String key : extras.keySet()) {
                    Object value = extras.get(key);
                    if (!(value instanceof String)) {
                        continue;
                    }
                    if (EXTRA_FROM.equals(key)) {
                        from = (String) value;
                    } else {
                        // The library keeps collapse_key, message_type and "google."-prefixed keys
                        // out of the data; here every string extra but "from" goes in.
                        data.put(key, (String) value);
                    }
                }
            }
            onMessageReceived(new RemoteMessage(from, data));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
