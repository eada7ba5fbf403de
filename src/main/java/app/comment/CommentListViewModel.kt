package app.comment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.news.repository.DbNewsRepository
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.CommentModel
import com.telrenia.android.localnews.model.CommentRecord
import java.util.concurrent.atomic.AtomicBoolean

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
}
