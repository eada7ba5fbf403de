/*
 * Inserts one offline news record into the repository database when invoked; any error is reported
 * and not passed on to the caller.
 */
package app.news.repository

import com.telrenia.android.localnews.model.OfflineNews
import app.utils.CrashReporter

class OfflineNewsInserter(
    val repositoryImpl: DbNewsRepository,
    val news: OfflineNews,
) : suspend () -> Unit {

    override suspend operator fun invoke() {
        try {
            repositoryImpl.db.offlineNewsDao().insertOfflineNews(news)
        } catch (t: Throwable) {
            CrashReporter.report("insertOfflineNews", t)
        }
    }
}
