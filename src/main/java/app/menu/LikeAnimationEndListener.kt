/*
 * Re-enables the like button and hides the item view's like animation when it ends, undoing what
 * LikeClickHandler does on play.
 */
package app.menu

import android.animation.Animator
import android.view.View

class LikeAnimationEndListener(private val itemView: CommentItemView) : Animator.AnimatorListener {
    override fun onAnimationRepeat(p0: Animator) {
    }

    override fun onAnimationEnd(p0: Animator) {
        // When the binding is null, nothing is reset.
        itemView.binding?.let { binding ->
            binding.actionLike.isEnabled = true
            itemView.likeAnimation?.visibility = View.GONE
        }
    }

    override fun onAnimationCancel(p0: Animator) {
    }

    override fun onAnimationStart(p0: Animator) {
    }

}
