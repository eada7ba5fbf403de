/*
 * Adapts the pay SDK's purchase listener to a VipCallback. A failed purchase forwards its
 * pay-center and Google codes to onError. When the SDK delivers its pay callback, the ack model
 * goes to scheduleAckCheck, which waits for server-side VIP before acknowledging.
 */
package pay

import com.android.billingclient.api.Purchase
import com.telrenia.paysdk.core.model.GoogleAckModel
import com.telrenia.paysdk.core.model.PayCenterData
import paysdk.PayParam
import paysdk.PayResultListener

class PayListenerImpl(
    private val callback: PayHelper.VipCallback,
    firebaseUid: String
) : PayResultListener {
    override fun onPurchased(payParam: PayParam, purchase: Purchase) {
        callback.onCancel()
    }

    override fun onPurchaseFailed(payParam: PayParam?, payCenterCode: Int, googleCode: Int, msg: String?) {
        callback.onError(payCenterCode, googleCode)
    }

    override fun onPayCallback(
        payParam: PayParam,
        isPurchased: Boolean,
        purchaseData: PayCenterData,
        ackModel: GoogleAckModel?
    ) {
        PayHelper.scheduleAckCheck(callback, ackModel)
    }
}
