/*
 * Ends the like animation of a NewsHotCommentView by re-enabling its like button and hiding its
 * lottie view. Repeat, cancel and start events are ignored.
 */
package app.menu

import android.animation.Animator
import android.view.View
import com.telrenia.android.localnews.widget.NewsHotCommentView

/**
 * 点赞动画隐藏监听
 */
class LikeAnimationHideListener(private val commentView: NewsHotCommentView) :
    Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        val b = commentView.binding
        b?.actionLike?.isEnabled = true
        // The lottie view is hidden even when the binding is null.
        commentView.lottieView?.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {

    }
}
