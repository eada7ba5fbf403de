/*
 * Callback that loads replies again only while firstLoad is set and no swipe refresh is running.
 */
package com.telrenia.android.localnews.ui.comment

internal class RepliesStateCheckAction(private val activity: RepliesListActivity) : Function0<Unit> {
    override fun invoke() {
        if (!activity.binding.swipeRefresh.isRefreshing) {
            if (activity.firstLoad) {
                activity.loadReplies(false)
            }
        }
    }
}
