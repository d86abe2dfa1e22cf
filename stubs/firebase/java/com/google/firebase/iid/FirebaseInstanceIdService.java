/*
 * Stand-in for Firebase's instance id service (com.google.firebase.iid), part of the push client
 * library no registry serves at the API this app calls. The real service is started by the push
 * service when the token changes; here whoever starts the app's declared service with the
 * instance-id action plays that part.
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Calls {@link #onTokenRefresh()} each time it is started with {@link #ACTION_TOKEN_REFRESH}, on
 * the main thread, then stops.
 */
public class FirebaseInstanceIdService extends Service {

    /** The action the app's manifest declares for its subclass of this service. */
    public static final String ACTION_TOKEN_REFRESH = "com.google.firebase.INSTANCE_ID_EVENT";

    /**
     * Called when the token of this install may have changed; subclasses read it again with
     * {@code FirebaseInstanceId.getInstance().getToken()}.
     */
    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_TOKEN_REFRESH.equals(intent.getAction())) {
            onTokenRefresh();
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
