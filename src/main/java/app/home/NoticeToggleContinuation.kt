/*
 * Toggles the open-notify state of the notices that match a comment id or a comment and reply id.
 * It iterates a copy of the activity's adapter items on the IO dispatcher. The list is then set
 * back on the adapter, and the empty view is refreshed whether or not anything matched.
 */
package app.home

import com.telrenia.android.localnews.model.NoticeModel
import com.telrenia.android.localnews.ui.home.NoticeListActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NoticeToggleContinuation(private val activity: NoticeListActivity, private val tuple: Triple<Boolean, Long, Long>) {

    class NoticeToggleTask(private val items: List<NoticeModel>, private val tuple: Triple<Boolean, Long, Long>) {
        operator fun invoke() {
            for (i in items) {
                // Entries that are not notice items are skipped.
                if (i !is NoticeModel.NoticeItem) continue
                // second is the comment id, third the reply id (0 when the notice targets a comment)
                if (tuple.third == 0L && tuple.second == i.notice.commentId) {
                    i.notice.changeOpenNotify()
                } else if (tuple.second == i.notice.commentId && tuple.third == i.notice.replyId) {
                    i.notice.changeOpenNotify()
                }
            }
        }
    }

    suspend fun invoke() {
        // A missing adapter or item list returns before anything is toggled.
        val items = (activity.adapter?.items ?: return).toMutableList()
        withContext(Dispatchers.IO) {
            NoticeToggleTask(items, tuple).invoke()
        }
        activity.adapter?.setItems(items)
        activity.updateEmptyView()
    }
}
