package app.news.repository

import androidx.room.withTransaction
import app.extensions.logAndReturnEmptyList
import app.utils.CrashReporter
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsMedia

// Reads continue-read news and follow, headline and media lists from the local database.
class DbNewsRepository(val db: NewsDb) {

    /**
     * Any exception is reported and an empty list is returned, so callers cannot tell a failure
     * from no results.
     */
    suspend fun getContinueReadNewsDetailSelf(news: News, key: Long, type: String): List<News> {
        var result: List<News> = ArrayList()
        val newsId = news.newsId
        try {
            when (type) {
                "local" -> result = db.newsDao().getNewsByMedia(key, type)
                "headlines" -> result = db.newsDao().getNewsFromTime(key, type)
                "follow" -> {
                    // Both reads run in one transaction, so the followed-media ids and the news
                    // query see the same database state.
                    db.withTransaction {
                        val ids = db.newsMediaDao().getNewsMediaListAsync().map { it.mediaId }
                        result = db.newsDao().getNewsByIdsAndKey(key, type, ids)
                    }
                }
                "preference" -> result = db.newsDao().getNewsByKey(key, type)
                else -> result = db.newsDao().getNewsForKey(key, type)
            }
        } catch (e: Exception) {
            CrashReporter.report("getContinueReadNewsDetailSelf", e)
        }
        return result
    }

    /**
     * 标记不感兴趣
     */
    suspend fun updateNoInterested(news: News) {
        // Failures are reported and swallowed, so the caller is not told whether the delete
        // happened.
        try {
            db.newsDao().deleteNewsByKey(news.newsId)
        } catch (e: Throwable) {
            CrashReporter.report("updateNoInterested", e)
        }
    }

    suspend fun getContinueReadNewsLocalFirst(news: News, type: String?): List<News> {
        var result: List<News> = ArrayList()
        // An explicit type argument takes precedence over the news item's own type.
        var query = type ?: news.type
        val newsId = news.newsId
        try {
            when (query) {
                "local" -> {
                    db.withTransaction {
                        // A null or zero value skips the news query, and the list stays empty.
                        val l = db.localNewsDao().countLocalNewsById(newsId)
                        l?.let {
                            if (l != 0L) {
                                result = db.newsDao().getNewsOfTypeSince(query,l)
                            }
                        }
                    }
                }
                "headlines" -> result = db.newsDao().getNewsListByType(query,news.publishTime)
                "follow" -> {
                    db.withTransaction {
                        val ids = db.newsMediaDao().getNewsMediaListAsync().map { it.mediaId }
                        result = db.newsDao().getNewsByTypeAndIds(query,news.publishTime, ids)
                    }
                }
                "preference" -> result = db.newsDao().getNewsByTypeList(news.type,news.publishTime)
                else -> {
                    // Any type not matched above, including "foryou" itself, is read as "foryou".
                    query = "foryou"
                    db.withTransaction {
                        val l = db.foryouNewsDao().countForyouNewsById(newsId)
                        l?.let {
                            if (l != 0L) {
                                result = db.newsDao().getNewsByTypeAndTime(query,l)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            CrashReporter.report("getContinueReadNewsLocalFirst", e)
        }
        return result
    }


    /**
     * Returns null both when nothing matches and when the query fails.
     */
    fun getFirstHeadlines(history: List<Long>): News? {
        return try {
             db.newsDao().getFirstNewsOf(history)
        } catch (e: Throwable) {
            CrashReporter.report("getFirstHeadlines ", e)
            return null
        }
    }

    suspend fun getFollowNews(): List<News> {
        return try {
            db.newsDao().getAllNewsAsync()
        } catch (e: Throwable) {
            CrashReporter.logAndReturnEmptyList("getFollowNews",e)
        }
    }

    suspend fun getFollowedMedia(): List<NewsMedia> {
        return try {
            db.newsMediaDao().getNewsMediaListAsync()
        } catch (e: Throwable) {
            CrashReporter.logAndReturnEmptyList("getFollowedMedia",e)
        }
    }

}
