/*
 * Room access to t_news_media, where abcdefg splits the rows: getRecommendedNewsMedia reads
 * abcdefg = 1, while most other reads, searches, paging and both deletes act only on abcdefg = 0.
 * getFollowedNewsMedia and getNewsMediaPage further need hijklmn = 1. Inserts replace clashing
 * rows.
 */
package app.news.db

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomWarnings
import com.telrenia.android.localnews.model.NewsMedia
import kotlinx.coroutines.flow.Flow

@Dao
interface NewsMediaDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNewsMediaArray(vararg newsMedias: NewsMedia)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNewsMedias(newsMedias: List<NewsMedia>)

    @Query("update t_news_media set abcdefg = :abcdefg,hijklmn = :hijklmn where id = :id")
    suspend fun updateNewsMediaStatus(id: Int, abcdefg: Int, hijklmn: String?)

    @Query("SELECT * FROM t_news_media WHERE abcdefg = 1 ORDER BY lastUpdate DESC")
    suspend fun getRecommendedNewsMedia(): MutableList<NewsMedia>

    /**
     * Only abcdefg = 0 rows with lastUpdate at or before time are removed; abcdefg = 1 rows stay.
     */
    @Query("delete from t_news_media where lastUpdate <= :time and abcdefg = 0")
    suspend fun deleteNewsMediaBefore(time: Int)

    /**
     * Clears the abcdefg = 0 rows only; abcdefg = 1 rows survive.
     */
    @Query("delete from t_news_media where abcdefg = 0")
    suspend fun clearNewsMedia()


    @Query("select * from t_news_media where id = :id")
    suspend fun getNewsMediaById(id: Int): NewsMedia

    @Query("SELECT id FROM t_news_media")
    suspend fun getNewsMediaIds(): MutableList<Int>

    @Query(
        "select * from t_news_media" +
                " where abcdefg = 0 order by lastUpdate desc"
    )
    /**
     * Not suspend: Room emits a new list each time t_news_media changes, newest lastUpdate first.
     */
    fun getNewsMediaFlow(): Flow<MutableList<NewsMedia>>


    /**
     * query goes straight into LIKE, so the caller supplies any % wildcards; matches are ordered
     * by hijklmn descending.
     */
    @SuppressWarnings(RoomWarnings.CURSOR_MISMATCH)
    @Query("select * from t_news_media where abcdefg = 0 and (sourceName like :query or description like :query) order by hijklmn desc")
    suspend fun searchNewsMedia(query: String?, followQuery: String?): MutableList<NewsMedia>

    /**
     * Pages of 100 rows: pageId 2 gives offset 200, so rows 201 to 300 of the hijklmn = 1 rows.
     */
    @Query("select * from t_news_media where abcdefg = 0 and hijklmn = 1 order by lastUpdate desc limit 100 offset :pageId * 100")
    suspend fun getNewsMediaPage(pageId: Int): MutableList<NewsMedia>

    @Query("select * from t_news_media where abcdefg = 0 and mediaType = :type order by lastUpdate desc")
    suspend fun getNewsMediaPageByType(type: Int): MutableList<NewsMedia>

    @Query("select * from t_news_media where abcdefg = 0 order by lastUpdate desc")
    suspend fun getNewsMediaList(): MutableList<NewsMedia>

    @Query("select * from t_news_media where abcdefg = 0 and hijklmn = 1")
    suspend fun getFollowedNewsMedia(): MutableList<NewsMedia>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun setNewsMediaFollowed(newsMedia: NewsMedia, followed: Boolean)

    /**
     * Room builds the PagingSource over the sourceName LIKE matches and invalidates it when the
     * table changes.
     */
    @Query("select * from t_news_media where abcdefg = 0 and sourceName like :query order by lastUpdate desc")
    fun getNewsMediaPager(query: String): PagingSource<Int, NewsMedia>

    /**
     * A stored follow of 1 is carried onto the new entry, and every other field comes from new. A
     * null old means new is used unchanged.
     */
    fun mergeNewsMedia(old: NewsMedia?, new: NewsMedia): NewsMedia {
        // 如果老数据 hijklmn == 1，则保留 hijklmn 的值，其他字段使用新数据
        // 否则使用新数据
        return if (old?.follow == 1) {
            new.copy(follow = old.follow)
        } else {
            new
        }
    }

    /**
     * Writes newsMedias through the vararg insert, then oldList through the list insert; both
     * replace clashing rows, and an empty list is skipped.
     */
    suspend fun insertOrUpdateDelete(
        newsMedias: MutableList<NewsMedia>,
        oldList: MutableList<NewsMedia>
    ) {
        if (newsMedias.isNotEmpty()) {
            insertNewsMediaArray(*newsMedias.toTypedArray())
        }
        if (oldList.isNotEmpty()) {
            insertNewsMedias(oldList)
        }

    }

}
