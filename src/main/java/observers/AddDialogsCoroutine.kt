/*
 * Waits 300 ms, then shows the next queued dialog through the activity's fragment manager.
 */
package observers

import app.utils.DialogQueue
import com.telrenia.android.localnews.ui.MainActivity
import kotlinx.coroutines.delay

suspend fun addDialogsCoroutine(activity: MainActivity) {
  delay(300)
  DialogQueue.showNext(activity.supportFragmentManager)
}
