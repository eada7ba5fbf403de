/*
 * Deletes all top news and then clears top news. Any throwable is caught and reported to the crash
 * reporter rather than rethrown.
 */
package app.news.repository

import app.utils.CrashReporter

class ClearTopNewsContinuation(private val repository: DbNewsRepository) {
    suspend operator fun invoke() {
        try {
            repository.db.topNewsDao().deleteAllTopNews()
            repository.db.topNewsDao().clearTopNews()
        } catch (e: Throwable) {
            CrashReporter.report("clearLocalNews", e)
        }
    }
}
