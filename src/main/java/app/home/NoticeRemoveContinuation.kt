/*
 * Removes the notices that a NoticeIdMatcher built from the id/flag pair accepts. The removal runs
 * on the IO dispatcher and works on a copy of the activity's adapter items. The adapter and the
 * empty view are refreshed only when something was removed.
 */
package app.home

import com.telrenia.android.localnews.model.NoticeModel
import com.telrenia.android.localnews.ui.home.NoticeListActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NoticeRemoveContinuation(private val activity: NoticeListActivity, private val predicate: Pair<Long, Boolean>) {

    class NoticeRemoveTask(private val items: MutableList<NoticeModel>, private val predicate: Pair<Long, Boolean>) {
        operator fun invoke(): Boolean {
            return items.removeIf(NoticeIdMatcher(predicate))
        }
    }

    suspend operator fun invoke() {
        // A missing adapter or item list ends the call without doing anything.
        val adapter = activity.adapter ?: return
        // Copying keeps the adapter's own list untouched while the IO work removes from items.
        val items = (adapter.items ?: return).toMutableList()

        val isRemove = withContext(Dispatchers.IO) {
            NoticeRemoveTask(items, predicate).invoke()
        }
        if (isRemove) {
            activity.adapter?.setItems(items)
            activity.updateEmptyView()
        }
    }
}
