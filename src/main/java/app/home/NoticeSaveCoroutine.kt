package app.home

import com.telrenia.android.localnews.ui.home.NoticeListActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine body NoticeFeedObserver launches after a successful save: drops the matching
 * notices from the list. completion is unused (the launch supplies its own).
 */
class NoticeSaveCoroutine(
    private val activity: NoticeListActivity,
    private val result: Pair<Long, Boolean>,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        NoticeRemoveContinuation(activity, result).invoke()
    }
}
