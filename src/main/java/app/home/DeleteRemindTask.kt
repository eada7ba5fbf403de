/*
 * Deletes one remind by id on the server, using the IO dispatcher and the same request helper as
 * the bulk delete. loadingData is set true before the request and false once it returns.
 * refreshPairData then receives the remind id paired with the result, which is true only when no
 * error occurred and the response has code 0 and non-null data.
 */
package app.home

import app.news.api.NewsApiProvider
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteRemindTask(
    private val viewModel: NoticeViewModel,
    private val remindId: Long
) {

    suspend fun run() {
        viewModel.loadingData.postValue(true)
        val response = withContext(Dispatchers.IO) {
            val localRequestParams: HashMap<String, String> = HashMap()
            // The id is sent as decimal text, so 42L becomes "42".
            localRequestParams["remind_id"] = remindId.toString()
            localRequestParams["delete_all"] = "0"
            NewsApiProvider.executeWithDefaults {
                deleteRemind(localRequestParams)
            }
        }
        val baseResponse: BaseResponse<Void>? = response.data
        val throwable: Exception? = response.error
        viewModel.loadingData.postValue(false)
        if (throwable == null && baseResponse != null) {
            if (baseResponse.code == 0 && baseResponse.data != null) {
                viewModel.refreshPairData.postValue(Pair(remindId, true))
            } else {
                viewModel.refreshPairData.postValue(Pair(remindId, false))
            }
        } else {
            viewModel.refreshPairData.postValue(Pair(remindId, false))
        }
    }
}
