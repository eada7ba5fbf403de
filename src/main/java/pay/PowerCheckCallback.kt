/*
 * Decides each step of the VIP poll that scheduleAckCheck starts. A null or non-VIP answer
 * schedules another syncUserPower until one minute has passed since startTime and then reports
 * onError(-2, -2). A VIP answer reports success and then consumes or acknowledges the purchase
 * through verifyPurchase. Example: an answer 57 s after the start polls again, and a non-VIP
 * answer at 61 s ends with the error.
 */
package pay

import android.os.SystemClock
import com.telrenia.android.localnews.network.rsp.pay.UserPower
import com.telrenia.paysdk.core.model.GoogleAckModel

class PowerCheckCallback(
    private val callback: PayHelper.VipCallback?,
    private val model: GoogleAckModel?,
    private val startTime: Long
) : PayHelper.PowerCallback {

    override fun onResult(userPower: UserPower?) {
        if (userPower == null || userPower.vip != 1) {
            // Keep polling for up to a minute until the server reports VIP
            if (SystemClock.elapsedRealtime() - startTime < 60000) {
                PayHelper.syncUserPower(this)
            } else if (callback != null) {
                callback.onError(-2, -2)
            }
        } else {
            if (callback != null) callback.onSuccess(userPower)
            PayHelper.verifyPurchase(model)
        }
    }
}
