/*
 * Wraps a flow of news paging data so that collectors receive media detail paging data with a
 * header. It does this by collecting the upstream flow with a MediaDetailCollector bound to the
 * downstream collector and the media values. Each collect starts a new upstream collection.
 */
package app.news.repository

import com.telrenia.android.localnews.model.MediaDetailModel
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.PagingData

class MediaDetailFlow(private val flow: Flow<PagingData<News>>, private val repository: DbNewsRepository, private val mediaId: Int, private val mediaName: String, private val iconUrl: String, private val homeUrl: String) : Flow<PagingData<MediaDetailModel>> {
    override suspend fun collect(collector: FlowCollector<PagingData<MediaDetailModel>>) {
        flow.collect(MediaDetailCollector(collector, repository, mediaId, mediaName, iconUrl, homeUrl))
    }
}
