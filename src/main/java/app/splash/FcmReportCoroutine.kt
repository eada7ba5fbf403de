/*
 * Suspends while RequestHostDefaults.executeWithDefaults runs activateUser on NewsApiProvider;
 * returns nothing.
 */
package app.splash

import app.news.api.NewsApiProvider
import app.request.RequestHostDefaults
import com.telrenia.android.localnews.ui.splash.SplashActivity

suspend fun SplashActivity.FcmReportCoroutine() {
    RequestHostDefaults.executeWithDefaults(NewsApiProvider) {
        activateUser()
    }
}
