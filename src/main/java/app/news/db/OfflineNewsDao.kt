package app.news.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.utils.CrashReporter
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.OfflineNews
import kotlinx.coroutines.sync.withLock

@Dao
interface OfflineNewsDao {

    /**
     * Inserts only when no row has this newsId, and an existing row is left as is. The lookup and
     * the insert share the NewsDb.scope lock, so two callers cannot both see null and insert.
     * Errors are reported, not rethrown.
     */
    suspend fun insertOrUpdate(newsItem: OfflineNews) {
        try {
            NewsDb.scope.withLock {
                if (getOfflineNewsById(newsItem.newsId) == null) {
                    insertOfflineNews(newsItem)
                }
            }
        } catch (t: Throwable) {
            CrashReporter.report("insertOrUpdate", t)
        }
    }

    @Query("select * from t_offline_news where newsId = :newsId")
    suspend fun getOfflineNewsById(newsId: Long): OfflineNews?

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertOfflineNews(newsItem: OfflineNews)

    /**
     * Update matches by primary key, so a row that is not yet stored is never added.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateOfflineNews(newsItem: OfflineNews)

    @Query("delete from t_offline_news where newsId = :newsId")
    suspend fun deleteOfflineNews(newsId: Long)

    /**
     * Only TYPE_FAVORITES rows go; TYPE_OFFLINE rows are removed by cleanOfflineNews.
     */
    @Query("delete from t_offline_news where abcdefg = ${OfflineNews.TYPE_FAVORITES}")
    suspend fun deleteAllOfflineNews()

    @Query("delete from t_offline_news where abcdefg = ${OfflineNews.TYPE_OFFLINE}")
    suspend fun cleanOfflineNews()
}
