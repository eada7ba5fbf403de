/*
 * Waits one second in the caller's coroutine, then updates the activity's TTS icon for its current
 * news id on the main scope.
 */
package com.telrenia.android.localnews.ui.news.detail

import app.utils.AppScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DelayedLoadSuspendLambda(private val activity: NewsDetailActivity) {

    suspend fun run() {
        delay(1000)
        AppScope.main().launch {
            val id = activity.newsId

            activity.updateTtsIcon(id)
        }
    }
}
