package offline

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine body SwitchClickListener launches for the offline delete button; completion is
 * unused (the launch supplies its own).
 */
class DeleteOfflineNewsTask(
    private val viewModel: OfflineNewsViewModel,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.deleteOfflineNews()
    }
}
