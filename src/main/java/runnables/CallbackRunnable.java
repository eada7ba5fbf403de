/*
 * Holds a callback and a number so the onProgress call can be posted as a Runnable and run later.
 */
package runnables;

import app.sdk.net.RepairCallback;

/**
 * Reports a failed repair item to its RepairCallback.
 */
public final class CallbackRunnable implements Runnable {
    public final RepairCallback callback;
    public final int progress;

    public CallbackRunnable(RepairCallback callback, int progress) {
        this.callback = callback;
        this.progress = progress;
    }

    @Override
    public final void run() {
        // A null callback makes the run do nothing.
        if (callback != null) {
            callback.onProgress(progress);
        }
    }
}
