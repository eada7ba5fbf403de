/*
 * Binds one news row. It picks a layout from a stored display mode, then fills the image, title,
 * summary text, read-state colors and hot comment. bind reads the mode and chooses which views are
 * visible. It then calls bindContent, which reuses displayMode, so bindContent alone applies
 * whatever mode the last bind stored. Clicks and comment taps go to onClickListener, and cover
 * failures go to onFailLoadImage.
 */
package app.news.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemNewsBinding
import app.binding.VideoNewsItemBinding
import app.utils.NewsViewUtils
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.News
import com.tencent.mmkv.MMKV
import java.util.regex.Pattern

open class NewsHolder(
    val context: Context,
    val rootBinding: VideoNewsItemBinding,
    val onClickListener: (v:View, any:Any, action:Int) -> Unit,
    val onFailLoadImage: (v:View, any:Any, action:Int) -> Unit
) : RecyclerView.ViewHolder(rootBinding.root) {
    /**
     * A second binding over the same root view, giving access to the item's inner views.
     */
    var binding = ItemNewsBinding.bind(rootBinding.root)

    /**
     * 1 shows the small-image layout when there is a cover, 2 shows no image, and any other value
     * shows the big image. It is re-read from MMKV on every bind.
     */
    var displayMode = 0

    open fun bind(news: News) {
        // If MMKV fails, the error is printed and the row falls back to mode 0.
        displayMode = try {
            MMKV.defaultMMKV().decodeInt("browser_mode_key", 0)
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }

        val newsImage: ShapeableImageView?
        val newsImageTop: ShapeableImageView?
        val newsTitle: TextView

        when (displayMode) {
            // Without a cover, mode 1 behaves like mode 2 and uses the big layout with no image.
            1 -> {
                if (!news.hasCover()) {
                    binding.viewBig.visibility = View.VISIBLE
                    binding.viewSmall.visibility = View.GONE
                    binding.newsImage.visibility = View.GONE
                    newsImage = null
                    newsImageTop = null
                    newsTitle = binding.newsTitle
                } else {
                    binding.viewBig.visibility = View.GONE
                    binding.viewSmall.visibility = View.VISIBLE
                    newsImage = binding.newsImageSmall
                    newsImageTop = binding.newsImageSmallTop
                    newsImage.visibility = View.VISIBLE
                    newsTitle = binding.newsTitleSmall
                }
            }
            2 -> {
                binding.viewBig.visibility = View.VISIBLE
                binding.viewSmall.visibility = View.GONE
                binding.newsImage.visibility = View.GONE
                newsImage = null
                newsImageTop = null
                newsTitle = binding.newsTitle
            }
            else -> {
                binding.viewBig.visibility = View.VISIBLE
                binding.viewSmall.visibility = View.GONE
                newsTitle = binding.newsTitle
                if (!news.hasCover()) {
                    binding.newsImage.visibility = View.GONE
                    newsImage = null
                    newsImageTop = null
                } else {
                    binding.newsImage.visibility = View.VISIBLE
                    newsImage = binding.newsImage
                    newsImageTop = binding.newsImageTop
                }
            }
        }

        //news image
        if (newsImage != null) {
            // newsImageTop may be null here, since the cover is the only condition checked.
            NewsViewUtils.bindNewsCover(newsImage, newsImageTop, null, news, R.drawable.big_news_loading, onFailLoadImage);
        }
        newsTitle.text = news.title
        // The title view is tagged with the news id.
        newsTitle.tag = news.id

        bindContent(news)

        // The row click and touch listeners get this holder, so they act on its current state.
        binding.root.setOnClickListener(NewsReadClickListener(news, this));

        binding.root.setOnTouchListener(NewsTouchListener(this))
    }

    /**
     * Cancels pending loads on all four image views, whichever layout is shown, using the
     * application-level Glide instance. Errors are printed and ignored.
     */
    fun clearImages() {
        try {
            com.bumptech.glide.Glide.with(NewsApplication.INSTANCE).clear(binding.newsImage)
            com.bumptech.glide.Glide.with(NewsApplication.INSTANCE).clear(binding.newsImageTop)
            com.bumptech.glide.Glide.with(NewsApplication.INSTANCE).clear(binding.newsImageSmall)
            com.bumptech.glide.Glide.with(NewsApplication.INSTANCE).clear(binding.newsImageSmallTop)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun bindContent(news: News) {
        val likeShareView = binding.likeShareView;
        likeShareView.bindNews(news)

        // The summary is hidden when the row shows a cover image, unless mode 2 hides all images.
        if (news.hasCover() && displayMode != 2) {
            binding.llContent.visibility = View.GONE

        } else {
            binding.llContent.visibility = View.VISIBLE
            val content = news.content?.let {
                // Every line break is removed. For example, "a\r\nb" becomes "ab". With no line
                // break, replaceAll stays "" and the original text is used. If the text is only
                // line breaks, the result is empty, so the original text is kept and still shown.
                val matcher = Pattern.compile("\r\n|\r|\n|\n\r").matcher(it)

                val replaceAll = if (matcher.find()) {
                    matcher.replaceAll("");
                } else {
                    ""
                }
                return@let if ((replaceAll?.length ?: 0) == 0) {
                    it;
                } else {
                    replaceAll;
                }
            } ?: ""
            if (content.isNotEmpty()) {
                binding.tvContent.text = content
                binding.tvContent.visibility = View.VISIBLE
                // isRead == 1 dims the text to t3; any other value uses t1.
                if (news.isRead == 1) {
                    binding.tvContent.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.t3))
                } else {
                    binding.tvContent.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.t1))
                }
            } else {
                binding.tvContent.text = ""
                binding.tvContent.visibility = View.GONE
            }
        }

        // The divider is INVISIBLE rather than GONE, so the last row keeps the same height.
        if (news.isLast) {
            rootBinding.line.visibility = View.INVISIBLE
        } else {
            rootBinding.line.visibility = View.VISIBLE
        }

        // This matches the title choice in bind: only mode 1 with a cover uses the small title.
        val title = if (displayMode == 1 && news.hasCover()) {
            binding.newsTitleSmall
        } else {
            binding.newsTitle
        }
        if (news.isRead == 1) {
            title.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.t3))
        } else {
            title.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.t1))
        }

        rootBinding.hotCommentView.bindNews(news) {
            // A tap on the hot comment is reported with action 23 and the news item.
            onClickListener(it, news, 23)
        }
    }
}
