package app.news.repository

import android.text.TextUtils

import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.ForyouNews
import com.telrenia.android.localnews.model.HeadlinesNews
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsMedia

import app.location2.CityLocator
import app.utils.CrashReporter

import java.util.ArrayList

/**
 * Every read here except getHotWordRecommendNews catches any Throwable, reports it and returns an
 * empty list or null. Callers therefore cannot tell a failure from no data.
 */
class DbNewsRepository(val db: NewsDb) {

    suspend fun getFollowedMediaByTime(): List<NewsMedia> {
        try {
            return db.newsMediaDao().getFollowedNewsMedia()
        } catch (t: Throwable) {
            CrashReporter.report("getFollowedMediaByTime", t)
        }
        return ArrayList()
    }

    suspend fun getForyouNews(page: Int): List<ForyouNews> {
        try {
            return db.foryouNewsDao().getForyouNewsPage(page)
        } catch (t: Throwable) {
            CrashReporter.report("getForyouNews", t)
        }
        return ArrayList()
    }

    suspend fun getHasMediasTopCategory(): List<Int> {
        try {
            return db.newsMediaDao().getNewsMediaIds()
        } catch (t: Throwable) {
            CrashReporter.report("getHasMediasTopCategory", t)
        }
        return ArrayList()
    }

    suspend fun getHeadlines(limit: Int): List<HeadlinesNews> {
        return try {
            db.headlinesNewsDao().getHeadlinesNewsPage(limit)
        } catch (t: Throwable) {
            // The limit goes into the report tag, which separates this failure from the
            // getHeadlines overload that takes no limit.
            CrashReporter.report("getHeadlines limit=$limit", t)
            arrayListOf()
        }
    }

    suspend fun getHeadlines(): List<HeadlinesNews> {
        try {
            return db.headlinesNewsDao().getAllHeadlinesNews()
        } catch (t: Throwable) {
            CrashReporter.report("getHeadlines", t)
        }
        return ArrayList()
    }

    /**
     * Unlike the other reads, this has no catch, so a database error reaches the caller. The first
     * news is marked with status 1 before it is returned. When there is none it returns null and
     * updates nothing.
     */
    suspend fun getHotWordRecommendNews(): News? {
        val first = db.newsDao().getFirstNews()
        first?.also {
            db.newsDao().updateNewsStatus(it.newsId, 1)
        }
        return first
    }

    suspend fun getLocalNews(): List<News> {
        try {
            return db.newsDao().clearNews()
        } catch (t: Throwable) {
            CrashReporter.report("getLocalNews", t)
        }
        return ArrayList()
    }

    suspend fun getMediaInfo(mediaId: Int): NewsMedia? {
        try {
            return db.newsMediaDao().getNewsMediaById(mediaId)
        } catch (t: Throwable) {
            CrashReporter.report("getMediaInfo", t)
        }
        return null
    }

    suspend fun getMediasByCategoryTop(categoryId: Int): List<NewsMedia> {
        try {
            return db.newsMediaDao().getNewsMediaPage(categoryId)
        } catch (t: Throwable) {
            CrashReporter.report("getMediasByCategoryTop", t)
        }
        return ArrayList()
    }

    suspend fun getMediasByLocation(): List<NewsMedia> {
        try {
            // The stored location is a (state, city) pair; without a city there is nothing to look up.
            val pair = CityLocator.store.getStateAndCity()
            var (state, city) = pair
            if (TextUtils.isEmpty(city)) return ArrayList()
            // isEmpty is also true for null, so a missing state is searched as an empty string.
            if (TextUtils.isEmpty(state)) state = ""
            return db.newsMediaDao().searchNewsMedia(state, city)
        } catch (t: Throwable) {
            CrashReporter.report("getMediasByLocation", t)
        }
        return ArrayList()
    }

    suspend fun getMediasByRecommend(): List<NewsMedia> {
        try {
            return db.newsMediaDao().getNewsMediaPageByType(1)
        } catch (t: Throwable) {
            CrashReporter.report("getMediasByRecommend", t)
        }
        return ArrayList()
    }
}
