/*
 * Room access to t_headlines_news: batch inserts that skip clashing rows, a read of every row or
 * of one pageId, and a delete of all rows.
 */
package app.news.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.telrenia.android.localnews.model.HeadlinesNews

@Dao
interface HeadlinesNewsDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertHeadlinesNews(headlinesNews: List<HeadlinesNews>)

    @Query("select * from t_headlines_news")
    suspend fun getAllHeadlinesNews(): MutableList<HeadlinesNews>

    @Query("delete from t_headlines_news")
    suspend fun deleteAllHeadlinesNews()

    /**
     * page is matched against the stored pageId column; it is not a row offset.
     */
    @Query("select * from t_headlines_news where pageId = :page")
    suspend fun getHeadlinesNewsPage(page: Int): MutableList<HeadlinesNews>
}
