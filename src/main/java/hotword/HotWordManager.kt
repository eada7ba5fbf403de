/*
 * Builds a news repository from NewsDb.getInstance, which HotWordFillJob uses for both reads and
 * saves.
 */
package hotword

import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import app.news.repository.DbNewsRepository

class HotWordManager {
    val repository = DbNewsRepository(
        NewsDb.getInstance(NewsApplication.getContext())
    )

}
