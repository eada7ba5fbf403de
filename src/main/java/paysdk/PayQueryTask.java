/*
 * A Callable that enqueues a product query on its billing manager's connector. It returns null, so
 * the future itself carries no result.
 */
package paysdk;

import java.util.concurrent.Callable;

public final class PayQueryTask implements Callable {
    public final QueryCall queryCall;

    @Override
    public final Object call() {
        QueryCall call = this.queryCall;
        call.payManager.connector.enqueue(call);
        return null;
    }

    public PayQueryTask(QueryCall queryCall) {
        super();
        this.queryCall = queryCall;
    }
}
