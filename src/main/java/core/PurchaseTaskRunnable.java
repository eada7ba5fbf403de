/*
 * Carries a billing manager and a purchase as untyped fields and, when run, passes the purchase to
 * BillingManager.handlePurchase as a "subs" item.
 */
package core;

import com.android.billingclient.api.Purchase;

import app.billing.BillingManager;

/**
 * Handles a purchase as a subscription once its details have been queried (kind 3).
 */
public final class PurchaseTaskRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final int kind;

    public PurchaseTaskRunnable(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // The casts throw ClassCastException if first or second hold other types.
        BillingManager billingManager = (BillingManager) this.first;
        Purchase purchase = (Purchase) this.second;
        billingManager.handlePurchase(purchase, "subs", true, false);
    }
}
