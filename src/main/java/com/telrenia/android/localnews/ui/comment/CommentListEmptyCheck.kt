package com.telrenia.android.localnews.ui.comment

/**
 * Loads more (refresh = false) only after initialLoad is set.
 */
internal class CommentListEmptyCheck(private val activity: CommentListActivity) :
    () -> Unit {
    override fun invoke() {
        if (!activity.binding.refreshLayout.e) {
            // 刷新组件不在刷新状态时才重新加载
            if (activity.initialLoad) {
                activity.loadComments(refresh = false)
            }
        }
    }
}
