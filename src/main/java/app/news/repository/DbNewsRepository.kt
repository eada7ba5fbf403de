package app.news.repository

import app.utils.CrashReporter
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.OfflineNews
import com.telrenia.android.localnews.model.PreferenceNews

// Read-side queries of the news repository. Each query runs in a try block and reports
// failures through the crash reporter, returning null, an empty list or zero when
// something goes wrong.
class DbNewsRepository(val db: NewsDb) {

    suspend fun getNewsById(id: Long): News? = try {
        db.newsDao().getNewsDetail(id)
    } catch (e: Throwable) {
        CrashReporter.report("getNewsById", e)
        null
    }

    suspend fun getNewsByNewsId(newsId: Long): News? = try {
        db.newsDao().getNewsByIdOrNull(newsId)
    } catch (e: Throwable) {
        CrashReporter.report("getNewsByNewsId", e)
        null
    }

    suspend fun getPreferences(page: Int): List<PreferenceNews> = try {
        db.preferenceNewsDao().getPreferenceNewsList(page)
    } catch (e: Throwable) {
        // let discards the reporter's result and yields the empty list.
        CrashReporter.report("getPreferences", e).let { emptyList<PreferenceNews>() }
    }

    suspend fun getPreferenceNewsCache(page: Int): List<PreferenceNews> = try {
        db.preferenceNewsDao().getPreferenceNewsPage(page)
    } catch (e: Throwable) {
        CrashReporter.report("getPreferenceNewsCache", e).let { emptyList<PreferenceNews>() }
    }

    suspend fun getOfflineNewsByNewsId(newsId: Long): OfflineNews? = try {
        db.offlineNewsDao().getOfflineNewsById(newsId)
    } catch (e: Throwable) {
        CrashReporter.report("deleteOfflineNews", e)
        null
    }

    suspend fun getPreferenceSingleNews(s: String, ids: List<Long>): List<News> = try {
        db.newsDao().updateNewsByIds(s, ids)
    } catch (e: Throwable) {
        CrashReporter.report("getPreferenceSingleNews", e).let { emptyList<News>() }
    }

    /**
     * This is not a suspend function, so the DAO query runs on whichever thread calls it.
     */
    fun getPreferenceNews(precise: Boolean, type: String): List<News> = try {
        // When precise is true, type is matched as a link.
        if (precise) db.newsDao().getNewsByLink(type) else db.newsDao().getNewsByType(type)
    } catch (e: Throwable) {
        CrashReporter.report("getPreferenceNews", e).let { emptyList<News>() }
    }

    /**
     * Unlike the other list queries, a failure here returns null instead of an empty list, so
     * callers can tell a failed read from an empty page.
     */
    suspend fun getNormalPushNews(page: Int): List<News>? = try {
        db.newsDao().getNewsByPage(page)
    } catch (e: Throwable) {
        CrashReporter.report("getNormalPushNews", e).let { null }
    }

    suspend fun getNewsByPrecise(newsId: Long, link: String, id: String): News? = try {
        db.newsDao().findNewsByKey(newsId, link, id)
    } catch (e: Throwable) {
        CrashReporter.report("getNewsByPrecise", e).let { null }
    }

    suspend fun getNormalPushNewsCount(id: Int): Int = try {
        // The id argument is used as the page number. A null page, an empty page and a failed
        // query all count as 0.
        db.newsDao().getNewsByPage(id)?.size ?: 0
    } catch (e: Throwable) {
        CrashReporter.report("getNormalPushNewsCount", e).let { 0 }
    }
}
