/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessaging. There is no FCM server here: the
 * token is the one last handed to FirebaseMessagingService.onNewToken, as the system would
 * hand it in; getToken's task completes with it once there is one.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private TaskCompletionSource<String> token = new TaskCompletionSource<>();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public synchronized Task<String> getToken() {
        return token.getTask();
    }

    synchronized void onNewToken(String newToken) {
        if (!token.trySetResult(newToken)) {
            token = new TaskCompletionSource<>();
            token.setResult(newToken);
        }
    }
}
