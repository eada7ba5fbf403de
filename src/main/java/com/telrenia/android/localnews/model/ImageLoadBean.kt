/*
 * Records an image-load event with its context and a count.
 */
package com.telrenia.android.localnews.model

data class ImageLoadBean(
    val pictureType: String,
    val loadTime: String,
    var count: Int = 0,
    val currentCity: String,
    val loadStatus: Boolean,
    val netType: String
) {
    /**
     * True only when all five context fields match; count is ignored, so beans with different
     * counts still match.
     */
    fun isUpEventSame(pictureType: String, loadTime: String, currentCity: String, loadStatus: Boolean,
                      netType: String) = pictureType == this.pictureType
            && loadTime == this.loadTime
            && currentCity == this.currentCity
            && loadStatus == this.loadStatus
            && netType == this.netType
}
