/*
 * Shows a news item's like, comment and share row plus its hot comment with the commenter's
 * avatar. The constructor inflates the layout and attaches the debounced click handlers once.
 * bindNews stores the news and click listener in public fields and then fills the views from that
 * item, so the same view can be bound again for another item. Counts and avatar are set on both
 * sides of each check, so a rebound view does not keep the previous item's state.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.binding.NewsHotCommentBinding
import app.menu.NewsHotCommentClickAction
import app.menu.NewsHotCommentLikeAction
import app.menu.ShareClickHandler
import app.utils.NewsViewUtils
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.News
import app.utils.dp
import format.formatCount

class NewsHotCommentView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    var binding: NewsHotCommentBinding? = null
    val avatarSize = NewsViewUtils.dpToPx(100).toInt()
    var lottieView: LottieAnimationView? = null
    /** The like animation, created on the first like; the same view as lottieView. */
    var likeAnimView: LottieAnimationView?
        get() = lottieView
        set(value) {
            lottieView = value
        }
    /** Side of the square like animation. */
    val likeAnimSize = NewsViewUtils.dpToPx(60).toInt()
    var news: News? = null
    var clickListener: ((View) -> Unit)? = null

    init {
        val root =
            LayoutInflater.from(context).inflate(R.layout.layout_news_hot_comment_view, this, false)
        addView(root)
        binding = NewsHotCommentBinding.bind(root).apply {
            // The handlers are built once with this view rather than with a News, so the same
            // handlers serve every later bindNews call.
            NewsViewUtils.setDebouncedClickListener(llComment, NewsHotCommentClickAction(this@NewsHotCommentView))
            NewsViewUtils.setDebouncedClickListener(llLike, NewsHotCommentLikeAction(this@NewsHotCommentView))
            NewsViewUtils.setDebouncedClickListener(llShare, ShareClickHandler(this@NewsHotCommentView, context))
        }
    }

    fun bindNews(news: News, clickListener: ((View) -> Unit)?) {
        this.news = news
        this.clickListener = clickListener
        binding?.apply {
            if (news.liked()) {
                ivLike.setImageResource(R.drawable.ic_fabulous_selector)
            } else {
                ivLike.setImageResource(R.drawable.ic_fabulous_normal)
            }
            if (news.likeCount > 0) {
                tvLikeCount.text = news.likeCount.formatCount()
                tvLikeCount.visibility = VISIBLE
                tvLikeCountTip.visibility = VISIBLE
            } else {
                tvLikeCount.visibility = GONE
                tvLikeCountTip.visibility = GONE
            }
            if (news.commentCount > 0) {
                tvCommentCount.text = news.commentCount.formatCount()
                tvCommentCount.visibility = VISIBLE
                tvCommentCountTip.visibility = VISIBLE
            } else {
                // INVISIBLE rather than GONE, unlike the like count, so the comment count keeps
                // its space in the layout.
                tvCommentCount.visibility = INVISIBLE
                tvCommentCountTip.visibility = INVISIBLE
            }
            // Hidden when either count is zero; for example, 5 likes and 0 comments hides it.
            tvLikeComment.visibility =
                if (news.likeCount == 0 || news.commentCount == 0) GONE else VISIBLE
            val hotComment = news.getHotCommentFromJson()
            if (hotComment != null) {
                groupAvatar.visibility = VISIBLE
                val userName = hotComment.userName
                // Index 0 holds a space that the placeholder image covers. The name spans end at
                // userName.count() + 2, which covers the space, the name and the colon: for "Ann",
                // the text " Ann: hi" has 0..5, " Ann:", coloured and bold.
                val content = " ${userName}: ${hotComment.content}"
                val spannable = SpannableString(content)
                val color = ContextCompat.getColor(context, R.color.t2)
                spannable.setSpan(
                    ForegroundColorSpan(color), 0, userName.count() + 2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(StyleSpan(Typeface.BOLD), 0, userName.count() + 2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(PLACEHOLDER_SPAN, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                tvComment.text = spannable
                // Reset on each bind because only the logged-in, no-avatar branch sets it again.
                textAvatar.text = ""
                if (hotComment.hasAvatar()) {
                    // Removes any solid colour that the logged-in branch may have set on an
                    // earlier bind.
                    avatar.setBackgroundResource(0)
                    Glide.with(NewsApplication.get())
                        .load(hotComment.avatar)
                        .placeholder(R.drawable.menu_icon_bg)
                        .into(avatar)
                } else {
                    if (hotComment.isLogin()) {
                        // Clearing the Glide request first stops an earlier load into this
                        // ImageView from replacing what is set next.
                        Glide.with(NewsApplication.get()).clear(avatar)
                        avatar.setImageDrawable(null)
                        avatar.setBackgroundColor(
                            ContextCompat.getColor(
                                root.context,
                                R.color.c6
                            )
                        )
                        textAvatar.text = hotComment.getNameAsAvatar()
                    } else {
                        avatar.setBackgroundResource(0)
                        Glide.with(NewsApplication.get()).clear(avatar)
                        avatar.setImageResource(R.drawable.ic_logo)
                    }
                }
            } else {
                groupAvatar.visibility = GONE
            }
        }
    }

    companion object {
        /**
         * Created lazily once and shared by every instance; its blank 28 by 10 dp bitmap leaves an
         * empty gap before the commenter's name.
         */
        val PLACEHOLDER_SPAN by lazy {
            val last =
                Bitmap.createBitmap(
                    28f.dp.toInt(), 10f.dp.toInt(),
                    Bitmap.Config.ARGB_8888
                )
            ImageSpan(NewsApplication.get(), last)
        }
    }
}
