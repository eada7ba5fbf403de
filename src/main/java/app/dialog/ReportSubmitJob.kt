/*
 * Sends a user's report on a news item and shows the outcome as a toast. The request carries the
 * dialog's news id and the trimmed text typed into the report box. It goes through RequestHost
 * with NewsApiProvider's defaults. Each toast is posted on the main dispatcher, because this
 * suspend function may resume on another thread.
 */
package app.dialog

import app.binding.ReportDialogBinding
import app.news.api.NewsApiProvider
import app.request.RequestHost
import app.utils.NewsViewUtils.showTextToast
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.en.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

    suspend fun reportSubmitJob(news: CustomReportDialogFragment, binding: ReportDialogBinding) {
        val params = hashMapOf<String, String>()
        params["news_id"] = news.newsId.toString()
        params["content"] = binding.content.text.toString().trim()
        val reportSubmit = RequestHost.executeWithDefaults(NewsApiProvider) {  reportUntrueNews(params) }
        val response = reportSubmit.data
        // A transport error and a missing body both count as failure, and the function returns
        // early.
        if (reportSubmit.error != null || response == null) {
            withContext(Dispatchers.Main) {
                showTextToast(NewsApplication.helper.context().getString(R.string.App_Report_Submit_Fail))
            }
            return
        }
        // Only code 0 counts as success, and any other code shows the same failure toast.
        if (response.code == 0) {
            withContext(Dispatchers.Main) {
                showTextToast(NewsApplication.helper.context().getString(R.string.App_Report_Submit_Success))
            }
        } else {
            withContext(Dispatchers.Main) {
                showTextToast(NewsApplication.helper.context().getString(R.string.App_Report_Submit_Fail))
            }
        }
    }
