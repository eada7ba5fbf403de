/*
 * Receives purchase outcomes for a PayParam: a completed purchase, a failure with code, sub-code
 * and message, or the pay-center callback with its success flag and ack data.
 */
package paysdk;

import com.android.billingclient.api.Purchase;
import com.telrenia.paysdk.core.model.GoogleAckModel;
import com.telrenia.paysdk.core.model.PayCenterData;

public interface PayResultListener {
    void onPurchased(PayParam payParam, Purchase purchase);

    void onPurchaseFailed(PayParam payParam, int code, int subCode, String message);

    void onPayCallback(PayParam payParam, boolean success, PayCenterData payCenterData, GoogleAckModel ackModel);
}
