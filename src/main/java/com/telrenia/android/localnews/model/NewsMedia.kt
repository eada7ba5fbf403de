package com.telrenia.android.localnews.model

import zb.b_2

/**
 * Data-class equality and hashCode use every constructor field, including the mutable follow, so
 * changing follow changes the hash.
 */
data class NewsMedia(
    @b_2("media_id") val mediaId: Int,
    @b_2("name") val mediaName: String = "",
    @b_2("category_top_id") val categoryTopId: Int,
    @b_2("category_id") val categoryId: Int,
    @b_2("icon_url") val iconUrl: String = "",
    @b_2("home_url") val homeUrl: String = "",
    @b_2("about") val about: String = "",
    @b_2("contact") val contact: String = "",
    @b_2("order_num") val orderNum: Int,
    @b_2("recommend") val recommend: Int,
    @b_2("recommend_order_num") val recommendOrderNum: Int,
    @b_2("show_flag") val showFlag: Int,
    var follow: Int,
    val locale: String = "",
    @b_2("follow_time") val insertTime: String = "",
    @b_2("area1") val country: String = "",
    @b_2("area2") val province: String = "",
    @b_2("area3") val city: String = "",
    @b_2("category_recommend") val categoryRecommend: Int,
    @b_2("status") val status: Int,
    @b_2("sequence") val sequence: Int,
) {

    /**
     * Declared in the body, so equals, hashCode, copy and toString all ignore it.
     */
    var hideLine = false

    // Compares the media's own content; follow state, locale and follow time are ignored.
    fun isOriginContentChange(other: NewsMedia): Boolean {
        // Returns at the first differing field; field order does not change the result.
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
     * Leaves out categoryRecommend, status, sequence and hideLine.
     */
    override fun toString(): String {
        return "NewsMedia(mediaId=$mediaId, mediaName='$mediaName', categoryTopId=$categoryTopId, categoryId=$categoryId, iconUrl='$iconUrl', homeUrl='$homeUrl', about='$about', contact='$contact', orderNum=$orderNum, recommend=$recommend, recommendOrderNum=$recommendOrderNum, showFlag=$showFlag, country='$country', province='$province', city='$city', follow=$follow, locale='$locale', insertTime='$insertTime')"
    }

    /**
     * Checks only id and follow state, so items with the same values here count as equal even if
     * name or icon differ.
     */
    fun getContentSame(newsMedia: NewsMedia): Boolean {
        return this.mediaId == newsMedia.mediaId && this.follow == newsMedia.follow
    }
}
