/*
 * Rotates MainActivity's refresh drawable on each animation frame and redraws it. The angle is the
 * animated Float modulo 360, so a value of 450 becomes an angle of 90.
 */
package observers

import android.animation.ValueAnimator
import com.telrenia.android.localnews.ui.MainActivity

class SpinnerAnimatorListener(private val activity: MainActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        activity.run {
            refreshDrawable?.run {
                angle = (animation.animatedValue as Float) % 360f
                invalidateSelf()
            }
        }
    }
}
