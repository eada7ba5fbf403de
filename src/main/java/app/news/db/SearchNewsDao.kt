/*
 * Room writes to t_search_news: a batch insert that skips rows clashing on a key, and a delete of
 * every row.
 */
package app.news.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.telrenia.android.localnews.model.SearchNews

@Dao
interface SearchNewsDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertSearchNews(searchNewsList: List<SearchNews>)

    @Query("delete from t_search_news")
    suspend fun deleteAllSearchNews()
}
