/*
 * Room access to offline_news, whose news ids are joined to the news table to read the stored news
 * back. insertOrUpdate adds a row only when none has that news id, doing the check and the insert
 * while holding the mutex NewsDb.scope.
 */
package app.news.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.utils.CrashReporter
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.OfflineNews
import kotlinx.coroutines.sync.withLock

@Dao
interface OfflineNewsDao {

    suspend fun insertOrUpdate(newsItem: OfflineNews) {
        try {
            // The lookup and the insert share one hold of the lock, so concurrent insertOrUpdate
            // calls with the same newsId insert once.
            NewsDb.scope.withLock {
                if (getOfflineNewsById(newsItem.newsId) == null) {
                    insertOfflineNews(newsItem)
                }
            }
        } catch (t: Throwable) {
            // Any Throwable is reported to CrashReporter and not rethrown.
            CrashReporter.report("insertOrUpdate", t)
        }
    }

    @Query("select * from offline_news where news_id = :newsId")
    suspend fun getOfflineNewsById(newsId: Long): OfflineNews?

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertOfflineNews(newsItem: OfflineNews)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateOfflineNews(newsItem: OfflineNews)

    @Query("delete from offline_news where news_id = :newsId")
    suspend fun deleteOfflineNews(newsId: Long)

    /**
     * Every row goes; cleanOfflineNews then restarts the id sequence.
     */
    @Query("DELETE FROM offline_news")
    suspend fun deleteAllOfflineNews()

    /**
     * Resets the AUTOINCREMENT counter for offline_news in sqlite_sequence to 0, so the next
     * inserted row gets id 1.
     */
    @Query("UPDATE sqlite_sequence SET seq = 0 WHERE name='offline_news'")
    suspend fun cleanOfflineNews()

    /**
     * The downloaded news of this type, in download order.
     */
    @Query("SELECT news.* FROM news INNER JOIN offline_news ON news.news_id = offline_news.news_id WHERE news.type = :type ORDER BY offline_news.id")
    suspend fun getOfflineNewsList(type: String): List<News>
}
