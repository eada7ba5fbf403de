package app.news.repository

import com.telrenia.android.localnews.model.MediaDetailModel
import kotlinx.coroutines.flow.FlowCollector
import l1.m1

class MediaDetailCollector(private val collector: FlowCollector<m1<MediaDetailModel>>, private val repository: DbNewsRepository, private val mediaId: Int, private val mediaName: String, private val iconUrl: String?, private val homeUrl: String?) : FlowCollector<m1<MediaDetailModel>> {
    /**
     * This runs once per upstream value, so the media lookup repeats on every emission.
     */
    override suspend fun emit(value: m1<MediaDetailModel>) {
        val mappedData = com.google.gson.internal.j.p(value, MediaDetailItemMapper(null))
        val media = repository.getMediaInfo(mediaId)
        // Header shows the stored media when known, otherwise an offline item built from the passed data
        val withHeader =  if (media == null) {
            com.google.gson.internal.j.n(mappedData, MediaDetailModel.MediaOfflineItem(mediaId, mediaName, iconUrl, homeUrl))
        } else {
            com.google.gson.internal.j.n(mappedData, MediaDetailModel.MediaHeaderItem(media))
        }

        // Only the value with the header goes downstream; the raw value is never emitted.
        collector.emit(withHeader)
    }
}
