/*
 * Function object given to the notice menu dialog; it launches setCommentRemind for the captured
 * notice's news, comment and reply ids in the list activity's view-model scope.
 */
package com.telrenia.android.localnews.ui.home

import androidx.lifecycle.viewModelScope
import com.telrenia.android.localnews.model.Notice
import kotlinx.coroutines.launch

class NoticeToggleAction(val activity: NoticeListActivity, val notice: Notice) : (Notice) -> Unit {
    override fun invoke(it: Notice) {
        with(activity) {
            viewModel.viewModelScope.launch {
                // Sends the inverse of the current state: a notice whose isOpenNotify() is true is
                // sent false.
                viewModel.setCommentRemind(notice.newsId, notice.commentId, notice.replyId, !notice.isOpenNotify())
            }
        }
    }
}
