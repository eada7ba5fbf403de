/*
 * Looks up a pushed news item by its numeric id and, if it is found, turns off the activity guide
 * and opens its detail screen with code 11 and source "FcmPush".
 */
package observers

import app.newsdetail2.NewsDetailNavigator
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.MainActivity

suspend fun fcmPushCoroutine(activity: MainActivity, newsIdText: String) {
  // toLong throws NumberFormatException when the text is not a number.
  val newsEntity: News? = activity.viewModel.newsRepository.getNewsByNewsId(newsIdText.toLong())
  newsEntity?.let {
    activity.allowGuide = false
    NewsDetailNavigator.openDetail(
      activity,
      it.id,
      newsIdText.toLong(),
      11,
      null,
      "FcmPush"
    )
  }
}
