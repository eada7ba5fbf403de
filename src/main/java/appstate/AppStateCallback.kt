package appstate

import com.telrenia.android.localnews.NewsApplication

/**
 * Records in NewsApplication when the app goes to the background and comes back.
 */
class AppStateCallback {
    fun onForeground() {
        NewsApplication.isInBackground = false
        NewsApplication.lastStartTime = System.currentTimeMillis()
    }

    fun onBackground() {
        NewsApplication.isInBackground = true
        NewsApplication.backgroundTime = System.currentTimeMillis()
        NewsApplication.lastPauseTime = NewsApplication.backgroundTime
    }
}
