/*
 * Takes a snapshot of the app's permission and settings state as one analytics event. getBody
 * checks location and notification permission through PermissionUtil and reads two stored switches
 * from the default MMKV store. Each flag goes into a nested object as 1 or 0. That nested object
 * is sent as a JSON string under the permission key, not as a nested JSON object. All of this
 * state is read when getBody runs, not when the event is created.
 */
package com.telrenia.android.localnews.network.event

import android.content.Context
import analytics.AnalyticsTracker
import analytics.TimeUtil
import app.report.BaseReportPolicy
import app.utils.PermissionUtil
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.telrenia.android.localnews.NewsApplication
import com.tencent.mmkv.MMKV

class PermissionStatusEvent : BaseReportPolicy() {

    companion object {
        private const val EVENT: String = "permission_status"
        private const val KEY_PERMISSION: String = "permission"
        private const val LOCATION: String = "Location_Permission"
        private const val NOTICE: String = "AllowNotice"
        private const val AUTOSTART: String = "AutoStart"
        private const val FULL_SCREEN_NOTICE: String = "FullScreen"
        const val ON_PERMISSION_UP_TIME = "on_permission_up_time"

        fun onPermissionStatusEvent() {
            AnalyticsTracker.instance.report(PermissionStatusEvent())
        }
    }

    override fun getBody(context: Context?): JsonArray {
        val jsonArray = JsonArray()
        // If building the object fails, the error is logged and an empty array is returned,
        // because jsonArray.add is the last step inside the try.
        try {
            val json = JsonObject().apply {
                addProperty("timestamp", TimeUtil.currentTime())
                val permissionJson = JsonObject().apply {
                    addProperty(
                        LOCATION,
                        if (PermissionUtil.hasLocationPermission(NewsApplication.helper.application)) 1 else 0
                    )
                    addProperty(
                        NOTICE,
                        if (PermissionUtil.isNotificationEnabled(NewsApplication.helper.application)) 1 else 0
                    )
                    // A failed MMKV read is logged and treated as switched off, so one unreadable
                    // setting does not drop the whole event.
                    val autoStartSwitch = try {
                        MMKV.defaultMMKV().decodeBool("auto_start_switch", false)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }
                    // AutoStart is 1 only when the stored switch is on and PermissionUtil also
                    // confirms the permission. When the switch is off, the system check is
                    // skipped.
                    addProperty(
                        AUTOSTART,
                        if (if (autoStartSwitch) {
                                PermissionUtil.isAutoStartAllowed(NewsApplication.helper.application)
                            } else {
                                false
                            }) 1 else 0
                    )
                    val ff = try {
                        MMKV.defaultMMKV().decodeBool("switch_full_screen_notice", false)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }
                    // FullScreen reflects only the stored switch; no system permission is checked
                    // for it.
                    addProperty(FULL_SCREEN_NOTICE, if (ff) 1 else 0)
                }
                // For example, location granted, notices off and both switches off give the string
                // {"Location_Permission":1,"AllowNotice":0,"AutoStart":0,"FullScreen":0}.
                addProperty(KEY_PERMISSION, permissionJson.toString())
                addProperty("event", EVENT)
                jsonArray.add(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return jsonArray
    }

}
