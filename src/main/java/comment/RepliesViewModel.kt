package comment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.news.repository.DbNewsRepository
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.ui.comment.RepliesListActivity

class RepliesViewModel : ViewModel() {
    /**
     * Each load posts a callback that RepliesListActivity runs against itself on the main thread.
     */
    val repliesResult = MutableLiveData<((RepliesListActivity) -> Unit)?>()

    /**
     * Replies hidden on this screen; later pages leave them out (ReplyIdFilter).
     */
    val hiddenReplyIds: MutableSet<Long> = HashSet()

    val repository: DbNewsRepository = DbNewsRepository(NewsDb.getInstance(NewsApplication.helper.getContext()))
}
