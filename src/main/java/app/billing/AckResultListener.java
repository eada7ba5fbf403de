/*
 * Turns the result of a Play Billing acknowledgement into a notification for one PayListener
 * through BillingManager. A response code of 0 is reported as success. Any non-zero code is passed
 * on to notifyFailure unchanged, together with the same listener.
 */
package app.billing;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

import paysdk.PayListener;

import java.util.Objects;

public final class AckResultListener implements AcknowledgePurchaseResponseListener {
    public final BillingManager repository;
    public final Purchase purchase;
    public final PayListener order;

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        BillingManager billingManager = this.repository;
        PayListener order = this.order;
        // Stops with NullPointerException if the BillingManager reference is null.
        Objects.requireNonNull(billingManager);
        int responseCode = billingResult.getResponseCode();
        if (responseCode == 0) {
            billingManager.notifySuccess(order);
            return;
        }
        billingManager.notifyFailure(responseCode, order);
    }

    public AckResultListener(BillingManager billingManager, Purchase purchase, PayListener order, String str) {
        this.repository = billingManager;
        this.purchase = purchase;
        this.order = order;
    }
}
