/*
 * After 500 ms, unless handled is already set, shows the version check when a new version exists
 * and otherwise prepares the activity's dialogs.
 */
package observers

import com.telrenia.android.localnews.network.rsp.VersionResp
import com.telrenia.android.localnews.ui.MainActivity
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

suspend fun updateCheckCoroutine(
  handled: Ref.BooleanRef,
  versionResp: VersionResp,
  activity: MainActivity,
  updateNotes: List<String>
) {
  delay(500)
  // handled is read after the delay, so it can still be set by other code during the wait.
  if (!handled.element) {
    if (versionResp.hasNewVersion()) {
      activity.checkVersion(versionResp, updateNotes)
    } else {
      activity.prepareDialogs()
    }
  }
}
