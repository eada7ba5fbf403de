package app.home

import kotlinx.coroutines.flow.FlowCollector

class RecommendMediaLoader(private val viewModel: NewsViewModel) {

    suspend fun load() {
        val mediaList = viewModel.repository.database.mediaDao().observeAll()
        // Suspends until the flow completes, posting every emitted list; postValue may drop
        // intermediate lists if several arrive before delivery.
        mediaList.collect(RecommendMediaCollector(viewModel))
    }

    private class RecommendMediaCollector(private val viewModel: NewsViewModel) :
        FlowCollector<List<Media>> {

        override suspend fun emit(value: List<Media>) {
            viewModel.mediaListLiveData.postValue(value)
        }
    }
}
