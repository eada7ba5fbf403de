package tasks;

import android.util.Log;

import pay.PayHelper;

/**
 * Logs, on the main thread, whether Play services are available before purchases are repaired.
 */
public final class GoogleServiceRunnable implements Runnable {
    public static final GoogleServiceRunnable INSTANCE = new GoogleServiceRunnable();

    @Override
    public final void run() {
        Log.d("PayHelper", "google service " + PayHelper.INSTANCE.isGoogleServiceAvailable());
    }
}
