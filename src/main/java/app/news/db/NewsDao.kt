/*
 * Declares the data access calls for the news table and its feed tables. Most are bare signatures;
 * a block of Room @Query methods follows, and their SQL binds every argument as a parameter. The
 * one method with a body, insertOrUpdate, merges an incoming News with what is stored. It takes
 * the NewsDb.scope lock, looks for a match through findNewsByKey and getNewsById, and then calls
 * insertNews or updateNews after filling the JSON columns from the object's own data. Several join
 * queries use a MIN(copy.id) subquery so that a news_id stored in more than one row comes back
 * once. The feed tables (foryou_news, local_news, headlines_news and others) decide which rows
 * each feed shows and which rows deleteStaleNews keeps.
 */
package app.news.db

import android.text.TextUtils
import androidx.paging.PagingSource
import androidx.room.Query
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.withLock
import app.utils.CrashReporter

interface NewsDao {

    fun getAllNewsRaw(): List<*>

    fun getAllNewsMediaList(): List<*>

    suspend fun findNews(newsId: Long, type: String, newsType: String): News?

    suspend fun loadNewsByCategories(type: String, categoryIds: List<Int>, publishTime: Long): List<News>

    fun getNewsByIds(newsIds: List<Long>): List<News>

    suspend fun removeNews(newsId: Long)

    fun getNewsCountFlow(): Flow<Int>

    fun getNewsListByType(type: String): List<News>

    fun getNewsListBefore(type: String, publishTime: Long): List<News>

    fun getNewsByCategory(categoryId: Int): List<News>

    suspend fun loadNewsBefore(publishTime: Long): List<News>

    suspend fun getNewsByPublishTime(publishTime: Long): News?

    fun getNewsCountList(): List<*>

    fun getNewsByMediaBefore(name: String, newsId: Long): List<News>

    fun getNewsByTimeNews(time: Long, newsType: String): List<News>

    suspend fun markNewsRead(newsId: Long)

    suspend fun loadNewsAfter(publishTime: Long): List<News>

    suspend fun getNewsPageBefore(type: String, publishTime: Long): List<News>

    suspend fun loadNewsByCategory(categoryId: Int): List<News>

    suspend fun loadNewsRecords(): Any?

    suspend fun deleteAllNews()

    fun getNewsPage(newsId: Long, type: String, publishTime: Long): List<News>

    fun getNewsIdList(): List<*>

    fun getNewsPageByCategories(
        newsId: Long,
        type: String,
        publishTime: Long,
        categoryIds: List<Int>
    ): List<News>

    fun getAllNews(): List<News>

    suspend fun loadNewsSince(publishTime: Long): List<News>

    fun getNewsByMedia(name: String): List<News>

    /**
     * insertOrUpdate calls this only after it has stamped createTime and filled the three JSON
     * columns.
     */
    suspend fun insertNews(news: News)

    fun getNewsArray(): Array<News>

    fun getNewsPageAfter(newsId: Long, type: String, publishTime: Long): List<News>

    fun getNewsBetween(newsId: Long, type: String, publishTime: Long): List<News>

    /**
     * Runs under the NewsDb.scope lock, so concurrent calls cannot both miss the lookup and insert
     * the same item twice. Any failure other than cancellation is reported and swallowed, so
     * callers never see it and nothing is written.
     */
    suspend fun insertOrUpdate(news: News) {
        try {
            NewsDb.scope.withLock {
                try {
                    // TextUtils.isEmpty is true for null as well as for "", so a missing link or
                    // title is looked up as an empty string rather than as null.
                    val linkUrl = if (TextUtils.isEmpty(news.linkUrl)) "" else news.linkUrl
                    val title = if (TextUtils.isEmpty(news.title)) "" else news.title
                    // A match means a stored row shares this item's key fields; the branches below
                    // then split on whether that row's newsId equals the incoming one.
                    val oldNews: News? =
                        findNewsByKey(news.newsId, news.type, news.newsType, title, linkUrl)
                    if (oldNews == null) {
                        // With no key match, the item is inserted only when no row holds its
                        // newsId at all, so a known newsId whose title or link changed is left as
                        // stored and nothing is written.
                        val isExistNewsId: News? = getNewsById(news.newsId)
                        if (isExistNewsId == null) {
                            // The JSON columns are rebuilt from the object's hotComment,
                            // customInfo and coverList data just before the write, so the stored
                            // text matches what the object holds.
                            news.createTime = System.currentTimeMillis()
                            news.hotCommentJson = news.hotCommentToJson()
                            news.customInfoJson = news.customInfoToJson()
                            news.coverListJson = news.coverListToJson()
                            news.newsId
                            insertNews(news)
                        }
                    } else {
                        // With the same newsId, the row is rewritten only when
                        // isNewUpdate(oldNews) returns true; otherwise the call writes nothing.
                        if (news.newsId == oldNews.newsId) {
                            if (news.isNewUpdate(oldNews)) {
                                // The read, shown, push-shown, duplicate and liked flags belong to
                                // the stored row, so they are copied from it and an incoming copy
                                // cannot reset them.
                                news.isRead = oldNews.isRead
                                news.isShown = oldNews.isShown
                                news.pushShown = oldNews.pushShown
                                news.duplicateShow = oldNews.duplicateShow
                                news.isLiked = oldNews.isLiked

                                // 保留较大的计数
                                if (news.likeCount < oldNews.likeCount) {
                                    // Example: an incoming likeCount of 3 against a stored 5
                                    // writes 5, and an incoming 8 against a stored 5 writes 8;
                                    // readCount and shareCount follow the same rule.
                                    news.likeCount = oldNews.likeCount
                                }

                                if (news.readCount < oldNews.readCount) {
                                    news.readCount = oldNews.readCount
                                }

                                if (news.shareCount < oldNews.shareCount) {
                                    news.shareCount = oldNews.shareCount
                                }
                                // id is the table's primary key, so copying it along with
                                // createTime keeps the rewritten item on the stored row's identity
                                // with its first creation time, while updateTime records this
                                // refresh.
                                news.id = oldNews.id
                                // full_content is blanked on each such refresh; updateNewsFull is
                                // the query here that fills it again.
                                news.fullContent = ""
                                news.createTime = oldNews.createTime
                                news.updateTime = System.currentTimeMillis()
                                news.hotCommentJson = news.hotCommentToJson()
                                news.customInfoJson = news.customInfoToJson()
                                news.coverListJson = news.coverListToJson()
                                news.newsId
                                updateNews(news)
                            }
                        } else {
                            oldNews.toUpdateString()
                            // With a different newsId but the same key, the newer item wins.
                            // Example: with a stored publishTime of 1000, an incoming 1200 inserts
                            // the incoming item and flags the stored one with duplicateShow = 1,
                            // while an incoming 900 or 1000 writes nothing.
                            if (news.publishTime > oldNews.publishTime) {
                                news.toUpdateString()
                                news.createTime = System.currentTimeMillis()
                                insertNews(news)

                                // 将旧数据标记为重复
                                oldNews.duplicateShow = 1
                                oldNews.updateTime = System.currentTimeMillis()
                                oldNews.hotCommentJson = news.hotCommentToJson()
                                oldNews.customInfoJson = news.customInfoToJson()
                                oldNews.coverListJson = news.coverListToJson()
                                news.newsId
                                // The older row stays in the table with duplicateShow set; it is
                                // not deleted.
                                updateNews(oldNews)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Cancellation is rethrown so the calling coroutine still stops; any other
                    // exception from the lookups or writes is reported here, and withLock still
                    // releases the lock.
                    if (e is CancellationException) throw e
                    e.toString()
                    CrashReporter.report("insertOrUpdate", e)
                }
            }
        } catch (e: Throwable) {
            // This outer catch also covers failures while waiting for the lock and Throwables that
            // are not Exceptions, with the same rule for cancellation.
            if (e is CancellationException) throw e
            e.toString()
            CrashReporter.report("insertOrUpdate", e)
        }
    }

    suspend fun deleteNewsByCategory(categoryId: Int)

    suspend fun loadNewsById(newsId: Long): News?

    suspend fun clearNews()

    fun getNewsPagingSource(categoryId: Int): PagingSource<Int, News>

    suspend fun getLatestNews(): News?

    suspend fun resetNews()

    fun getNewsByCategories(publishTime: Long, type: String, categoryIds: List<Int>): List<News>

    fun getNewsSnapshot(): List<News>

    suspend fun searchNews(type: String, keyword: String, publishTime: Long): List<News>

    suspend fun updateLikeState(newsId: Long, liked: Int)

    suspend fun loadNewsList(limit: Int): List<News>

    fun getReadNewsList(): List<*>

    /**
     * insertOrUpdate uses this to check whether any row already holds a newsId before it inserts.
     */
    suspend fun getNewsById(newsId: Long): News?

    fun getNewsListAfter(type: String, publishTime: Long): List<News>

    suspend fun deleteExpiredNews()

    fun getNewsDetail(type: String, newsId: Long): News?

    suspend fun loadAllNews(): List<News>

    fun updateNewsState(newsId: Long, state: Int)

    fun getAllNewsPagingSource(): PagingSource<Int, News>

    suspend fun loadNewsByKeys(type: String, keys: List<*>): Any?

    fun getOverNews(time: Long, newsType: String): List<News>

    suspend fun loadNewsListAfter(type: String, publishTime: Long): List<News>

    suspend fun updateNewsInfo(categoryId: Int, name: String, icon: String, url: String)

    fun getNewsByTypeAndTime(type: String, publishTime: Long): List<News>

    suspend fun updateNewsFlags(flag: Int, value: Int)

    fun getSpecialOutNews(time: Long, newsType: String): List<News>

    suspend fun updateShowState(newsId: Long, state: Int)

    fun getLikedNewsList(): List<*>

    fun getNewsRange(newsId: Long, type: String, publishTime: Long): List<News>

    suspend fun deleteNewsBefore(publishTime: Long)

    fun getPushNewsList(): List<*>

    fun getNewsCount(): Int

    // 按 newsId、类型、标题和链接查找已有数据
    suspend fun findNewsByKey(
        newsId: Long,
        type: String,
        newsType: String,
        title: String,
        linkUrl: String
    ): News?

    suspend fun getNewsAfter(publishTime: Long): News?

    suspend fun markNewsShown(newsId: Long)

    fun getSortedNews(type: String): List<News>

    fun getNews(time: Long, newsType: String): List<News>

    fun getFirstNewsByIds(newsIds: List<Long>): News?

    suspend fun loadNewsByMedia(mediaId: Long): List<News>

    fun getShownNewsList(): List<*>

    suspend fun updateNewsContent(
        newsId: Long,
        title: String,
        content: String,
        imgUrl: String,
        linkUrl: String,
        state: Int
    )

    suspend fun loadUnreadNews(): List<News>

    fun getHistoryNewsList(): List<*>

    fun getNewsListByCategories(type: String, publishTime: Long, categoryIds: List<Int>): List<News>

    suspend fun loadNewsPage(limit: Int, publishTime: Long): List<News>

    suspend fun loadNewsByType(publishTime: Long, type: String): List<News>

    suspend fun clearPushState()

    suspend fun updateNewsCounts(
        newsId: Long,
        likeCount: Int,
        readCount: Int,
        shareCount: Int,
        commentCount: Int
    )

    fun getCachedNewsList(): List<*>

    /**
     * insertOrUpdate passes one item per call: either the refreshed incoming item or the older row
     * flagged as a duplicate.
     */
    suspend fun updateNews(vararg news: News)

    // Lookups and writes the news repository calls; values are bound as parameters.

    @Query("SELECT * FROM news WHERE id = :id")
    suspend fun getNewsDetail(id: Long): News?

    @Query("SELECT * FROM news WHERE type = :type AND news_id IN (:ids)")
    suspend fun updateNewsByIds(type: String, ids: List<Long>): List<News>

    @Query("SELECT * FROM news WHERE link_url = :link ORDER BY publish_time DESC")
    fun getNewsByLink(link: String): List<News>

    @Query("SELECT * FROM news WHERE type = :type ORDER BY publish_time DESC")
    fun getNewsByType(type: String): List<News>

    /**
     * page is used as the LIMIT, a row count rather than a page index: page = 5 returns at most
     * five rows of this type with push_shown still 0, newest first.
     */
    @Query("SELECT * FROM news WHERE type = :type AND push_shown = 0 ORDER BY publish_time DESC LIMIT :page")
    suspend fun getNewsByPage(type: String, page: Int): List<News>?

    @Query("SELECT * FROM news WHERE type = :type AND news_type = :newsType AND news_id != :newsId ORDER BY publish_time DESC")
    suspend fun getNewsByFilter(type: String, newsType: String, newsId: Long): List<News>

    @Query("SELECT * FROM news WHERE media_id = :mediaId AND news_id != :newsId ORDER BY publish_time DESC")
    suspend fun getNewsByCountAfter(mediaId: Int, newsId: Long): List<News>

    @Query("SELECT * FROM news WHERE type = :type AND media_id IN (:mediaIds) AND news_id != :newsId ORDER BY publish_time DESC")
    suspend fun findNewsByIdsAndType(type: String, mediaIds: List<Int>, newsId: Long): List<News>

    /**
     * Returns rows whose news_id is filed under this search_key in search_news, leaving out the
     * given item; the MIN(copy.id) check keeps only the lowest-id row per news_id, so an item
     * stored twice shows once.
     */
    @Query("SELECT * FROM news WHERE news_id IN (SELECT news_id FROM search_news WHERE search_key = :keyword) AND news_id != :newsId AND news.id = (SELECT MIN(copy.id) FROM news AS copy WHERE copy.news_id = news.news_id) ORDER BY publish_time DESC")
    suspend fun getNewsBatch(keyword: String, newsId: Long): List<News>

    @Query("SELECT * FROM news WHERE topic_id = :topicId AND news_id != :newsId ORDER BY publish_time DESC")
    suspend fun getNewsByKeyAsync(newsId: Long, topicId: String): List<News>

    /**
     * The type is fixed in the SQL and only newsId is bound, and that item is left out; the two
     * queries below follow the same pattern.
     */
    @Query("SELECT * FROM news WHERE type = 'weather' AND news_id != :newsId ORDER BY publish_time DESC")
    suspend fun getNewsForUser(newsId: Long): List<News>

    @Query("SELECT * FROM news WHERE type = 'hot_word' AND news_id != :newsId ORDER BY publish_time DESC")
    suspend fun getRecentNews(newsId: Long): List<News>

    @Query("SELECT * FROM news WHERE type = 'headlines' AND news_id != :newsId ORDER BY publish_time DESC")
    suspend fun getNewsForChannel(newsId: Long): List<News>

    /**
     * Despite the name, no row is removed: every row with this news_id gets push_shown = 1, which
     * drops it from getNewsByPage results.
     */
    @Query("UPDATE news SET push_shown = 1 WHERE news_id =:newsId")
    suspend fun deleteNews(newsId: Long)

    /**
     * Clears is_read on every row in the table, with no filter; nothing is deleted.
     */
    @Query("UPDATE news SET is_read = 0")
    suspend fun deleteOldNews()

    /**
     * Deletes only unread 'foryou' rows whose news_id appears in none of the ten feed tables
     * joined by the UNION; a row that any feed references, or that is already read, is kept.
     */
    @Query("DELETE FROM news WHERE type = 'foryou' AND is_read = 0 AND news_id NOT IN (SELECT news_id FROM foryou_news UNION SELECT news_id FROM local_news UNION SELECT news_id FROM headlines_news UNION SELECT news_id FROM follow_news UNION SELECT news_id FROM preference_news UNION SELECT news_id FROM topic_news UNION SELECT news_id FROM top_news UNION SELECT news_id FROM media_news UNION SELECT news_id FROM search_news UNION SELECT news_id FROM offline_news)")
    suspend fun deleteStaleNews()

    /**
     * Writes comment_count on every row with this news_id.
     */
    @Query("UPDATE news SET comment_count = :count WHERE news_id = :newsId")
    suspend fun updateNewsLevel(newsId: Long, count: Int)

    @Query("UPDATE news SET full_content = :fullContent, media_home_url =:mediaHomeUrl, media_name =:mediaName, media_icon_url=:mediaIconUrl, followed=:followed   WHERE news_id = :newsId")
    suspend fun updateNewsFull(
        newsId: Long,
        fullContent: String,
        mediaHomeUrl: String,
        mediaName: String,
        mediaIconUrl: String,
        followed: Int
    )

    /**
     * Overwrites the counts as given, unlike insertOrUpdate, which keeps the larger stored count.
     */
    @Query("UPDATE news SET like_count = :likeCount, is_liked=:isLiked, share_count = :shareCount, read_count = :readCount WHERE news_id = :newsId")
    suspend fun updateNewsMetrics(newsId: Long, likeCount: Int, isLiked: Int, shareCount: Int, readCount: Int)

    /**
     * The id window is open below and closed above: minId = 10 and maxId = 20 return ids 11
     * through 20 of this type, ordered by id.
     */
    @Query("SELECT * FROM news WHERE type = :type AND id > :minId AND id <= :maxId ORDER BY id")
    suspend fun getNewsWindow(minId: Long, type: String, maxId: Long): List<News>

    /**
     * Uses the same window as getNewsWindow, newest publish_time first; the getLatestNews overload
     * below runs the identical query.
     */
    @Query("SELECT * FROM news WHERE type = :type AND id > :minId AND id <= :maxId ORDER BY publish_time DESC")
    suspend fun getNewsSorted(minId: Long, type: String, maxId: Long): List<News>

    @Query("SELECT * FROM news WHERE type = :type AND id > :minId AND id <= :maxId ORDER BY publish_time DESC")
    suspend fun getLatestNews(minId: Long, type: String, maxId: Long): List<News>

    @Query("UPDATE news SET is_shown = :shown WHERE news_id = :newsId")
    suspend fun updateNewsStatus(newsId: Long, shown: Int)

    /**
     * Returns rows strictly after the given id. getNewsByKey and getNewsForKey below run the same
     * SQL, and getNewsFromTime orders the same set by publish_time instead.
     */
    @Query("SELECT * FROM news WHERE type = :type AND id > :id ORDER BY id")
    suspend fun getNewsByMedia(id: Long, type: String): List<News>

    @Query("SELECT * FROM news WHERE type = :type AND id > :id ORDER BY publish_time DESC")
    suspend fun getNewsFromTime(id: Long, type: String): List<News>

    @Query("SELECT * FROM news WHERE type = :type AND id > :id AND media_id IN (:mediaIds) ORDER BY publish_time DESC")
    suspend fun getNewsByIdsAndKey(id: Long, type: String, mediaIds: List<Int>): List<News>

    @Query("SELECT * FROM news WHERE type = :type AND id > :id ORDER BY id")
    suspend fun getNewsByKey(id: Long, type: String): List<News>

    @Query("SELECT * FROM news WHERE type = :type AND id > :id ORDER BY id")
    suspend fun getNewsForKey(id: Long, type: String): List<News>

    @Query("DELETE FROM news WHERE news_id = :newsId")
    suspend fun deleteNewsByKey(newsId: Long)

    /**
     * Includes the given id itself, unlike the id > :id queries above.
     */
    @Query("SELECT * FROM news WHERE type = :type AND id >= :id ORDER BY id")
    suspend fun getNewsOfTypeSince(type: String, id: Long): List<News>

    /**
     * publish_time <= :publishTime includes items published exactly at that time;
     * getNewsByTypeList runs the same SQL.
     */
    @Query("SELECT * FROM news WHERE type = :type AND publish_time <= :publishTime ORDER BY publish_time DESC")
    suspend fun getNewsListByType(type: String, publishTime: Long): List<News>

    @Query("SELECT * FROM news WHERE type = :type AND publish_time <= :publishTime AND media_id IN (:mediaIds) ORDER BY publish_time DESC")
    suspend fun getNewsByTypeAndIds(type: String, publishTime: Long, mediaIds: List<Int>): List<News>

    @Query("SELECT * FROM news WHERE type = :type AND publish_time <= :publishTime ORDER BY publish_time DESC")
    suspend fun getNewsByTypeList(type: String, publishTime: Long): List<News>

    /**
     * Returns the items in follow_news, one row per news_id (the lowest id), newest first.
     * getLocalNews and getForyouNewsAll use the same deduplication but keep their feed table's id
     * order.
     */
    @Query("SELECT news.* FROM news INNER JOIN follow_news ON news.news_id = follow_news.news_id WHERE news.id = (SELECT MIN(copy.id) FROM news AS copy WHERE copy.news_id = news.news_id) ORDER BY news.publish_time DESC")
    suspend fun getAllNewsAsync(): List<News>

    /** The newest hot-word news not offered yet (the server flags hot words; a feed may store them under its own type). */
    @Query("SELECT * FROM news WHERE hot_word_flag = 1 AND is_shown = 0 ORDER BY publish_time DESC LIMIT 1")
    suspend fun getFirstNews(): News?

    @Query("SELECT news.* FROM news INNER JOIN local_news ON news.news_id = local_news.news_id WHERE news.id = (SELECT MIN(copy.id) FROM news AS copy WHERE copy.news_id = news.news_id) ORDER BY local_news.id")
    suspend fun getLocalNews(): List<News>

    @Query("SELECT news.* FROM news INNER JOIN foryou_news ON news.news_id = foryou_news.news_id WHERE news.id = (SELECT MIN(copy.id) FROM news AS copy WHERE copy.news_id = news.news_id) ORDER BY foryou_news.id")
    suspend fun getForyouNewsAll(): List<News>

    /**
     * The LIMIT is page * 20, so page counts the pages loaded so far from the top: page = 3
     * returns up to 60 rows, always starting at the newest.
     */
    @Query("SELECT news.* FROM news INNER JOIN headlines_news ON news.news_id = headlines_news.news_id WHERE news.id = (SELECT MIN(copy.id) FROM news AS copy WHERE copy.news_id = news.news_id) ORDER BY news.publish_time DESC LIMIT :page * 20")
    suspend fun getHeadLinesNews(page: Int): List<News>

    /**
     * Returns only preference items whose media_id is marked follow = 1 in news_media.
     */
    @Query("SELECT * FROM news WHERE type = 'preference' AND media_id IN (SELECT media_id FROM news_media WHERE follow = 1) ORDER BY publish_time DESC")
    suspend fun getFollowPreferenceNews(): List<News>

    /**
     * Refreshes the media name, icon and home URL on every stored row of this media.
     */
    @Query("UPDATE news SET media_name = :mediaName , media_icon_url = :mediaIconUrl , media_home_url = :mediaHomeUrl WHERE media_id = :mediaId")
    suspend fun updateNewsDetail(mediaId: Int, mediaName: String, mediaIconUrl: String, mediaHomeUrl: String)

    /**
     * Sets the followed flag on every row of this media; no count changes.
     */
    @Query("UPDATE news SET followed = :followed WHERE media_id = :mediaId")
    suspend fun updateNewsCount(mediaId: Int, followed: Int)

    /**
     * Removes every row whose type is 'offline'.
     */
    @Query("DELETE FROM news where type='offline'")
    suspend fun clearRecentNews()
}
