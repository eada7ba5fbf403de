/*
 * Turns PayHelper's result for a VIP purchase into UI feedback on the activity's lifecycleScope.
 * Success dismisses subscribeFragment, shows a toast and recreates the activity. Errors dismiss it
 * and pick a toast by code. Code -2 reads and writes skuRef, so whoever holds the same ref shares
 * the last failed sku, and repeat toasts for it are suppressed.
 */
package com.telrenia.android.localnews.ui.vip

import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.network.rsp.pay.SkuItem
import com.telrenia.android.localnews.network.rsp.pay.UserPower
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import pay.PayHelper
import app.utils.NewsViewUtils.showTextToast

/**
 * item is cast to SkuItem only in the -2 branch, and there it must be a SkuItem or the cast
 * throws.
 */
class VipSkuListener(
    private val activity: VipActivity,
    private val skuRef: Ref.ObjectRef<String>,
    private val item: Any
) : PayHelper.VipCallback {

    /**
     * Cancelling leaves subscribeFragment open and shows no toast.
     */
    override fun onCancel() {

    }

    override fun onSuccess(power: UserPower?) {
        activity.lifecycleScope.launch {
            activity.subscribeFragment?.dismiss()
            showTextToast(
                activity.getString(R.string.App_Subscribe_Success)
            )
            activity.recreate()
        }
    }

    override fun onError(code: Int, extra: Int) {
        activity.lifecycleScope.launch {
            activity.subscribeFragment?.dismiss()
            // After a -2 for sku A, another -2 for A shows no toast, while a -2 for sku B does.
            when (code) {
                -2 -> {
                    // 同一商品只提示一次失败
                    if (!TextUtils.equals(skuRef.element, (item as SkuItem).sku)) {
                        showTextToast(
                            activity.getString(
                                R.string.App_Subscribe_Fail
                            )
                        )
                    }
                    skuRef.element = (item as SkuItem).sku
                }
                -1 -> {
                    showTextToast(
                        activity.getString(R.string.App_Subscribe_Fail)
                    )
                }
                -103 -> {
                    showTextToast(
                        activity.getString(R.string.App_Subscribing)
                    )
                }
                else -> {
                    showTextToast(
                        activity.getString(
                            R.string.App_Subscribe_Fail
                        )
                    )
                }
            }
        }
    }
}
