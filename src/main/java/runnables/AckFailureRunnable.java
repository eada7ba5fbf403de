package runnables;

import android.util.Log;

import com.telrenia.paysdk.core.model.GoogleAckModel;

/**
 * Posted on the main thread once Play has answered the acknowledge or consume of a checked
 * purchase: kind 1 failed, kind 3 succeeded.
 */
public final class AckFailureRunnable implements Runnable {
    public final GoogleAckModel model;
    public final int kind;

    public AckFailureRunnable(GoogleAckModel model, int kind) {
        this.model = model;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Log.d("PayHelper", (kind == 3 ? "ack success " : "ack fail ") + model.getSku());
    }
}
