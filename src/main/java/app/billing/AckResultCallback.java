package app.billing;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.f_2;

import paysdk.PayListener;

import java.util.Objects;

public final class AckResultCallback {
    public final BillingManager repository;
    public final Purchase purchase;
    public final PayListener order;

    /**
     * Only response code 0 counts as success. Any other code goes to notifyFailure unchanged, with
     * the same order listener.
     */
    public final void handleResult(f_2 billingResult) {
        BillingManager billingManager = this.repository;
        PayListener order = this.order;
        // The manager must be non-null, or this throws before either notify call runs.
        Objects.requireNonNull(billingManager);
        int responseCode = billingResult.a;
        if (responseCode == 0) {
            billingManager.notifySuccess(order);
            return;
        }
        billingManager.notifyFailure(responseCode, order);
    }

    public AckResultCallback(BillingManager billingManager, Purchase purchase, PayListener order, String str) {
        this.repository = billingManager;
        this.purchase = purchase;
        this.order = order;
    }
}
