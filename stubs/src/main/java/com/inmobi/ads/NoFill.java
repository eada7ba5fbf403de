/* Part of the InMobi stand-in: answers a load with no fill, later on the main thread. */
package com.inmobi.ads;

import android.os.Handler;
import android.os.Looper;

import com.inmobi.ads.listeners.AdEventListener;

final class NoFill {
    private NoFill() {
    }

    static <T> void post(final AdEventListener<T> listener, final T ad) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoadFailed(ad, new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.NO_FILL));
            }
        });
    }
}
