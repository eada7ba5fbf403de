/*
 * Clears the stored media and news, then sets each given media to status 1 and a news count of 1;
 * any failure is reported and Unit is returned.
 */
package app.news.repository

import com.telrenia.android.localnews.model.NewsMedia
import app.utils.CrashReporter

class MediaSourceFollowUpdater(
    val repositoryImpl: DbNewsRepository,
    val medias: List<NewsMedia>
) : suspend () -> Any {
    override suspend operator fun invoke(): Any {
        return try {
            repositoryImpl.db.newsMediaDao().clearNewsMedia()
            repositoryImpl.db.newsDao().deleteAllNews()
            medias.map {
                repositoryImpl.db.newsMediaDao()
                    .updateNewsMediaStatus(it.mediaId, 1, (it.insertTime.toLong() * 1000L).toString())
                repositoryImpl.db.newsDao().updateNewsCount(it.mediaId, 1)
            }
        } catch (t: Throwable) {
            CrashReporter.report("updateMediaSourceFollowInfo", t)
            Unit
        }
    }
}
