package app.comment

import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.CommentModel
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine body NewsLiveDataObserver launches for each loaded comment page: the pair is the
 * next page number and the page's rows. completion is unused (the launch supplies its own).
 */
class CommentResultTask(
    private val activity: CommentListActivity,
    private val result: Pair<Int, List<CommentModel>>,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val models = result.second.toMutableList()
        // The last page is reached when the next page equals the one just loaded; only then is
        // no more loading asked for.
        activity.initialLoad = activity.pageNo != result.first
        if (!activity.initialLoad) {
            models.add(CommentModel.CommentNoMoreHint(activity.getString(R.string.App_Comment_No_More)))
        }
        // Page 1 replaces the list; later pages append.
        if (activity.pageNo == 1) {
            activity.adapter.setItems(models)
        } else {
            activity.adapter.items.addAll(models)
            activity.adapter.notifyDataSetChanged()
        }
        activity.pageNo = result.first
        CommentListActivity.updateEmptyState(activity)
    }
}
