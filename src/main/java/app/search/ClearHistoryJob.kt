package app.search

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine body the search screen's delete button launches in the view model's scope.
 * completion is unused (the launch supplies its own).
 */
class ClearHistoryJob(
    private val viewModel: SearchViewModel,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        ClearSearchHistory(viewModel).execute()
    }
}
