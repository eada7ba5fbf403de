package app.home

import androidx.lifecycle.ViewModel
import app.news.repository.DbNewsRepository
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb

/**
 * Base of the screen view models: gives each the local news database repository.
 */
open class BaseViewModel : ViewModel() {

    val dbRepository = DbNewsRepository(NewsDb.getInstance(NewsApplication.helper.getApplication()))
}
