/*
 * A Callable that readies the shared billing manager and purchase dispatcher for one purchase. It
 * then posts a dispatch task carrying the call to the manager's main handler and returns null.
 */
package paysdk;

import android.text.TextUtils;

import java.util.Objects;
import java.util.concurrent.Callable;

import app.billing.BillingManager;
import app.billing.PurchaseDispatcher;
import app.tasks.DispatchTask;

public final class PaySubmitTask implements Callable {
    public final PayCall params;

    @Override
    public final Object call() {
        PayCall call = this.params;
        BillingManager billingManager = call.payManager;
        Objects.requireNonNull(billingManager);
        Objects.requireNonNull(call.payParam);

        String str = billingManager.userId = null;
        if (TextUtils.isEmpty(str)) {
            str = "";
            billingManager.userId = str;
        }

        PurchaseDispatcher dispatcher = PurchaseDispatcher.INSTANCE;
        // Clearing first leaves this call's callback as the dispatcher's only listener, so an
        // earlier submit stops receiving results.
        dispatcher.listeners.clear();
        PayResultListener callback = call.callback;
        dispatcher.listeners.add(callback);
        billingManager.mainHandler.post(new DispatchTask(billingManager, call, 3));
        return null;
    }

    public PaySubmitTask(PayCall call) {
        super();
        this.params = call;
    }
}
