/*
 * Runs an ad network SDK's initialization at most once at a time and passes its result to every
 * caller waiting on it. load answers at once when the loader is ready. Otherwise it queues the
 * callback, and the call that moves state from idle or failed to initializing invokes the
 * subclass's initSdk. The result of initSdk, or an exception it throws, goes to finishLoading.
 * finishLoading records ready or failed under stateLock and then drains the queue with
 * onInitFinished or onInitError, and each result is also reported through AdEventReporter.
 */
package app.ad.loader;

import ads.callback.InitCallback;
import ads.callback.InitError;

import app.analytics.AdEventReporter;

import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class AbstractAdLoader implements AdLoaderContract {

    // 1 = idle, 2 = initializing, 3 = ready, 4 = failed
    public volatile int state = 1;

    /**
     * Callbacks waiting on the current initialization; every finishLoading call empties it.
     */
    public final ConcurrentLinkedQueue<InitCallback> pendingCallbacks = new ConcurrentLinkedQueue<>();

    private final Object stateLock = new Object();

    /**
     * Implementations must eventually call onInitFinished or onInitError, or throw. Otherwise
     * state stays 2 and the queued callbacks are never answered.
     */
    public abstract void initSdk(InitCallback initCallback);

    /**
     * State is recorded before the queue is drained, so a racing load either sees ready and
     * answers directly, or has its queued callback drained here. A null error becomes an
     * empty-message InitError, so onInitError never receives null.
     */
    public final void finishLoading(boolean z10, InitError initError) {
        synchronized (this.stateLock) {
            this.state = z10 ? 3 : 4;
        }
        if (initError == null) {
            initError = InitError.ofMessage("");
        }
        boolean z11 = z10;
        InitError initError2 = initError;
        while (true) {
            InitCallback poll = this.pendingCallbacks.poll();
            if (poll != null) {
                InitCallback initCallback = poll;
                if (z11) {
                    initCallback.onInitFinished(getAdType());
                } else {
                    initCallback.onInitError(getAdType(), initError2);
                }
            } else {
                return;
            }
        }
    }

    @Override
    public final boolean isReady() {
        return this.state == 3;
    }

    @Override
    public final void load(InitCallback initCallback) {
        if (isReady()) {
            initCallback.onInitFinished(getAdType());
            return;
        }
        this.pendingCallbacks.add(initCallback);
        // Only a call made while neither initializing nor ready starts initSdk; later callers wait in the queue.
        // A failed loader (state 4) tries again on the next load.
        boolean startInit;
        boolean becameReady;
        synchronized (this.stateLock) {
            becameReady = this.state == 3;
            startInit = this.state != 2 && !becameReady;
            if (startInit) {
                this.state = 2;
            }
        }
        // The ready check inside the lock catches an initialization that finished between the
        // isReady test and the enqueue. finishLoading runs again so that the callback just queued
        // is answered instead of left waiting.
        if (becameReady) {
            finishLoading(true, null);
        } else if (startInit) {
            try {
                initSdk(new InitCallback() {
                    @Override
                    public final void onInitError(int adType, InitError error) {
                        AbstractAdLoader.this.finishLoading(false, error);
                        AdEventReporter.reportInitResult(adType, false);
                    }

                    @Override
                    public final void onInitFinished(int adType) {
                        AbstractAdLoader.notifyInitSuccess(AbstractAdLoader.this);
                        AdEventReporter.reportInitResult(adType, true);
                    }
                });
            } catch (Throwable th2) {
                // An exception thrown synchronously by initSdk is reported and ends the attempt as
                // failed. Every queued callback then gets an error naming the ad type and the
                // exception message.
                th2.printStackTrace();
                AdEventReporter.reportInitResult(getAdType(), false);
                finishLoading(false, InitError.ofMessage(getAdType() + " init fail:" + th2.getMessage()));
            }
        }
    }

    public static void notifyInitSuccess(AbstractAdLoader abstractAdLoader) {
        abstractAdLoader.finishLoading(true, null);
    }
}
