/*
 * Takes a collector and a keyword, builds a Pager over the keyword search and forwards its paging
 * data to the collector.
 */
package app.news.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.telrenia.android.localnews.model.NewsMedia
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class SearchMediasFlatMapLatest(
    val pageSize: Int,
    val repositoryImpl: DbNewsRepository
) : suspend (FlowCollector<PagingData<NewsMedia>>, String) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<PagingData<NewsMedia>>, keyword: String) {
        val config = PagingConfig(
            pageSize = pageSize,
            enablePlaceholders = false,
            initialLoadSize = pageSize * 2
        )
        // emitAll suspends for as long as the pager flow is being collected.
        collector.emitAll(
            Pager(config, pagingSourceFactory = SearchKeywordQuery(repositoryImpl, keyword)).flow
        )
    }
}
