/*
 * Handles a tap on the detail like button of a LikeShareView. Liking a news item builds a Lottie
 * animation the first time, then plays it centred above the button and disables the button while
 * it plays. Both liking and unliking flip the flag and count, store and upload the news, rebind
 * the view and notify its listener.
 */
package app.menu

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.utils.NewsViewUtils
import app.utils.UpEventUtils
import com.airbnb.lottie.LottieAnimationView
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.widget.LikeShareView

/**
 * 详情点赞按钮点击事件: plays the like animation above the button when liking, flips the like
 * state and count, stores and uploads it, then rebinds the view.
 */
class LikeClick(private val view: LikeShareView) : Function1<View, Unit> {
    override fun invoke(it: View) {
        // Nothing happens unless the view has both a bound news item and a detail binding. The
        // animation is placed against the binding's like button.
        val news = view.news ?: return
        val binding = view.detailBinding ?: return
        UpEventUtils.trackSubBehavior("Like_Click", "Loction", view.sourceName)
        if (!news.liked()) {
            try {
                // The animation view is cached on the LikeShareView, so it is built and its raw
                // resource loaded only once per view.
                if (view.lottieView == null) {
                    val size = NewsViewUtils.dpToPx(66).toInt()
                    view.lottieView = LottieAnimationView(view.context).apply {
                        layoutParams = ConstraintLayout.LayoutParams(size, size)
                        setAnimation(R.raw.json_dianzan)
                        repeatCount = 0
                        addAnimatorListener(LikeAnimationEndListener2(view))
                    }
                }
                // A child index of -1 means the animation view has not been added yet. The first
                // like adds it with constraints, and later likes only make it visible again.
                view.lottieView?.let { likeView ->
                    if (view.indexOfChild(likeView) == -1) {
                        // Centred above the like button.
                        val param = likeView.layoutParams as ConstraintLayout.LayoutParams
                        param.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                        param.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                        // Button centre minus half the animation width; for example, a button
                        // spanning 100..200 px with a 180 px animation gives a left margin of 150
                        // − 90 = 60.
                        param.leftMargin =
                            ((binding.actionLike.left + binding.actionLike.right) / 2f - param.width / 2f).toInt()
                        param.bottomMargin = binding.actionLike.height
                        view.addView(likeView)
                    } else {
                        likeView.visibility = View.VISIBLE
                    }
                    likeView.playAnimation()
                    binding.actionLike.isEnabled = false
                }
            } catch (e: Exception) {
                // A failure while building or playing the animation is only printed, so the like
                // still gets toggled below.
                e.printStackTrace()
            }
        }
        // liked() is read again, but the block above does not change it. For example, likeCount 5
        // with isLiked 0 becomes 6 and 1, and the reverse for an unlike.
        if (news.liked()) {
            news.likeCount = news.likeCount - 1
            news.isLiked = 0
        } else {
            news.likeCount = news.likeCount + 1
            news.isLiked = 1
        }
        LikeShareView.updateLikeShare(news, true)
        LikeShareView.upLoadNewsLike(news)
        view.updateContent(true)
        view.listener?.onNewsUpdate(news)
    }
}
