/*
 * Deletes all local news and then expired local news. Any throwable is reported to the crash
 * reporter rather than rethrown.
 */
package app.news.repository

import app.utils.CrashReporter

class ClearLocalNewsContinuation(private val repository: DbNewsRepository) {
    suspend operator fun invoke() {
        try {
            repository.db.localNewsDao().deleteAllLocalNews();
            repository.db.localNewsDao().deleteExpiredLocalNews();
        } catch (e: Throwable) {
            CrashReporter.report("clearLocalNews", e);
        }

    }
}
