/*
 * Receives the reply to a Play Billing acknowledge request for one order and reports it through
 * BillingManager. Code 0 calls notifySuccess for the stored PayListener. Every other code is
 * handed to notifyFailure with that listener, so the failure reason is kept.
 */
package app.billing;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

import paysdk.PayListener;

import java.util.Objects;

public final class AckResultHandler implements AcknowledgePurchaseResponseListener {
    public final BillingManager repository;
    public final Purchase purchase;
    public final PayListener order;

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        BillingManager billingManager = this.repository;
        PayListener order = this.order;
        // Throws NullPointerException when built without a BillingManager, so no notification is
        // sent.
        Objects.requireNonNull(billingManager);
        int responseCode = billingResult.getResponseCode();
        if (responseCode == 0) {
            billingManager.notifySuccess(order);
            return;
        }
        billingManager.notifyFailure(responseCode, order);
    }

    public AckResultHandler(BillingManager billingManager, Purchase purchase, PayListener order, String str) {
        this.repository = billingManager;
        this.purchase = purchase;
        this.order = order;
    }
}
