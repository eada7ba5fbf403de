/*
 * Deletes all for-you news and then expired for-you news. Any throwable is reported to the crash
 * reporter rather than rethrown.
 */
package app.news.repository

import app.utils.CrashReporter

class CleanForyouNewsContinuation(private val repository: DbNewsRepository) {
    suspend operator fun invoke() {
        try {
            repository.db.foryouNewsDao().deleteAllForyouNews();
            repository.db.foryouNewsDao().deleteExpiredForyouNews();
        } catch (e: Throwable) {
            CrashReporter.report("cleanForyouNews", e);
        }

    }
}
