/*
 * Provides an abstract comment action bar for rows. It inflates layout_comment_view into itself,
 * keeps the binding, and wires the like, comment and menu buttons to handler objects that call
 * back into this view. Subclasses report the like state and count, and updateLikeView renders
 * them. setContentData refreshes the likes before it sets the text. A press on the menu button
 * paints a ripple background, which clearBackgrounds resets.
 */
package app.menu

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.telrenia.android.localnews.en.R
import app.binding.CommentViewBinding
import app.utils.NewsViewUtils
import app.utils.setDebouncedClickListener
import app.runtime.AppUtils

abstract class CommentItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    var binding: CommentViewBinding? = null
    var likeAnimation: LottieAnimationView? = null
    /**
     * These callbacks may stay null, in which case the click handlers do nothing.
     */
    var onActionComment: ((View) -> Unit)? = null
    var onActionMenu: ((View) -> Unit)? = null

    init {
        val v =
            LayoutInflater.from(context).inflate(R.layout.layout_comment_view, this, false)
        // The layout is inflated without attaching and then added by hand, so binding.root's
        // parent is this view. LikeClickHandler relies on that.
        addView(v)
        val viewBinding = CommentViewBinding.bind(v).also {
            binding = it
        }
        viewBinding.actionLike.setDebouncedClickListener(LikeClickHandler(this))
        viewBinding.actionComment.setDebouncedClickListener(CommentClickHandler(this))
        viewBinding.actionMenu.setDebouncedClickListener(MenuClickHandler(this))
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null) {
            binding?.run {
                if (ev.action == MotionEvent.ACTION_DOWN) {
                    val menu = actionMenu.run {
                        // The hit test compares the menu button's bounds within its parent against
                        // the event's position in this view.
                        Rect(left, top, right, bottom).contains(ev.x.toInt(), ev.y.toInt())
                    }
                    if (menu) {
                        actionMenu.setBackgroundResource(R.drawable.ripple_c1)
                    }
                }
            }
        }
        // The event is always passed on, so the highlight never consumes the touch.
        return super.dispatchTouchEvent(ev)
    }

    abstract fun isLiked(): Boolean

    abstract fun getLikeCount(): Int

    abstract fun onLikeAnimationEnd()

    /**
     * This is 66dp converted to pixels. LikeClickHandler uses it to size the like animation and
     * centre it over the button.
     */
    val LOTTIE_WIDTH = NewsViewUtils.dpToPx(66).toInt()

    fun setContentData(
        content: SpannableString,
    ) {
        // If the binding is null, neither the like view nor the text is updated.
        binding?.let { binding ->
            updateLikeView()
            binding.comment.setOriginalText(content)
        }
    }

    /**
     * A click on the row that holds this view drops the pressed backgrounds, as the row takes the
     * click instead of the buttons.
     */
    fun onParentClick() {
        clearBackgrounds()
    }

    fun clearBackgrounds() {
        binding?.run { actionMenu.setBackgroundColor(Color.TRANSPARENT) }
        binding?.run { actionComment.setBackgroundResource(0) }
    }

    fun updateLikeView() {
        binding?.run {
            if (isLiked()) {
                iconLike.setImageResource(R.drawable.ic_fabulous_selector)
            } else {
                iconLike.setImageResource(R.drawable.ic_fabulous_normal)
            }
            val c = getLikeCount()
            // A count of zero shows empty text instead of "0". Other counts go through
            // AppUtils.formatCount.
            if (c == 0) {
                likeNum.text = ""
            } else {
                val str = AppUtils.formatCount(c)
                likeNum.text = str
            }
        }
    }
}
