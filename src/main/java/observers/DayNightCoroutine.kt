/*
 * Saves the main screen's current tab tag, a true flag and the event's isFromMain flag as JSON
 * under "restore_main_bean" in the default MMKV store, then applies the day/night mode.
 */
package observers

import com.telrenia.android.localnews.core.eventbus.DayNightEvent
import com.telrenia.android.localnews.model.MainRestoreBean
import com.telrenia.android.localnews.ui.MainActivity
import com.tencent.mmkv.MMKV
import app.util.getGson
import app.lifecycle.ActivityLifecycleTracker
import app.utils.NewsViewUtils

fun dayNightCoroutine(activity: MainActivity, event: DayNightEvent) {
  ActivityLifecycleTracker.isInitialized = true
  val restoreBean = MainRestoreBean(
    activity.currentTag,
    true,
    event.isFromMain
  )
  // Store the current tab state before the day/night mode is applied
  try {
    MMKV.defaultMMKV()
    val json = getGson().toJson(restoreBean)
    // Failures while serializing or writing are only printed, so the day/night mode below is
    // applied even when nothing was saved.
    try {
      MMKV.defaultMMKV().encode("restore_main_bean", json)
    } catch (e: Exception) {
      e.printStackTrace()
    }
  } catch (e: Exception) {
    e.printStackTrace()
  }
  restoreBean.toString()
  NewsViewUtils.applyDayNightMode()
}
