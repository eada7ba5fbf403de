package app.news.repository

import androidx.room.withTransaction
import app.utils.CrashReporter
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.CommentRecord
import com.telrenia.android.localnews.model.News

/**
 * Every method here reports failures to CrashReporter and swallows them, so callers never see an
 * exception. Writes fail silently, and reads fall back to an empty list.
 */
class DbNewsRepository(val db: NewsDb) {

    suspend fun clearFollow() {
        try {
            db.followDao().deleteAllFollowNews()
        } catch (t: Throwable) {
            CrashReporter.report("clearFollow", t)
        }
    }

    suspend fun updateCommentLikeStatus(newsId: Long, commentId: Long, parentId: Long, status: Int) {
        try {
            // Only the first matching record is used. If there is none, a fresh record is built,
            // and the like status is applied in both cases before saving.
            var model = db.commentRecordDao().getCommentsPage(newsId, commentId, parentId).firstOrNull()
            if (model == null) {
                model = CommentRecord(newsId, commentId, parentId, 1, status)
            }
            model.like = status
            db.commentRecordDao().insertComment(model)
        } catch (t: Throwable) {
            CrashReporter.report("updateCommentStatus", t)
        }
    }

    suspend fun clearSearch() {
        try {
            db.searchDao().deleteAllSearchNews()
        } catch (t: Throwable) {
            CrashReporter.report("clearSearch", t)
        }
    }

    suspend fun updateNewsCommentCount(newsId: Long, count: Int) {
        try {
            db.newsDao().updateNewsLevel(newsId, count)
        } catch (t: Throwable) {
            CrashReporter.report("updateNewsCommentCount", t)
        }
    }

    suspend fun clearTopic() {
        try {
            db.topicDao().deleteAllTopicNews()
        } catch (t: Throwable) {
            CrashReporter.report("clearTopic", t)
        }
    }

    suspend fun updateNewsFullContent(news: News) {
        try {
            // A null fullContent is stored as an empty string.
            db.newsDao().updateNewsFull(
                news.newsId,
                news.fullContent ?: "",
                news.mediaHomeUrl,
                news.mediaName,
                news.mediaIconUrl,
                news.followed
            )
        } catch (t: Throwable) {
            CrashReporter.report("updateNewsFullContent", t)
        }
    }

    suspend fun deleteOfflineNewsByNewsId(newsId: Long) {
        try {
            db.offlineNewsDao().deleteOfflineNews(newsId)
        } catch (t: Throwable) {
            CrashReporter.report("deleteOfflineNews", t)
        }
    }

    suspend fun updateNewsLikeShareRead(news: News) {
        try {
            db.newsDao().updateNewsMetrics(
                news.newsId,
                news.likeCount,
                news.isLiked,
                news.shareCount,
                news.readCount
            )
        } catch (t: Throwable) {
            CrashReporter.report("updateNewsLikeShareRead", t)
        }
    }

    /**
     * Returns an empty list if insertRequest yields null or the lookup throws.
     */
    suspend fun getContinueReadNewsDetailSecond(
        news: News,
        minId: Long,
        type: String?
    ): List<News> {
        var resultList: List<News> = mutableListOf()
        // An explicitly passed type overrides the news item's own type.
        var type = type ?: news.type
        var lastId = news.newsId
        try {
            // The returned value is used as the group for the following query. Without it, no news
            // query runs.
            var modelRes = db.continueReadDao().insertRequest(lastId, minId, type)
            if (modelRes != null) {
                var group = modelRes
                when (type) {
                    "local" -> db.newsDao().getNewsWindow(minId, type, group)
                    "headlines" -> resultList = db.newsDao().getNewsSorted(minId, type, group)
                    "preference" -> resultList = db.newsDao().getNewsRange(minId, news.type, group)
                    "follow" -> db.withTransaction {
                        resultList = db.newsDao().getLatestNews(minId, type, group)
                    }
                    else -> {
                        type = "foryou"
                        resultList = db.newsDao().getNewsBetween(minId, news.type, group)
                    }
                }
            }
        } catch (e: Exception) {
            CrashReporter.report("getContinueReadNewsDetailSecond", e)
        }
        return resultList
    }

    suspend fun updateNewsShown(newsId: Long, shown: Int) {
        try {
            db.newsDao().updateNewsStatus(newsId, shown)
        } catch (t: Throwable) {
            CrashReporter.report("updateNewsShown", t)
        }
    }
}
