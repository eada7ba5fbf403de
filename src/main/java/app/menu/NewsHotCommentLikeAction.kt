/*
 * Toggles a news item's like state when the hot-comment like button is clicked. A like (not an
 * unlike) first plays an animation view, which is created lazily and cached on the view. It is
 * then added to the ConstraintLayout holding the hot-comment view, or just made visible again if
 * already attached, and the like button is disabled while it plays. Afterwards the count and flag
 * are flipped, the news is passed to LikeShareView.updateLikeShare and upLoadNewsLike, and the
 * view is rebound. Animation failures are printed and do not stop the toggle.
 */
package app.menu

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.utils.UpEventUtils
import app.utils.dp2px
import com.airbnb.lottie.LottieAnimationView
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.widget.LikeShareView
import com.telrenia.android.localnews.widget.NewsHotCommentView

class NewsHotCommentLikeAction(private val view: NewsHotCommentView) : Function1<View?, Unit> {
    override fun invoke(it: View?) {
        val news = view.news
        if (news != null) {
            UpEventUtils.trackSubBehavior("Like_Click", "Loction", "NewsList")
            val currentNews = view.news
            // The like animation is only shown when the news is being liked
            if (currentNews != null && currentNews.isLiked == 0) {
                try {
                    // The listener is attached only here, so it is registered once per cached
                    // animation view.
                    if (view.likeAnimView == null) {
                        val animView = LottieAnimationView(view.context)
                        val size = view.likeAnimSize
                        animView.layoutParams = ConstraintLayout.LayoutParams(size, size)
                        animView.setAnimation(R.raw.json_dianzan)
                        animView.repeatCount = 0
                        view.likeAnimView = animView
                        animView.addAnimatorListener(LikeAnimationHideListener(view))
                    }
                    val likeAnimView = view.likeAnimView
                    if (likeAnimView != null) {
                        val binding = view.binding
                        if (binding != null) {
                            try {
                                val parent = binding.root.parent
                                if (parent is NewsHotCommentView) {
                                    val container = parent.parent
                                    if (container is ConstraintLayout) {
                                        // indexOfChild returns -1 when the view is not yet a
                                        // child, so it is added once and later likes only re-show
                                        // it.
                                        if (container.indexOfChild(likeAnimView) == -1) {
                                            val animView = view.likeAnimView
                                            if (animView != null) {
                                                // Place the animation centered above the like button
                                                val layoutParams =
                                                    animView.layoutParams as ConstraintLayout.LayoutParams
                                                // Horizontal midpoint of the like button minus half
                                                // the animation size; e.g. a button spanning
                                                // 100..140 with size 60 gives 120 - 30 = 90.
                                                val left =
                                                    (binding.likeButton.left + binding.likeButton.right) / 2.0f -
                                                        view.likeAnimSize / 2.0f
                                                layoutParams.bottomToTop = parent.id
                                                layoutParams.startToStart = parent.id
                                                layoutParams.leftMargin = left.toInt()
                                                layoutParams.bottomMargin = dp2px(10).toInt()
                                                container.addView(animView)
                                            }
                                        } else {
                                            view.likeAnimView?.visibility = View.VISIBLE
                                        }
                                    }
                                }
                                // Playback runs even when the parent or container checks fail,
                                // provided the cached view exists.
                                view.likeAnimView?.playAnimation()
                                binding.likeButton.isEnabled = false
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // A like raises the count by one and sets isLiked to 1; an unlike reverses both, e.g.
            // 5 liked becomes 4.
            if (news.liked()) {
                news.likeCount = news.likeCount - 1
                news.isLiked = 0
            } else {
                news.likeCount = news.likeCount + 1
                news.isLiked = 1
            }
            LikeShareView.updateLikeShare(news, true)
            LikeShareView.upLoadNewsLike(news)
            // Rebinding passes the updated news and the same click listener back into the view.
            view.bindNews(news, view.clickListener)
        }
    }
}
