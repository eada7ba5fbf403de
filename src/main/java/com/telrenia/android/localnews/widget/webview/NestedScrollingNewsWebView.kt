package com.telrenia.android.localnews.widget.webview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import app.webview.BaseNewsWebView

/**
 * News web view that takes part in nested scrolling inside the detail page. It reports a fast
 * scroll that reaches the bottom of the page and shows a loading spinner over the page.
 */
class NestedScrollingNewsWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BaseNewsWebView(context, attrs) {

    var isFullContentExpanded = false
    var foldedScrollY = 0
    /** Content height measured from the view; the page script may report a larger one. */
    var measureWebViewContentHeight = 0

    private var fastBottomDetectionListener: ((Int?) -> Unit)? = null
    private var loadingView: ProgressBar? = null

    init {
        isNestedScrollingEnabled = true
    }

    fun setFastBottomDetectionListener(listener: (Int?) -> Unit) {
        fastBottomDetectionListener = listener
    }

    /**
     * A scroll step of more than 50 px that ends at the bottom of the page counts as a fast scroll;
     * the step is handed to the listener.
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        val dy = t - oldt
        if (dy > 50 && !canScrollVertically(1)) {
            fastBottomDetectionListener?.invoke(dy)
        }
    }

    fun fastScrollDown(dy: Int) {
        scrollBy(0, dy)
    }

    fun showLoadingAnimation() {
        val view = loadingView ?: ProgressBar(context).also {
            loadingView = it
            addView(it, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            ))
        }
        view.visibility = VISIBLE
    }

    fun hideLoadingAnimation() {
        loadingView?.visibility = GONE
    }

    /** A height reported by the page script replaces the measured content height. */
    fun setJsCallWebViewContentHeight(height: Int) {
        measureWebViewContentHeight = height
    }

    fun setWebHeight(height: Int) {
        val params = layoutParams ?: return
        params.height = height
        layoutParams = params
    }
}
