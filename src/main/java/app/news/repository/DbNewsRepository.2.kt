package app.news.repository

import androidx.room.withTransaction
import app.utils.CrashReporter
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.DetailNewsReqRecord
import com.telrenia.android.localnews.model.FollowNews
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsMedia
import com.tencent.mmkv.MMKV

// News query, resident news and insert functions of DbNewsRepository,
// which read and write news through the database DAOs.
class DbNewsRepository(
    private val db: NewsDb
) {

    suspend fun getRecommendNew(referNews: News, source: String?, keyword: String): List<News> {
        // A non-null source takes precedence over the news type, so the same news can give
        // different lists depending on where it was opened.
        return when (source ?: referNews.type) {
            "local" -> db.newsDao().getNewsByFilter(
                referNews.type, referNews.newsType, referNews.newsId
            )

            "preference" -> db.newsDao().getNewsPageBefore(
                referNews.type, referNews.newsId
            )

            "media" -> db.newsDao().getNewsByCountAfter(
                referNews.mediaId, referNews.newsId
            )

            "follow" -> {
                // Read the followed media ids and their news in one transaction
                var news: List<News> = emptyList()
                db.withTransaction {
                    // The id list reflects the followed media at the moment of this read, inside
                    // the same transaction as the news query.
                    val ids = db.newsMediaDao().getNewsMediaList().map { it.mediaId }
                    news = db.newsDao().findNewsByIdsAndType(referNews.type, ids, referNews.newsId)
                }
                news
            }

            "search" -> db.newsDao().getNewsBatch(
                keyword, referNews.newsId
            )

            "topic" -> {
                // A missing key and a failed read both fall back to the same value, so callers
                // cannot tell them apart.
                val topicId = try {
                    MMKV.defaultMMKV().decodeString("key_topic_id") ?: ""
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                db.newsDao().getNewsByKeyAsync(referNews.newsId, topicId)
            }

            "weather" -> db.newsDao().getNewsForUser(referNews.newsId)

            "foryou", "top", "push", "hot_word" -> db.newsDao().getRecentNews(referNews.newsId)

            else -> db.newsDao().getNewsForChannel(referNews.newsId)
        }
    }

    /**
     * Null means the query failed, as distinct from an empty page.
     */
    suspend fun getResidentNews(pageIndex: Int): List<News>? = try {
        db.newsDao().getNewsByPage(pageIndex)
    } catch (e: Throwable) {
        CrashReporter.report("getResidentNews", e)
        null
    }

    suspend fun getResidentNewsCount(pageIndex: Int): Int {
        return try {
            // Loads the whole page just to count it; a null result and a failure both count as 0.
            db.newsDao().getNewsByPage(pageIndex)?.size ?: 0
        } catch (e: Throwable) {
            CrashReporter.report("getResidentNewsCount", e)
            0
        }
    }

    suspend fun insertFollowNews(news: List<FollowNews>) {
        try {
            // Failures are reported and swallowed, so callers cannot tell whether the insert
            // happened.
            db.followNewsDao().insertFollowNews(news)
        } catch (e: Throwable) {
            CrashReporter.report("insertFollowNews", e)
        }
    }

    suspend fun getTTSPlayNews(newsId: Long): News? = try {
        db.newsDao().getNewsById(newsId)
    } catch (e: Throwable) {
        CrashReporter.report("getNewsByNewsId", e)
        null
    }

    suspend fun insertContinueNewsRecord(record: List<DetailNewsReqRecord>) {
        // Only Exception is caught here, so an Error still propagates, unlike the Throwable
        // handlers above.
        try {
            db.detailNewsReqRecordDao().insertAllRequests(record)
        } catch (e: Exception) {
            CrashReporter.report("clearContinueReadNews", e)
        }
    }
}
