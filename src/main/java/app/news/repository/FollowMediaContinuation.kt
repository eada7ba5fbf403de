/*
 * Applies a follow flag to one media: it updates the media status with a timestamp and then
 * updates the news count. Any throwable is reported rather than rethrown.
 */
package app.news.repository

import app.utils.CrashReporter

class FollowMediaContinuation(private val mediaId: Int, private val followFlag: Int, private val repository: DbNewsRepository) {
    suspend operator fun invoke() {
        try {
            // A flag of 0 also removes that media's followed news before the other updates.
            if(followFlag == 0) {
                repository.db.followNewsDao().deleteFollowNews(mediaId)
            }

            // The timestamp is stored as a string of milliseconds.
            repository.db.newsMediaDao().updateNewsMediaStatus(mediaId, followFlag, System.currentTimeMillis().toString())
            repository.db.newsDao().updateNewsCount(mediaId, followFlag)
        } catch (e: Throwable) {
            CrashReporter.report("followMedia", e)
        }

    }
}
