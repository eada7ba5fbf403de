/*
 * Zero-argument function run when the clear-all dialog is confirmed; it launches deleteAllRemind
 * in the list activity's view-model scope.
 */
package com.telrenia.android.localnews.ui.home

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class RefreshAction(val activity: NoticeListActivity) : () -> Unit {
    override fun invoke() {
        with(activity) {
            viewModel.viewModelScope.launch {
                viewModel.deleteAllRemind()
            }
        }
    }
}
