/*
 * Holds one news media source that Gson reads from JSON with snake_case keys, and it has a follow
 * flag that can be changed. Two checks compare instances for different needs. One reports whether
 * any attribute of the source itself differs. The other looks only at the id and the follow state.
 * Data-class equality covers every constructor property, and hideLine stays outside it.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

/**
 * Each annotated property takes the JSON key named in SerializedName. For example, area1 to area3
 * fill country, province and city, and follow_time fills insertTime.
 */
data class NewsMedia(
    @SerializedName("media_id") val mediaId: Int,
    @SerializedName("name") val mediaName: String = "",
    @SerializedName("category_top_id") val categoryTopId: Int,
    @SerializedName("category_id") val categoryId: Int,
    @SerializedName("icon_url") val iconUrl: String = "",
    @SerializedName("home_url") val homeUrl: String = "",
    @SerializedName("about") val about: String = "",
    @SerializedName("contact") val contact: String = "",
    @SerializedName("order_num") val orderNum: Int,
    @SerializedName("recommend") val recommend: Int,
    @SerializedName("recommend_order_num") val recommendOrderNum: Int,
    @SerializedName("show_flag") val showFlag: Int,
    var follow: Int,
    val locale: String = "",
    @SerializedName("follow_time") val insertTime: String = "",
    @SerializedName("area1") val country: String = "",
    @SerializedName("area2") val province: String = "",
    @SerializedName("area3") val city: String = "",
    @SerializedName("category_recommend") val categoryRecommend: Int,
    @SerializedName("status") val status: Int,
    @SerializedName("sequence") val sequence: Int,
) {

    /**
     * Declared in the body rather than the constructor, so the generated equals, hashCode and copy
     * ignore it, and copy resets it to false.
     */
    var hideLine = false

    // Compares the media's own content; follow state, locale and follow time are ignored.
    fun isOriginContentChange(other: NewsMedia): Boolean {
        // Fields are checked in order and the first mismatch returns true. For example, a matching
        // mediaId with a different mediaName returns true at once. False comes back only when
        // every listed field matches.
        return if (this.mediaId != other.mediaId) {
            true
        } else if (this.mediaName != other.mediaName) {
            true
        } else if (this.categoryTopId != other.categoryTopId) {
            true
        } else if (this.categoryId != other.categoryId) {
            true
        } else if (this.iconUrl != other.iconUrl) {
            true
        } else if (this.homeUrl != other.homeUrl) {
            true
        } else if (this.about != other.about) {
            true
        } else if (this.contact != other.contact) {
            true
        } else if (this.orderNum != other.orderNum) {
            true
        } else if (this.recommend != other.recommend) {
            true
        } else if (this.recommendOrderNum != other.recommendOrderNum) {
            true
        } else if (this.showFlag != other.showFlag) {
            true
        } else if (this.country != other.country) {
            true
        } else if (this.province != other.province) {
            true
        } else if (this.city != other.city) {
            true
        } else if (this.status != other.status) {
            true
        } else if (this.sequence != other.sequence) {
            true
        } else if (this.categoryRecommend != other.categoryRecommend) {
            true
        } else false
    }

    /**
     * Prints follow, locale and insertTime, but leaves out categoryRecommend, status, sequence and
     * hideLine.
     */
    override fun toString(): String {
        return "NewsMedia(mediaId=$mediaId, mediaName='$mediaName', categoryTopId=$categoryTopId, categoryId=$categoryId, iconUrl='$iconUrl', homeUrl='$homeUrl', about='$about', contact='$contact', orderNum=$orderNum, recommend=$recommend, recommendOrderNum=$recommendOrderNum, showFlag=$showFlag, country='$country', province='$province', city='$city', follow=$follow, locale='$locale', insertTime='$insertTime')"
    }

    /**
     * True only when mediaId and follow both match. For example, the same id with follow 0 against
     * 1 gives false, while a changed name with equal id and follow still gives true.
     */
    fun getContentSame(newsMedia: NewsMedia): Boolean {
        return this.mediaId == newsMedia.mediaId && this.follow == newsMedia.follow
    }
}
