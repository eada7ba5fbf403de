/*
 * Holds the state and LiveData outputs for the notice screen and the full-news view. loadNotice
 * pages through remind notices on the IO dispatcher: NoticeRequestBuilder reads nextSequence,
 * NoticeResponseHandler fills noticeItems and updates the paging fields, and
 * NoticeTaskErrorHandler posts an empty list on failure. loadFullNews and the remind methods
 * delegate to helper classes that receive this view model.
 */
package app.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.news.api.NewsApiProvider
import app.news.repository.DbNewsRepository
import app.request.RetryPolicy
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NoticeModel
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NoticeViewModel : ViewModel() {

    /**
     * Paging cursor: 0 means the first page, and NoticeResponseHandler replaces it with each
     * response's next_sequence.
     */
    var nextSequence = 0L

    val dbRepository = DbNewsRepository(NewsDb.getInstance(NewsApplication.helper.getContext()))

    val noticeListData = MutableLiveData<List<NoticeModel>>()
    val fullNewsData = MutableLiveData<News>()
    val loadingData = MutableLiveData<Boolean>()
    val refreshPairData = MutableLiveData<Pair<Long, Boolean>>()
    val stateData = MutableLiveData<Boolean>()
    val resultTripleData = MutableLiveData<Triple<Boolean, Long, Long>>()

    /**
     * NoticeResponseHandler appends each page here, so every post carries all the items loaded so
     * far.
     */
    val noticeItems = ArrayList<NoticeModel>()
    /**
     * The newest notice id stored by an earlier load, read only on the first page; it is -1 when
     * nothing was stored or reading failed.
     */
    var lastNoticeId = -1L
    var hasMore = true

    fun loadNotice() {
        if (!hasMore) {
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            // Reading happens before the request, so the handler compares against the previous
            // load's id, not the one it is about to store.
            if (nextSequence == 0L) {
                lastNoticeId = try {
                    MMKV.defaultMMKV().decodeLong("last_notice_id", -1L)
                } catch (e: Exception) {
                    e.printStackTrace()
                    -1L
                }
            }

            NewsApiProvider.collect(NewsApiProvider.asFlow(block = NoticeRequestBuilder(this@NoticeViewModel)),
                RetryPolicy(retryEnabled = true, retryPredicate = NoticeTaskCancellationFilter()),
                NoticeTaskErrorHandler(this@NoticeViewModel),
                NoticeResponseHandler(this@NoticeViewModel))
        }
    }

    suspend fun clearRemind(remindId: Long) = DeleteRemindTask(this, remindId).run()

    suspend fun deleteAllRemind() = DeleteAllRemindTask(this).run()

    /** notice true turns push on for the comment (replyId 0) or reply. */
    suspend fun setCommentRemind(newsId: Long, commentId: Long, replyId: Long, notice: Boolean) =
        SetCommentRemindAction(this, commentId, replyId, newsId, notice).invoke()

    suspend fun updateNoticeConf(reply: Int, refer: Int, like: Int) = UpdateNoticeConfAction(reply, refer, like, this).invoke()

    /** The stored copy of the news, else the fetched one, arrives in fullNewsData. */
    suspend fun loadFullNews(newsId: Long) = FullContentLoader(this, newsId).load()
}
