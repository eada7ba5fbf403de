/*
 * Room access to t_local_news: batch inserts that skip clashing rows, a full delete, a count by
 * news id and expiry cleanup.
 */
package app.news.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.telrenia.android.localnews.model.LocalNews

@Dao
interface LocalNewsDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertLocalNews(localNews: List<LocalNews>)

    @Query("delete from t_local_news")
    suspend fun deleteAllLocalNews()

    @Query("select count(*) from t_local_news where newsId = :id")
    suspend fun countLocalNewsById(id: Long): Long

    /**
     * Rows whose expireTime, in Unix seconds, is at or before now are removed, along with every
     * row sharing their news id.
     */
    @Query("delete from t_local_news where newsId in (select newsId from t_local_news where expireTime <= strftime('%s', 'now'))")
    suspend fun deleteExpiredLocalNews()
}
