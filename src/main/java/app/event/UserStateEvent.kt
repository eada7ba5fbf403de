package app.event

import android.content.Context
import analytics.TimeUtil
import app.news.paragraph.UserSessionUtils
import app.report.BaseReportPolicy
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** Whether a user is signed in and whether the user is VIP, read when the body is built. */
class UserStateEvent : BaseReportPolicy() {
    companion object {
        private const val EVENT = "user_state"
    }

    override fun getBody(context: Context?): JsonArray {
        val jsonArray = JsonArray()
        val json = JsonObject().apply {
            addProperty("event", EVENT)
            addProperty("login", if (UserSessionUtils.getCurrentUser() != null) 1 else 0)
            addProperty("vip", if (UserSessionUtils.getUserPower()?.isVip == true) 1 else 0)
            addProperty("timestamp", TimeUtil.currentTime())
        }
        jsonArray.add(json)
        return jsonArray
    }
}
