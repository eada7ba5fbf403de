/*
 * Reports the result of a purchase restore from PayHelper on the activity's lifecycleScope.
 * Failure and no-order results wait 200 ms, then on the main thread dismiss subscribeFragment if
 * it exists and show a toast. Success hands off to RecoverSuccessHandler.
 */
package com.telrenia.android.localnews.ui.vip

import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.en.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pay.PayHelper
import app.utils.NewsViewUtils.showTextToast

class VipPayListener(private val activity: VipActivity) :
    PayHelper.PayCallback {

    /**
     * 恢复订阅失败
     */
    override fun onError() {
        activity.lifecycleScope.launch {
            // If the activity is destroyed during this pause, the coroutine is cancelled and
            // neither the dismiss nor the toast happens.
            delay(200)
            withContext(Dispatchers.Main) {
                activity.subscribeFragment?.dismiss()
                showTextToast(activity.getString(R.string.App_Subscribe_Recover_Fail))
            }
        }
    }

    override fun onSuccess() {
        activity.lifecycleScope.launch {
            RecoverSuccessHandler(activity).handle()
        }
    }

    /**
     * 没有订单
     */
    override fun onEmpty() {
        activity.lifecycleScope.launch {
            delay(200)
            withContext(Dispatchers.Main) {
                activity.subscribeFragment?.dismiss()
                showTextToast(activity.getString(R.string.App_Subscribe_No_Order))
            }
        }
    }
}
