/*
 * Models image list entries as either an image with its URLs and news ID, or an ad marked by
 * index.
 */
package com.telrenia.android.localnews.model

sealed class ImageModel {
    data class ImageBean(
        val index: Int,
        val cacheKey: String,
        val isCover: Boolean,
        val imageUrl: String,
        val url: String?,
        val newsId: Long
    ) : ImageModel()

    data class ImageAd(
            val index: Int
    ) : ImageModel()

    companion object {
        /**
         * Numeric type codes, one for each subclass.
         */
        const val IMAGE_TYPE_IMAGE = 1
        const val IMAGE_TYPE_AD = 2
    }
}
