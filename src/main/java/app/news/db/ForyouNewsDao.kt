/*
 * Room access to t_foryou_news, read one stored pageId at a time. Inserts skip clashing rows, and
 * rows can be counted by news id, all cleared, or removed once expireTime is at or before
 * strftime('%s','now'), the current Unix time in seconds.
 */
package app.news.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.telrenia.android.localnews.model.ForyouNews

@Dao
interface ForyouNewsDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertForyouNews(foryouNews: List<ForyouNews>)

    @Query("delete from t_foryou_news")
    suspend fun deleteAllForyouNews()

    @Query("select * from t_foryou_news where pageId = :page")
    suspend fun getForyouNewsPage(page: Int): MutableList<ForyouNews>

    /**
     * count(*) yields 0, not null, when no row has that news id.
     */
    @Query("select count(*) from t_foryou_news where newsId = :id")
    suspend fun countForyouNewsById(id: Long): Long?

    @Query("delete from t_foryou_news where newsId in (select newsId from t_foryou_news where expireTime <= strftime('%s', 'now'))")
    suspend fun deleteExpiredForyouNews()
}
