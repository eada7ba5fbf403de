/*
 * Wraps a News item in a MediaDetailModel.MediaNewsItem, usable wherever a suspend mapping
 * function is expected.
 */
package app.news.repository

import com.telrenia.android.localnews.model.MediaDetailModel
import com.telrenia.android.localnews.model.News

class MediaNewsItemMapper : suspend (News) -> MediaDetailModel.MediaNewsItem {
    override suspend fun invoke(item: News): MediaDetailModel.MediaNewsItem {
        return MediaDetailModel.MediaNewsItem(item)
    }
}
