/*
 * Deletes all offline news and then clears recent news. Any throwable is reported to the crash
 * reporter rather than rethrown.
 */
package app.news.repository

import app.utils.CrashReporter

class DeleteOfflineNewsContinuation(private val repository: DbNewsRepository) {
    suspend operator fun invoke() {
        try {
            repository.db.offlineNewsDao().deleteAllOfflineNews()
            repository.db.newsDao().clearRecentNews()
        } catch (e: Throwable) {
            CrashReporter.report("deleteOfflineNews", e)
        }
    }
}
