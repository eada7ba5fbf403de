/*
 * Adds each vertical scroll step to a counter that persists across calls and passes the running
 * total to the fragment's reportVisibility. When scrolling stops far enough down, it fades in the
 * back-to-top button and tracks that the button was shown.
 */
package app.newsdetail2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref
import app.utils.UpEventUtils

/**
 * RecyclerView滚动监听器
 *
 * 功能：累计滚动距离并上报可见性变化，停止滚动时显示回到顶部按钮
 */
class ContentScrollListener(
    private val totalDy: Ref.IntRef,
    private val fragment: NewsContentWebFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // totalDy is created in the fragment's setupListeners and outlives each callback, so it
        // holds the net offset since attach; upward scrolls subtract.
        totalDy.element += dy
        fragment.reportVisibility(totalDy.element)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (fragment.maxWidth != 0) {
                val binding = fragment.binding
                if (binding != null) {
                    // The threshold is twice the stored maxWidth, e.g. 1080 needs 2160 px of list
                    // offset; a zero maxWidth skips this.
                    if (binding.listContent.computeVerticalScrollOffset() >= fragment.maxWidth * 2) {
                        if (binding.actionTop.visibility == View.GONE) {
                            UpEventUtils.trackSubBehavior(
                                "Back_Top_Show",
                                "From",
                                "NewsDetails"
                            )
                            binding.actionTop.visibility = View.VISIBLE
                            binding.actionTop.animate().alpha(1f)
                                .setDuration(200).start()
                        }
                    }
                }
            }
        }
    }
}
