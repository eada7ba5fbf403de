/*
 * Binds one news item into a list row, using a large or small layout chosen by a browse mode
 * stored in MMKV. bindNews chooses the title and image views, hands the cover to NewsViewUtils,
 * then calls bindDetails. bindDetails sets the summary text, read-state colors, divider and hot
 * comments. bindDetails uses browseMode from the last bindNews call, so both pick the same title
 * view. clearImages cancels Glide loads on all four image views.
 */
package app.news.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat.getColor
import androidx.recyclerview.widget.RecyclerView
import app.binding.VoiceNewsContentBinding
import app.binding.VoiceNewsItemBinding
import app.utils.NewsViewUtils
import com.google.android.material.imageview.ShapeableImageView
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.News
import com.tencent.mmkv.MMKV
import java.util.regex.Matcher
import java.util.regex.Pattern

open class NewsItemViewHolder(val context: Context, private val rootBinding: VoiceNewsItemBinding, open val onClickLister: (View, Any, Int) -> Unit, val onFailLoadImage: (View, Any, Int) -> Unit) : RecyclerView.ViewHolder(rootBinding.root) {
    private val binding = VoiceNewsContentBinding.bind(rootBinding.root)
    /**
     * This is the last browse mode read in bindNews. Mode 1 uses the small layout for news with a
     * cover, and mode 2 never shows an image. Any other value shows the large cover when there is
     * one.
     */
    var browseMode: Int = 0

    open fun bindNews(news: News) {

        var mode = 0
        var images: ShapeableImageView? = null
        var imagesTop: ShapeableImageView? = null
        var titles: TextView? = null
        try {
            // A failed read leaves mode at 0, so the default large-cover layout is used.
            mode = MMKV.defaultMMKV().decodeInt("browser_mode_key", 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        browseMode = mode
        when (browseMode) {
            1 -> {
                if (news.hasCover()) {
                    binding.viewBig.visibility = View.GONE
                    binding.viewSmall.visibility = View.VISIBLE
                    images = binding.newsImageSmall
                    imagesTop = binding.newsImageSmallTop
                    images.visibility = View.VISIBLE
                    titles = binding.newsTitleSmall
                } else {
                    binding.viewBig.visibility = View.VISIBLE
                    binding.viewSmall.visibility = View.GONE
                    binding.newsImage.visibility = View.GONE
                    titles = binding.newsTitle
                }
            }
            2 -> {
                binding.viewBig.visibility = View.VISIBLE
                binding.viewSmall.visibility = View.GONE
                binding.newsImage.visibility = View.GONE
                titles = binding.newsTitle
            } else -> {
            binding.viewBig.visibility = View.VISIBLE
            binding.viewSmall.visibility = View.GONE
            titles = binding.newsTitle

            if (!news.hasCover()) {
                binding.newsImage.visibility = View.GONE
            } else  {
                binding.newsImage.visibility = View.VISIBLE
                images = binding.newsImage
                imagesTop = binding.newsImageTop
            }
        }
        }


        // images stays null in mode 2 and for news without a cover, so no cover load starts in
        // those cases.
        images?.let { NewsViewUtils.bindNewsCover(it, imagesTop, null, news, R.drawable.big_news_loading, onFailLoadImage) }

        titles?.let {
            it.text = news.title
            it.tag = news.id
        }

        bindDetails(news)

        // Click and touch handling go to helper listeners that receive the news and this holder.
        binding.root.setOnClickListener(NewsItemClickListener(news, this))
        binding.root.setOnTouchListener(NewsItemTouchListener(this))
    }


    fun clearImages() {
        try {
            // Requests are cleared through the application context, not a view context. Any
            // exception is only printed.
            NewsApplication.getAppContext().let {
                Glide.with(it).clear(binding.newsImage)
                Glide.with(it).clear(binding.newsImageTop)
                Glide.with(it).clear(binding.newsImageSmall)
                Glide.with(it).clear(binding.newsImageSmallTop)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun bindDetails(news: News) {
        binding.likeShareView.bindNews(news)
        // The summary is shown only when no cover is displayed: for news with a cover outside mode
        // 2, it is hidden.
        if (news.hasCover() && browseMode != 2) {
            binding.llContent.visibility = View.GONE
        } else {
            binding.llContent.visibility = View.VISIBLE
            var desc: String ?= news.content
            // Strip line breaks; keep the original text if nothing would be left
            desc?.let {
                val p: Pattern = Pattern.compile("\r\n|\r|\n|\n\r")
                val m: Matcher = p.matcher(desc)
                // Example: "a\r\nb\nc" becomes "abc". Text with no line break fails find(), so it
                // is set to empty here and then restored below.
                desc = if (m.find()) m.replaceAll("") else ""
                if ((desc ?: "").isEmpty()) {
                    desc = it
                }
            }
            // The text is cleared first, so a reused row never keeps the previous item's summary
            // when the new content is empty.
            binding.tvContent.text = ""
            desc?.let {
                // Empty content leaves tvContent blank.
                if (it.length > 0) {
                    binding.tvContent.text = it
                    binding.tvContent.visibility = View.VISIBLE
                    if (news.isRead == 1) {
                        binding.tvContent.setTextColor(getColor(context, R.color.t3))
                    } else {
                        binding.tvContent.setTextColor(getColor(context, R.color.t1))
                    }
                }
            }

        }
        if (news.isLast) {
            rootBinding.line.visibility = View.INVISIBLE
        } else {
            rootBinding.line.visibility = View.VISIBLE
        }

        val textView: TextView = if (browseMode == 1 && news.hasCover()) {
            binding.newsTitleSmall
        } else {
            binding.newsTitle
        }

        if (news.isRead == 1) {
            textView.setTextColor(getColor(context, R.color.t3))
        } else {
            textView.setTextColor(getColor(context, R.color.t1))
        }

        // Hot comment clicks go to the row callback with the news and action code 23.
        rootBinding.hotCommentView.bindNews(news) {
            onClickLister.invoke(it, news, 23)
        }

    }
}
