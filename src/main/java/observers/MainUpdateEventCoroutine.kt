/*
 * After one second, if the activity is not paused, logs a show event for the current tab: the news
 * tab for HomeFragment and the local tab for LocalNewsFragment.
 */
package observers

import app.home.HomeFragment
import app.home.MeFragment
import qe.LocalNewsFragment
import com.telrenia.android.localnews.ui.MainActivity
import kotlinx.coroutines.delay

suspend fun mainUpdateEventCoroutine(activity: MainActivity) {
  delay(1000)
  // The pause check runs after the delay, so nothing is logged if the activity paused during the
  // wait.
  if (!activity.isPaused) {
    val tag = activity.currentTag
    if (tag == HomeFragment::class.java.name) {
      activity.newsFragment.trackTabShow()
    } else if (tag == LocalNewsFragment::class.java.name) {
      activity.localFragment.logLocalShow()
    } else if (tag == MeFragment::class.java.name) {
    }
  }
}
