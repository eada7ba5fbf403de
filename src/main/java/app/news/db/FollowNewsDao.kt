/*
 * Room writes to t_follow_news: a batch insert that skips rows clashing on a key, and deletes of
 * every row or of the one row with an id.
 */
package app.news.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.telrenia.android.localnews.model.FollowNews

@Dao
interface FollowNewsDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertFollowNews(followNewsList: List<FollowNews>)

    @Query("delete from t_follow_news")
    suspend fun deleteAllFollowNews()

    @Query("delete from t_follow_news where id = :id")
    suspend fun deleteFollowNews(id: Int)
}
