/*
 * Room writes to t_media_news: a batch insert that skips clashing rows, and a delete of every row
 * with one mediaType.
 */
package app.news.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.telrenia.android.localnews.model.MediaNews

@Dao
interface MediaNewsDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertMediaNews(newItems: List<MediaNews>)

    @Query("delete from t_media_news where mediaType = :type")
    suspend fun deleteMediaNews(type: Int)
}
