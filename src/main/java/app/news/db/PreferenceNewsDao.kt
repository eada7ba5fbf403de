/*
 * Room access to t_preference_news, grouped by preferenceType: batch inserts skip clashing rows,
 * and deletes and reads act on one type at a time.
 */
package app.news.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.telrenia.android.localnews.model.PreferenceNews

@Dao
interface PreferenceNewsDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertPreferenceNews(preferenceNews: List<PreferenceNews>)

    @Query("delete from t_preference_news where preferenceType = :type")
    suspend fun deletePreferenceNews(type: Int)

    @Query("select * from t_preference_news where preferenceType = :type")
    suspend fun getPreferenceNewsList(type: Int): MutableList<PreferenceNews>

    /**
     * Same rows as getPreferenceNewsList but newest lastUpdate first; that one has no ORDER BY, so
     * its order is whatever SQLite returns.
     */
    @Query("select * from t_preference_news where preferenceType = :type order by lastUpdate desc")
    suspend fun getPreferenceNewsPage(type: Int): MutableList<PreferenceNews>
}
