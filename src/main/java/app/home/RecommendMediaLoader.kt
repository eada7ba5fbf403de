/*
 * Collects the news media flow from the database and posts each emitted list to the view model's
 * mediaListLiveData. Invoking the object on a scope just calls load, and collect keeps suspending
 * for as long as the flow keeps emitting.
 */
package app.home

import com.telrenia.android.localnews.model.NewsMedia
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class RecommendMediaLoader(private val viewModel: NewsViewModel, completion: Continuation<Unit>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) { load() }

    suspend fun load() {
        val mediaList = viewModel.dbRepository.db.newsMediaDao().getNewsMediaFlow()
        mediaList.collect(RecommendMediaCollector(viewModel))
    }

    private class RecommendMediaCollector(private val viewModel: NewsViewModel) :
        FlowCollector<List<NewsMedia>> {

        override suspend fun emit(value: List<NewsMedia>) {
            viewModel.mediaListLiveData.postValue(value)
        }
    }
}
