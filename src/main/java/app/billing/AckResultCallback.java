/*
 * Receives the reply to a Play Billing consume request for one order and passes it to
 * BillingManager. Response code 0 leads to notifySuccess with the stored PayListener. Any other
 * code goes to notifyFailure together with that listener, so the code reaches the caller.
 */
package app.billing;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;

import paysdk.PayListener;

import java.util.Objects;

public final class AckResultCallback implements ConsumeResponseListener {
    public final BillingManager repository;
    public final Purchase purchase;
    public final PayListener order;

    @Override
    public final void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        BillingManager billingManager = this.repository;
        PayListener order = this.order;
        // A null BillingManager throws NullPointerException here, before any listener is notified.
        Objects.requireNonNull(billingManager);
        int responseCode = billingResult.getResponseCode();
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
