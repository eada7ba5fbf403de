/*
 * Uses web page load progress to drive the load bar and to trigger one height measurement per
 * completed load. The shared loadState flag is cleared whenever progress is below 100 and set on
 * the first 100, so repeated reports of 100 do nothing. The first completion while trackingEnabled
 * is on hides the loading view and clears tracking. It then resizes the web view before measuring
 * with true, and later completions measure with false.
 */
package app.newsdetail2

import android.graphics.Point
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.binding.NewsContentBinding
import app.binding.NewsDetailBinding
import app.utils.NewsViewUtils
import app.webview.ProgressListener as ProgressCallback
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class WebProgressListener(
    private val loadState: Ref.BooleanRef,
    private val binding: NewsContentBinding,
    private val fragment: NewsContentWebFragment,
) : ProgressCallback {
    override fun onProgressChanged(i: Int) {
        // A new load in progress re-arms the flag, so the next 100 is handled again.
        if (loadState.element && i != 100) loadState.element = false
        binding.apply {
            loadBar.isVisible = i != 100
            loadBar.progress = i
        }
        if (i == 100 && !loadState.element) {
            loadState.element = true
            val defaultPosition = NewsContentWebFragment.DEFAULT_POSITION
            // No measurement happens when the fragment currently has no view.
            if (fragment.view != null) {
                (fragment.binding as NewsContentBinding?)?.apply {
                    // Tracking is cleared here, so this resize path runs only once until something
                    // sets it again.
                    if (fragment.trackingEnabled) {
                        loading.visibility = View.GONE
                        fragment.trackingEnabled = false
                        // The resize and measurement run on the fragment's lifecycle scope, so
                        // they are cancelled along with it.
                        fragment.lifecycleScope.launch {
                            // Stretch the web view to the visible host height before measuring
                            webView.layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                if (fragment.activity is NewsDetailActivity) {
                                    ((fragment.activity as NewsDetailActivity).binding as NewsDetailBinding).container.height
                                } else {
                                    // Outside NewsDetailActivity, the screen height is used
                                    // instead of the container height.
                                    val size: Point = NewsViewUtils.getScreenSize(
                                        fragment.requireContext()
                                    )
                                    size.y
                                }
                            )
                            fragment.measureWeHeightByJs(true)
                        }
                        return
                    }
                    fragment.measureWeHeightByJs(false)
                }
            }
        }
    }

    override fun isReady() {}
}
