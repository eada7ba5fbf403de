package app.comment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.news.api.NewsApiProvider
import app.news.repository.DbNewsRepository
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.CommentModel
import com.telrenia.android.localnews.model.CommentRecord
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CommentListViewModel : ViewModel() {
    /**
     * Stored records, filled once by CommentListLoadJob and used to decide which comments and
     * replies show.
     */
    val comments = ArrayList<CommentRecord>()
    var hiddenCount: Int = 0
    val newCount: MutableLiveData<Int> = MutableLiveData()
    val commentPageLiveData = MutableLiveData<Pair<Int, List<CommentModel>>>()
    /**
     * CommentListLoadJob flips this on the first load only.
     */
    val loading: AtomicBoolean = AtomicBoolean(false)

    val repository: DbNewsRepository = DbNewsRepository(NewsDb.getInstance(NewsApplication.helper.getContext()))

    /**
     * Comments and replies already taken off the list, as (commentId, replyId) with replyId 0 for
     * a top-level comment, so a second hide or delete event for the same item changes nothing.
     */
    private val removed = HashSet<Pair<Long, Long>>()

    /**
     * Requests one page of comments; the result arrives through commentPageLiveData and newCount.
     */
    fun loadCommentPage(newsId: Long, pageNo: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val params = HashMap<String, String>()
            params["news_id"] = newsId.toString()
            params["page_no"] = pageNo.toString()
            CommentListLoadJob(this@CommentListViewModel, newsId, NewsApiProvider.asFlow { getComments(params) })
        }
    }

    /** Returns commentId when the comment was not removed before, else null. */
    fun removeComment(commentId: Long): Long? = if (removed.add(Pair(commentId, 0L))) commentId else null

    /** Returns replyId when the reply was not removed before, else null. */
    fun removeReply(commentId: Long, replyId: Long): Long? =
        if (removed.add(Pair(commentId, replyId))) replyId else null
}
