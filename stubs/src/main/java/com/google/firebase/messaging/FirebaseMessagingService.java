/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService. Nothing delivers pushes
 * here; a message or token is handed in by calling onMessageReceived or onNewToken, as the
 * system would. A new token becomes the one FirebaseMessaging.getToken answers.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
        FirebaseMessaging.getInstance().onNewToken(token);
    }
}
