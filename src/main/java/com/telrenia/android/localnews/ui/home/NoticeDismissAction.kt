/*
 * Function object given to the notice menu dialog; it launches clearRemind for the captured
 * notice's id in the list activity's view-model scope.
 */
package com.telrenia.android.localnews.ui.home

import androidx.lifecycle.viewModelScope
import com.telrenia.android.localnews.model.Notice
import kotlinx.coroutines.launch

class NoticeDismissAction(val activity: NoticeListActivity, val notice: Notice) : (Notice) -> Unit {
    override fun invoke(it: Notice) {
        with(activity) {
            viewModel.viewModelScope.launch {
                viewModel.clearRemind(notice.id)
            }
        }
    }
}
