/*
 * Waits 3 seconds, then starts a Play in-app update flow of the given type with asset pack
 * deletion allowed. A SendIntentException from starting the flow is printed and otherwise ignored.
 */
package observers

import android.content.IntentSender
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.telrenia.android.localnews.ui.MainActivity
import kotlinx.coroutines.delay

suspend fun inAppUpdateCoroutine(
  updateManager: AppUpdateManager,
  updateInfo: AppUpdateInfo,
  activity: MainActivity,
  appUpdateType: Int
) {
  delay(3000)
  try {
    updateManager.startUpdateFlow(
      updateInfo,
      activity,
      AppUpdateOptions.newBuilder(appUpdateType).setAllowAssetPackDeletion(true).build()
    )
  } catch (e: IntentSender.SendIntentException) {
    e.printStackTrace()
  }
}
