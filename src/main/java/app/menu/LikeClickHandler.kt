/*
 * Handles a like tap. If the item is not yet liked, it lazily creates a single Lottie animation
 * per item view, places it in the grandparent ConstraintLayout above the like button, plays it,
 * and disables the button until LikeAnimationEndListener re-enables it. In every case, it then
 * calls onLikeAnimationEnd and redraws the like icon and count.
 */
package app.menu

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.telrenia.android.localnews.en.R
import app.utils.NewsViewUtils

/**
 * 点赞按钮点击事件
 */
class LikeClickHandler(private val itemView: CommentItemView) : ((View) -> Unit) {
    override fun invoke(it: View) {
        if (!itemView.isLiked()) {
            try {
                // The animation view and its end listener are created only once, so repeated taps
                // reuse them and don't stack listeners.
                if (itemView.likeAnimation == null) {
                    itemView.likeAnimation = LottieAnimationView(itemView.context).apply {
                        val size = itemView.LOTTIE_WIDTH
                        layoutParams = ConstraintLayout.LayoutParams(size, size)
                        setAnimation(R.raw.json_dianzan)
                        repeatCount = 0
                    }
                    itemView.likeAnimation?.addAnimatorListener(LikeAnimationEndListener(itemView))
                }
                itemView.likeAnimation?.let { likeView ->
                    itemView.binding?.let { binding ->
                        try {
                            val parent = binding.root.parent
                            // binding.root's parent is the item view itself. Placement happens
                            // only when the item's parent is a ConstraintLayout. Otherwise the
                            // animation still plays and the button is still disabled.
                            if (parent is CommentItemView) {
                                val grand = parent.parent
                                if (grand is ConstraintLayout) {
                                    // The view is added on the first tap only. Later taps just
                                    // make it visible again after the end listener has set it to
                                    // GONE.
                                    if (grand.indexOfChild(likeView) == -1) {
                                        val param = likeView.layoutParams as ConstraintLayout.LayoutParams
                                        //计算动画左边距，使其与点赞按钮水平居中
                                        val offset =
                                            (binding.actionLike.left + binding.actionLike.right) / 2f -
                                                    itemView.LOTTIE_WIDTH / 2f
                                        param.bottomToBottom = parent.id
                                        param.startToStart = parent.id
                                        param.leftMargin = offset.toInt()
                                        // The bottom is anchored to the item's bottom and lifted
                                        // by the button height plus 10dp, so the animation sits
                                        // above the button.
                                        param.bottomMargin =
                                            binding.actionLike.height + NewsViewUtils.dpToPx(
                                                10
                                            ).toInt()
                                        grand.addView(likeView)
                                    } else {
                                        likeView.visibility = View.VISIBLE
                                    }
                                }
                            }
                            likeView.playAnimation()
                            binding.actionLike.isEnabled = false
                        } catch (e: Exception) {
                            // A failure is only printed, and execution still reaches the state
                            // refresh below.
                            e.printStackTrace()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // This runs right after the tap and not when the animation finishes. It also runs when the
        // item is already liked. updateLikeView then shows whatever state the subclass now
        // reports.
        itemView.onLikeAnimationEnd()
        itemView.updateLikeView()
    }
}
