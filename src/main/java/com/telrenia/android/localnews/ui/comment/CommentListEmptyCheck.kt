/*
 * Reloads comments without a refresh, but only while the refresh layout is idle and the activity's
 * initialLoad flag is set.
 */
package com.telrenia.android.localnews.ui.comment

import app.binding.NewsListBinding

internal class CommentListEmptyCheck(private val activity: CommentListActivity) :
    () -> Unit {
    override fun invoke() {
        if (!(activity.binding as NewsListBinding).refreshLayout.isRefreshing) {
            // 刷新组件不在刷新状态时才重新加载
            if (activity.initialLoad) {
                activity.loadComments(isRefresh = false)
            }
        }
    }
}
