/*
 * After a 300 ms pause, this puts the download button back to its idle look and turns swipe
 * refresh back on. It then starts the view model's download task on DelayedRunner's IO scope.
 */
package com.telrenia.android.localnews.ui.news.offline

import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.telrenia.android.localnews.en.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.utils.DelayedRunner

internal suspend fun OfflineNewsActivity.downloadResetSuspend() {
    delay(300)
    binding.apply {
        viewDownload.isGone = true
        btnDownload.setBackgroundResource(R.drawable.bg_radius4_c5)
        tvDownload.text = getString(R.string.App_OffLineNews_DownLoad)
        tvDownload.setTextColor(getColor(R.color.white))
        ivDownload.isVisible = true
    }
    setupSwipeRefresh()
    // The download runs on a separate scope, so it is not tied to this suspend call.
    DelayedRunner.ioScope.launch {
        viewModel.downloadTask()
    }
}
