/*
 * Room writes to t_news_detail_req, whose rows hold a news id, a request time and a status. A
 * batch insert skips rows that clash on a key, and one row's status can be changed by its id.
 */
package app.news.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.telrenia.android.localnews.model.DetailNewsReqRecord

@Dao
interface DetailNewsDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAllRequests(requests: List<DetailNewsReqRecord>)


    /**
     * A raw insert written as a query, so no conflict strategy applies to it.
     */
    @Query("insert into t_news_detail_req (newsId, requestTime, status) values (:newsId, :requestTime, :status)")
    suspend fun insertRequest(newsId: Long, requestTime: Long, status: String): Long?

    @Query("UPDATE t_news_detail_req SET status = :status WHERE id = :id")
    suspend fun updateRequestStatus(id: Long, status: String?)
}
