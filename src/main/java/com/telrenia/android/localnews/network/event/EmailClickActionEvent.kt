/*
 * Reports an action taken after arriving through an email, share or web link. The constructor maps
 * the raw link path string to a LinkPath, getFromType derives a FromType from that LinkPath, and
 * getBody writes both the derived source and the original string into one JSON object. Optional
 * fields are left out when they are empty.
 */
package com.telrenia.android.localnews.network.event

import android.content.Context
import analytics.TimeUtil
import app.report.BaseReportPolicy
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.Locale

class EmailClickActionEvent(
    private val action: Action,
    private val linkPathStr: String,
    private val email: String,
    private val emailId: String,
    private val newsId: String
) : BaseReportPolicy() {

    enum class LinkPath(val str: String) {
        MORE_NEWS("MoreNews"), DOWNLOAD("DownLoad"), OPEN_APP("Open_App"), SHARE("Share"), UNKNOWN("")
    }

    enum class FromType(val str: String) {
        EMAIL("Email"), WEB2APP("web2app"), SHARE("Share"), UNKNOWN("")
    }

    enum class Action(val str: String) {
        OPEN_SCREEN_SHOW("OpenScreen_Show"), NEWS_DETAIL_SHOW("Sum_NewsDetail_Show")
    }

    private val linkPath: LinkPath

    /**
     * Matching ignores case, so "open_app" and "OPEN_APP" both give OPEN_APP. Any string that
     * matches none of the four names falls to UNKNOWN.
     */
    init {
        linkPath = when {
            linkPathStr.lowercase(Locale.getDefault()) == LinkPath.MORE_NEWS.str.lowercase(Locale.getDefault()) -> LinkPath.MORE_NEWS
            linkPathStr.lowercase(Locale.getDefault()) == LinkPath.DOWNLOAD.str.lowercase(Locale.getDefault()) -> LinkPath.DOWNLOAD
            linkPathStr.lowercase(Locale.getDefault()) == LinkPath.OPEN_APP.str.lowercase(Locale.getDefault()) -> LinkPath.OPEN_APP
            linkPathStr.lowercase(Locale.getDefault()) == LinkPath.SHARE.str.lowercase(Locale.getDefault()) -> LinkPath.SHARE
            else -> LinkPath.UNKNOWN
        }
    }

    /**
     * MORE_NEWS and DOWNLOAD both count as EMAIL. UNKNOWN gives a FromType whose str is empty, and
     * getBody then leaves from_type out.
     */
    fun getFromType(): FromType {
        return when(linkPath) {
            LinkPath.MORE_NEWS -> FromType.EMAIL
            LinkPath.DOWNLOAD -> FromType.EMAIL
            LinkPath.OPEN_APP -> FromType.WEB2APP
            LinkPath.SHARE -> FromType.SHARE
            else -> FromType.UNKNOWN
        }
    }

    override fun getBody(context: Context?): JsonArray {
        val jsonArray = JsonArray()
        val params = JsonObject().apply {
            addProperty("event", "emailCliAction")
            addProperty("action", action.str)
            val fromType: String = getFromType().str
            // from_type is written only for a recognised link path. link_path keeps the caller's
            // original spelling and case, not the matched enum value.
            if (fromType.isNotEmpty()) {
                addProperty("from_type", getFromType().str)
            }
            if (linkPathStr.isNotEmpty()) {
                addProperty("link_path", linkPathStr)
            }
            addProperty("email", email)
            addProperty("eid", emailId)
            addProperty("nid", newsId)
            addProperty("timestamp", TimeUtil.currentTime())
        }
        jsonArray.add(params)
        return jsonArray
    }

}
