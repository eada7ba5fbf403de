/*
 * Callback contract with separate success, cancel and Facebook error outcomes.
 */
package app.callbacks

import com.facebook.FacebookException

interface ResultCallback<RESULT> {
    // 成功时回调
    fun onSuccess(result: RESULT)

    // 取消的时候回调
    fun onCancel()

    // 错误的时候回调
    fun onError(error: FacebookException)
}
