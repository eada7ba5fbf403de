/*
 * Turns each page snapshot of news into media detail items, prepends one header item and passes
 * the result to the downstream collector. MediaDetailFlow creates one of these for each
 * collection. The media lookup is repeated on every emission, so each header reflects what is
 * stored at that moment.
 */
package app.news.repository

import com.telrenia.android.localnews.model.MediaDetailModel
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.PagingData
import androidx.paging.insertHeaderItem
import androidx.paging.map

class MediaDetailCollector(private val collector: FlowCollector<PagingData<MediaDetailModel>>, private val repository: DbNewsRepository, private val mediaId: Int, private val mediaName: String, private val iconUrl: String, private val homeUrl: String) : FlowCollector<PagingData<News>> {
    override suspend fun emit(value: PagingData<News>) {
        // MediaNewsItemMapper converts each News into a MediaDetailModel as pages load.
        val mappedData: PagingData<MediaDetailModel> = value.map(MediaNewsItemMapper())
        val media = repository.getMediaInfo(mediaId)
        // Header shows the stored media when known, otherwise an offline item built from the passed data
        val withHeader =  if (media == null) {
            mappedData.insertHeaderItem(item = MediaDetailModel.MediaOfflineItem(mediaId, mediaName, iconUrl, homeUrl))
        } else {
            mappedData.insertHeaderItem(item = MediaDetailModel.MediaHeaderItem(media))
        }

        // Only the snapshot with the header inserted reaches downstream; the unmapped value is
        // never emitted.
        collector.emit(withHeader)
    }
}
