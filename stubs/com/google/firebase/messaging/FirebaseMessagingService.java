package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Firebase Messaging's service base (push can't be had here). The app's subclass,
 * declared in the manifest for com.google.firebase.MESSAGING_EVENT, is handed what FCM delivers as
 * the intent that starts it: a new token (action com.google.firebase.messaging.NEW_TOKEN, extra
 * "token") to onNewToken, anything else as a message to onMessageReceived; each on a thread of
 * its own, as FCM does.
 */
public class FirebaseMessagingService extends Service {
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new Thread(() -> {
            if (intent != null && ACTION_NEW_TOKEN.equals(intent.getAction())) {
                onNewToken(intent.getStringExtra("token"));
            } else if (intent != null) {
                // The message carries none of the intent's extras, unlike FCM's RemoteMessage,
                // which holds the delivered data.
                onMessageReceived(new RemoteMessage());
            }
            stopSelf(startId);
        }, "FirebaseMessagingService").start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
