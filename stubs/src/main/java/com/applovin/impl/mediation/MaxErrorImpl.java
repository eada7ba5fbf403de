/* Stand-in for AppLovin MAX's MaxErrorImpl: the error the stand-in ads report (no fill). */
package com.applovin.impl.mediation;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxErrorImpl implements MaxError {
    /** MAX's code for "no ad to show". */
    public static final int NO_FILL = 204;

    private final int code;
    private final String message;

    public MaxErrorImpl(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    /** Answers a load with no fill, later on the main thread, as the SDK does. */
    public static void postNoFill(final MaxAdListener listener, final String adUnitId) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoadFailed(adUnitId, new MaxErrorImpl(NO_FILL, "No Fill"));
            }
        });
    }
}
