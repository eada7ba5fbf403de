package paysdk;

import com.android.billingclient.api.Purchase;
import com.telrenia.paysdk.core.model.GoogleAckModel;
import com.telrenia.paysdk.core.model.PayCenterData;

/**
 * Receives purchase, error and acknowledgement outcomes for one PayParam.
 */
public interface PayResultListener {
    void onPurchase(PayParam payParam, Purchase purchase);

    void onPayError(PayParam payParam, int code, int subCode, String message);

    void onAckResult(PayParam payParam, boolean success, PayCenterData payCenterData, GoogleAckModel ackModel);
}
