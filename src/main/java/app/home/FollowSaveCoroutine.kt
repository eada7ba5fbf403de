package app.home

import com.telrenia.android.localnews.ui.home.NoticeListActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine body FollowOfflineObserver launches after a successful save: toggles the
 * notify state of the matching notices. completion is unused (the launch supplies its own).
 */
class FollowSaveCoroutine(
    private val activity: NoticeListActivity,
    private val result: Triple<Boolean, Long, Long>,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        NoticeToggleContinuation(activity, result).invoke()
    }
}
