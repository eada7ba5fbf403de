/*
 * Submits a comment report. It shows the dialog's loading fragment, then on the IO dispatcher
 * posts the news, comment and reply ids with a random client id and the reason. Afterwards it
 * dismisses the loading fragment and shows a toast. Only a successful result also hides the
 * comment and closes the dialog.
 */
package app.dialog

import app.news.api.NewsApiProvider
import com.telrenia.android.localnews.en.R
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.utils.NewsViewUtils

class ReportCommentSubmitAction(private val dialog: ReportCommentDialog, private val reason: Int) {

    suspend operator fun invoke() {
        // 显示loading
        (dialog.eventBus.value as LoadingDialogFragment).showDialog(dialog.parentFragmentManager)

        // 执行请求
        val result = withContext(Dispatchers.IO) {
            val requestParam: HashMap<String, String> = HashMap()
            requestParam["news_id"] = dialog.newsId.toString()
            requestParam["comment_id"] = dialog.commentId.toString()
            requestParam["reply_id"] = dialog.userId.toString()
            // A new UUID is made on each call, so repeated submissions carry different client_id
            // values.
            requestParam["client_id"] = UUID.randomUUID().toString()
            requestParam["reason"] = reason.toString()
            NewsApiProvider.execute { reportInteraction(requestParam) }
        }

        // 判断请求结果
        val response = result.data
        val error = result.error

        // 取消loading
        (dialog.eventBus.value as LoadingDialogFragment).dismiss()

        // Success needs code 0 and non-null data. An error, a missing response or any other code
        // shows the failure toast and leaves the dialog open.
        when {
            error != null || response == null -> NewsViewUtils.showIconToast(R.string.App_Report_Submit_Fail)
            response.code == 0 && (null != response.data) -> {
                NewsViewUtils.showIconToast(R.string.App_Report_Submit_Success)
                dialog.hideComment()
                dialog.dismiss()
            }
            else -> NewsViewUtils.showIconToast(R.string.App_Report_Submit_Fail)
        }
    }
}
