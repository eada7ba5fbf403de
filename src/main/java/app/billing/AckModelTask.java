/*
 * Wraps one AckModel as a Callable, so the acknowledgement can run off the calling thread; the
 * task's result is whatever ackWithRetry returns for the model with the fixed argument 3.
 */
package app.billing;

import com.telrenia.paysdk.core.model.AckModel;

import paysdk.PayAckHelper;

import java.util.concurrent.Callable;

public final class AckModelTask implements Callable {
    public final AckModel ackModel;

    @Override
    public final Object call() {
        return PayAckHelper.ackWithRetry(this.ackModel, 3);
    }

    public AckModelTask(AckModel ackModel) {
        this.ackModel = ackModel;
    }
}
