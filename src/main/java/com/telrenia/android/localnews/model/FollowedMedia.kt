/*
 * Rows of either media items, named by media name, or category headers, named by category.
 */
package com.telrenia.android.localnews.model

sealed class FollowedMedia(val name: String) {

       data class MediaItem(val newsMedia: NewsMedia) : FollowedMedia(newsMedia.mediaName)

       data class MediaCategory(val category: String) : FollowedMedia(category) {
           /**
            * Declared outside the constructor, so equality ignores it.
            */
           var isFirst: Boolean = false
       }
}
