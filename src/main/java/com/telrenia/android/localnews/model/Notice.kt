/*
 * Holds one notification record whose fields map to serialized names through Gson annotations, and
 * turns its millisecond creation time into a display label. getCreateTime picks the label from the
 * age in whole hours, then from whether the year matches the current one. The noticeFlag is the
 * only mutable serialized state: changeOpenNotify flips it and isOpenNotify reads it.
 */
package com.telrenia.android.localnews.model

import android.content.Context
import com.telrenia.android.localnews.en.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import com.google.gson.annotations.SerializedName

public data class Notice constructor(
	@SerializedName("id") val id: Long,
	@SerializedName("news_id") val newsId: Long,
	@SerializedName("comment_id") val commentId: Long,
	@SerializedName("reply_id") val replyId: Long,
	@SerializedName("news_img") val newsImg: String,
	@SerializedName("news_title") val newsTitle: String,
	@SerializedName("from_user_name") val fromUserName: String,
	@SerializedName("from_user_head_url") val fromUserHeaderUrl: String,
	@SerializedName("from_user_account_type") val fromUserAccountType: Int,
	@SerializedName("type") val type: Int,
	@SerializedName("create_time") val createTime: Long,
	@SerializedName("unread_count") val unReadCount: Long = 0,
	@SerializedName("notice_flag") var noticeFlag: Int = 0
) {

	/**
	 * Declared in the body, so it is left out of equals, hashCode, copy and toString.
	 */
	var isRead = true

	public fun getCreateTime(context: Context): String {
		// Integer division truncates, so 90 minutes gives 1 and 23h59m gives 23; a createTime in
		// the future gives a negative value and takes the first branch.
		val ts = (System.currentTimeMillis() - createTime) / (60 * 60 * 1000)

		return when {
			ts < 1L -> {
				context.getString(R.string.App_News_RightNow)
			}

			ts < 24L -> {
				context.getString(R.string.App_News_Hours, ts.toString())
			}

			else -> {
				val year = Calendar.getInstance().get(Calendar.YEAR)
				val format = SimpleDateFormat("yyyy")
				// The years are compared as formatted strings, so the month and day format is used
				// only within the current calendar year.
				if (year.toString() == format.format(Date(createTime))) {
					val simpleDateFormat = SimpleDateFormat("MM/dd")
					simpleDateFormat.format(Date(createTime))
				} else {
					val simpleDateFormat = SimpleDateFormat("yyyy/MM/dd")
					simpleDateFormat.format(Date(createTime))
				}
			}
		}
	}

	/**
	 * With createTime 0, getCreateTime falls through to the full year/month/day branch.
	 */
	constructor() : this(
		id = 0L,
		newsId = 0L,
		commentId = 0L,
		replyId = 0L,
		newsImg = "",
		newsTitle = "",
		fromUserName = "",
		fromUserHeaderUrl = "",
		fromUserAccountType = 0,
		type = 0,
		createTime = 0,
		unReadCount = 0L,
		noticeFlag = 0
	)

	// Toggles the flag between 1 (notifications on) and 0.
	fun changeOpenNotify() {
		this.noticeFlag = if (noticeFlag == 1) 0
		else 1
	}

	/**
	 * Any value other than 1 counts as off.
	 */
	public fun isOpenNotify(): Boolean {
		return noticeFlag == 1
	}

}
