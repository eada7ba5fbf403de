/*
 * Forwards the held media list and the replaced media list to the DAO's combined insert, update
 * and delete call when invoked.
 */
package app.news.repository

import app.news.db.NewsMediaDao
import com.telrenia.android.localnews.model.NewsMedia

class CacheMediaSourceContinuation2(private val repository: NewsMediaDao, private val medias: ArrayList<NewsMedia>, private val replacedMedias: ArrayList<NewsMedia>) {
    suspend operator fun invoke() {
        repository.insertOrUpdateDelete(medias, replacedMedias)
    }
}
