/*
 * Asks the server to delete every remind on the IO dispatcher, with the view model's loadingData
 * set true before the request and false after it returns. The outcome goes to stateData, which is
 * true only when no error occurred, a response arrived, its code is 0 and it carries data, and
 * false otherwise.
 */
package app.home

import app.news.api.NewsApiProvider
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteAllRemindTask(private val viewModel: NoticeViewModel) {

    suspend fun run() {
        viewModel.loadingData.postValue(true)
        val response = withContext(Dispatchers.IO) {
            val localRequestParams: HashMap<String, String> = HashMap()
            // Sends remind_id 0 and delete_all 1, unlike the single delete, which sends the real
            // id and delete_all 0.
            localRequestParams["remind_id"] = "0"
            localRequestParams["delete_all"] = "1"
            NewsApiProvider.executeWithDefaults {
                deleteRemind(localRequestParams)
            }
        }
        val baseResponse: BaseResponse<Void>? = response.data
        val throwable: Exception? = response.error
        viewModel.loadingData.postValue(false)
        if (throwable == null && baseResponse != null) {
            if (baseResponse.code == 0 && baseResponse.data != null) {
                viewModel.stateData.postValue(true)
            } else {
                viewModel.stateData.postValue(false)
            }
        } else {
            viewModel.stateData.postValue(false)
        }
    }
}
