/*
 * Holds the state the comment list fragments share through their activity: a database-backed news
 * repository and LiveData for paged results, the loading dialog and the news item to open.
 */
package mycontent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.UserContent
import app.news.repository.DbNewsRepository

class MyContentCommentViewModel : ViewModel() {

    val newsRepository = DbNewsRepository(NewsDb.getInstance(NewsApplication.helper.appContext))

    val userCommentList = MutableLiveData<Pair<Int, List<UserContent>>>()

    val loadFailed = MutableLiveData<Boolean>()

    val fullNews = MutableLiveData<News?>()

}
