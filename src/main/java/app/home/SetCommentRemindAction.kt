/*
 * Sends the remind setting for one comment reply and reports the result to NoticeViewModel. invoke
 * turns the loading flag on, calls setCommentRemind on the IO dispatcher, turns the flag off and
 * then posts a Triple of success, commentId and replyId.
 */
package app.home

import app.news.api.NewsApiProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetCommentRemindAction(
    private val viewModel: NoticeViewModel,
    private val commentId: Long,
    private val replyId: Long,
    private val newsId: Long,
    private val notice: Boolean
) {

    suspend fun invoke() {
        viewModel.loadingData.postValue(true)
        val response = withContext(Dispatchers.IO) {
            // notice_flag is "1" when notice is true and "0" otherwise.
            val params = hashMapOf("news_id" to newsId.toString(), "comment_id" to commentId.toString(), "reply_id" to replyId.toString(), "notice_flag" to (if (notice) "1" else "0"))
            NewsApiProvider.executeWithDefaults {
                setCommentRemind(params)
            }
        }

        viewModel.loadingData.postValue(false)
        // A non-null second component or a null first component means failure; success also needs
        // code 0 and non-null data.
        if (response.component2() != null || response.component1() == null) {
            viewModel.resultTripleData.postValue(Triple(false, commentId, replyId))
        } else {
            if (response.component1()?.code == 0 && response.component1()?.data != null) {
                viewModel.resultTripleData.postValue(Triple(true, commentId, replyId))
            } else {
                viewModel.resultTripleData.postValue(Triple(false, commentId, replyId))
            }
        }

        return Unit
    }
}
