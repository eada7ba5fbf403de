package app.news.db

import android.text.TextUtils
import androidx.paging.PagingSource
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.withLock
import app.utils.CrashReporter

/**
 * Data access for news rows. insertOrUpdate is the only method with a body and is built from the
 * lookups and writes declared here.
 */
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

    suspend fun insertNews(news: News)

    fun getNewsArray(): Array<News>

    fun getNewsPageAfter(newsId: Long, type: String, publishTime: Long): List<News>

    fun getNewsBetween(newsId: Long, type: String, publishTime: Long): List<News>

    /**
     * Runs under the NewsDb.scope lock, so concurrent calls cannot both miss the lookup and insert
     * the same item twice. Any failure is reported and swallowed, so callers never see it and
     * nothing is written.
     */
    suspend fun insertOrUpdate(news: News) {
        try {
            NewsDb.scope.withLock {
                try {
                    // Null or empty title and link become "" so the key lookup always compares
                    // against a string.
                    val linkUrl = if (TextUtils.isEmpty(news.linkUrl)) "" else news.linkUrl
                    val title = if (TextUtils.isEmpty(news.title)) "" else news.title
                    val oldNews: News? =
                        findNewsByKey(news.newsId, news.type, news.newsType, title, linkUrl)
                    // No row matches the full key. Insert only if this newsId is not stored at
                    // all. Otherwise the stored row, even with a different title or link, is left
                    // untouched.
                    if (oldNews == null) {
                        val isExistNewsId: News? = getNewsById(news.newsId)
                        if (isExistNewsId == null) {
                            // A new row gets its createTime now, and its JSON columns are filled
                            // from the object's lists before writing.
                            news.createTime = System.currentTimeMillis()
                            news.hotCommentJson = news.hotCommentToJson()
                            news.customInfoJson = news.customInfoToJson()
                            news.coverListJson = news.coverListToJson()
                            news.newsId
                            insertNews(news)
                        }
                    } else {
                        // Same newsId: the row is rewritten only when isNewUpdate says so.
                        // Otherwise the incoming copy is dropped.
                        if (news.newsId == oldNews.newsId) {
                            if (news.isNewUpdate(oldNews)) {
                                // Carry over the user's read, shown, push, duplicate and like
                                // state so a refetch does not reset it.
                                news.isRead = oldNews.isRead
                                news.isShown = oldNews.isShown
                                news.pushShown = oldNews.pushShown
                                news.duplicateShow = oldNews.duplicateShow
                                news.isLiked = oldNews.isLiked

                                // 保留较大的计数
                                if (news.likeCount < oldNews.likeCount) {
                                    news.likeCount = oldNews.likeCount
                                }

                                if (news.readCount < oldNews.readCount) {
                                    news.readCount = oldNews.readCount
                                }

                                if (news.shareCount < oldNews.shareCount) {
                                    news.shareCount = oldNews.shareCount
                                }
                                // Reusing the stored primary key makes updateNews overwrite that
                                // row instead of adding one. createTime stays from the first
                                // insert.
                                news.id = oldNews.id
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
                                updateNews(oldNews)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.toString()
                    CrashReporter.report("insertOrUpdate", e)
                }
            }
        } catch (e: Throwable) {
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
     * Returns null when absent. insertOrUpdate relies on this to avoid a second row for a newsId.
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
     * Rows are matched by their id, so each item must carry the stored id.
     */
    suspend fun updateNews(vararg news: News)
}
