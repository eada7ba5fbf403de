/*
 * Implements both a result callback and an ad-info listener with bodies that ignore every event,
 * so one instance can be handed to any code that needs either listener when no reaction is wanted.
 */
package callbacks;

import com.facebook.FacebookException;
import com.optimobi.ads.ad.data.OptAdInfoInner;

import app.callbacks.ResultCallback;

import adlisteners.AdError;
import adlisteners.AdInfoListener;

public final class NoOpCallback implements ResultCallback, AdInfoListener {
    public static final int[] ATTRIBUTES = {16842948};

    @Override
    public void onAdFailed(OptAdInfoInner optAdInfoInner, OptAdInfoInner optAdInfoInner2, AdError adError) {
    /**
     * no-op
     */
    }

    @Override
    public void onError(FacebookException facebookException) {
        /**
         * no-op
         */
    }

    @Override
    public void onAdReady(
        OptAdInfoInner optAdInfoInner, OptAdInfoInner optAdInfoInner2) {
        /**
         * no-op
         */
    }

    @Override
    public void onCancel() {
        /**
         * no-op
         */
    }

    @Override
    public void onSuccess(Object obj) {
        // The cast is the only work done here, so a non-null argument that is not a Sharer.Result
        // throws ClassCastException.
        com.facebook.share.Sharer.Result result = (com.facebook.share.Sharer.Result) obj;
        /**
         * no-op
         */
    }
}
