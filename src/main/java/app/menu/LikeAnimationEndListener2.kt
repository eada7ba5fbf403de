/*
 * Re-enables the detail like button and hides the animation view once the like animation ends;
 * start, cancel and repeat events are ignored.
 */
package app.menu

import android.animation.Animator
import android.view.View
import com.telrenia.android.localnews.widget.LikeShareView

class LikeAnimationEndListener2(private val view: LikeShareView) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        // With view type 0 or no detail binding, nothing is restored here.
        if (view.viewType != 0) {
            val binding = view.detailBinding
            if (binding != null) {
                binding.actionLike.isEnabled = true
                view.lottieView?.visibility = View.GONE
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
