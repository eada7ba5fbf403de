/*
 * A single shared instance forwards every result callback, in list order, to each registered
 * PayResultListener; BillingManager sends all its outcomes here.
 */
package app.billing;

import com.android.billingclient.api.Purchase;
import com.telrenia.paysdk.core.model.GoogleAckModel;
import com.telrenia.paysdk.core.model.PayCenterData;

import paysdk.PayParam;
import paysdk.PayResultListener;

import java.util.concurrent.CopyOnWriteArrayList;

public final class PurchaseDispatcher implements PayResultListener {
    public static final PurchaseDispatcher INSTANCE = new PurchaseDispatcher();
    /**
     * Entries are cast to PayResultListener on dispatch, so any other object stored here throws
     * ClassCastException.
     */
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList<>();

    @Override
    public final void onPurchased(PayParam payParam, Purchase purchase) {
        // size() is read again on every pass, so a listener added during dispatch is also called
        // in the same pass.
        for (int i = 0; i < this.listeners.size(); i++) {
            ((PayResultListener) this.listeners.get(i)).onPurchased(payParam, purchase);
        }
    }

    @Override
    public final void onPurchaseFailed(PayParam payParam, int code, int billingResponse, String errMsg) {
        for (int i = 0; i < this.listeners.size(); i++) {
            ((PayResultListener) this.listeners.get(i)).onPurchaseFailed(payParam, code, billingResponse, errMsg);
        }
    }

    @Override
    public final void onPayCallback(PayParam payParam, boolean authToken, PayCenterData payCenterData, GoogleAckModel googleAckModel) {
        for (int i = 0; i < this.listeners.size(); i++) {
            ((PayResultListener) this.listeners.get(i)).onPayCallback(payParam, authToken, payCenterData, googleAckModel);
        }
    }
}
