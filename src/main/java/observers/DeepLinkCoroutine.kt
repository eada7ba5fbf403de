/*
 * Handles a LoadDeepLink event: when it is loaded and carries news, it creates the activity's
 * DeepLinkNewsPop if none exists and preloads the news with a DeepLinkCallback.
 */
package observers

import app.news.detail.DeepLinkNewsPop
import com.telrenia.android.localnews.core.eventbus.LoadDeepLink
import com.telrenia.android.localnews.ui.MainActivity
import kotlin.jvm.internal.Ref

fun deepLinkCoroutine(event: LoadDeepLink, activity: MainActivity) {
  if (event.loaded) {
    // Set to true only when a pop already existed; the callback receives this ref as its
    // isMainAdInit.
    val shouldHideBeforeShow = Ref.BooleanRef()
    event.news?.let { news ->
      if (activity.deepLinkNewsPop == null) {
        shouldHideBeforeShow.element = false
        activity.deepLinkNewsPop = DeepLinkNewsPop(activity)
      } else {
        shouldHideBeforeShow.element = true
      }
      activity.deepLinkNewsPop?.preloadNews(
        news, DeepLinkCallback(
          activity,
          shouldHideBeforeShow
        )
      )
    }
  } else {
    activity.deepLinkNewsPop
  }
}
