/*
 * Tracks scrolling of the article list. It keeps a running scroll offset in a shared IntRef and
 * hands it to the fragment's reportVisibleItems on every scroll. When the scroll state changes, it
 * shows or hides the back-to-top button, records the first visible row, and switches between the
 * inline voice player and the floating play control.
 */
package app.newsdetail2

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref
import app.binding.ContentBinding
import app.utils.UpEventUtils

/**
 * scrollOffset is shared by reference and changes only by each scroll's dy; binding is the one the
 * listener was created with, while fragment.binding is read fresh each time.
 */
class NewsContentScrollListener(private val scrollOffset: Ref.IntRef, private val fragment: NewsContentFragment, private val binding: ContentBinding,) :
    RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val contentBinding = fragment.binding
        // Back-to-top appears once scrolling stops at an offset of at least twice maxWidth while
        // the button is hidden. With maxWidth 1080 it appears from 2160 px; maxWidth 0 keeps it
        // hidden.
        if (newState == RecyclerView.SCROLL_STATE_IDLE &&
            fragment.maxWidth != 0 &&
            contentBinding != null &&
            contentBinding.listContent.computeVerticalScrollOffset() >= fragment.maxWidth * 2 &&
            contentBinding.actionTop.visibility == View.GONE
        ) {
            UpEventUtils.trackSubBehavior("Back_Top_Show",
                "From", "NewsDetails")
            contentBinding.actionTop.visibility = View.VISIBLE
            contentBinding.actionTop.animate().alpha(1f).setDuration(200).start()
        }
        (recyclerView.layoutManager as? LinearLayoutManager)?.run {
            fragment.firstVisibleItemPosition = findFirstVisibleItemPosition()
        }

        // With a voice player, a visible inline player hides the float hint. Otherwise the float
        // view appears, showing the animation if playing or the pause icon if not.
        fragment.voicePlayerBinding?.let {
            if (NewsContentFragment.isVoicePlayerVisible(fragment, it.root)) {
                fragment.hidePlayHint()
            } else {
                val floatView = fragment.binding?.floatView
                val playerBinding = fragment.voicePlayerBinding
                if (floatView != null && playerBinding != null &&
                    !NewsContentFragment.isVoicePlayerVisible(fragment, playerBinding.root) &&
                    floatView.visibility == View.GONE
                ) {
                    floatView.visibility = View.VISIBLE
                    val player = fragment.player
                    if (player != null) {
                        if (player.isPlaying) {
                            fragment.binding?.lottiePlay?.visibility = View.VISIBLE
                            fragment.binding?.lottiePlay?.playAnimation()
                            fragment.binding?.ivPause?.visibility = View.GONE
                        } else {
                            fragment.binding?.lottiePlay?.visibility = View.GONE
                            fragment.binding?.lottiePlay?.pauseAnimation()
                            fragment.binding?.ivPause?.visibility = View.VISIBLE
                        }
                    }
                }
            }
            NewsContentFragment.isVoicePlayerVisible(fragment, it.root)
        }

        // At the very top of the list, the back-to-top button is hidden.
        if (!binding.listContent.canScrollVertically(-1)) {
            fragment.hideBackTop()
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Running sum of dy: scrolling down 300 and then up 120 gives 180.
        scrollOffset.element += dy

        fragment.reportVisibleItems(scrollOffset.element)
    }
}
