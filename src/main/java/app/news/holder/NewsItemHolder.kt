/*
 * Binds one News item into a list row, picking a big-title layout, a small side-image layout or a
 * strip of cover tiles from a display mode stored in MMKV. bind reads that mode into a shared
 * field, chooses the title view and the cover target, and then calls bindDetails. bindDetails uses
 * the same mode to decide whether the content snippet shows and which title view gets the read or
 * unread color. loadCoverImages builds two or three rounded tiles in coverContent and loads them
 * through Glide, with a placeholder from createCoverPlaceholder that is kept in
 * CoverPlaceholderCache.
 */
package app.news.holder

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.HotCommentItemBinding
import app.binding.NewsItemBinding
import app.utils.NewsViewUtils
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.widget.NewsHotCommentView
import com.tencent.mmkv.MMKV
import java.util.regex.Pattern

/**
 * 新闻item的ViewHolder
 */
open class NewsItemHolder constructor(
    private val context: Context,
    private val rootBinding: HotCommentItemBinding,
    open val onClickLister: (View, Any, Int) -> Unit,
    private val onFailLoadImage: (View, Any, Int) -> Unit
) : RecyclerView.ViewHolder(rootBinding.rootLayout) {
    /**
     * Display mode set by bind and read again by bindDetails, so bindDetails depends on bind
     * having set it first; 1 and 2 have their own layouts and any other value gets the default
     * layout.
     */
    protected var mode = 0
    private var binding: NewsItemBinding =
        NewsItemBinding.bind(rootBinding.rootLayout)

    open fun bind(news: News) {
        // If reading MMKV throws, the row falls back to mode 0, the default layout.
        mode = try {
            MMKV.defaultMMKV().decodeInt("browser_mode_key", 0)
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
        // Holders are recycled, so tiles added by an earlier loadCoverImages call must be removed
        // before new ones are appended.
        binding.coverContent.removeAllViews()
        var imageView: ShapeableImageView?
        var circleImageView: ShapeableImageView?
        var textView: TextView
        // Mode 1 shows only the big title when there is no cover; with a cover it switches to the
        // small layout with a side image.
        if (mode == 1) {
            if (!news.hasCover()) {
                binding.viewBig.visibility = View.VISIBLE
                binding.viewSmall.visibility = View.GONE
                binding.newsImage.visibility = View.GONE
                imageView = null
                circleImageView = null
                textView = binding.newsTitle
            } else {
                binding.viewBig.visibility = View.GONE
                binding.viewSmall.visibility = View.VISIBLE
                imageView = binding.newsImageSmall
                circleImageView = binding.newsImageSmallTop
                binding.newsImageSmall.visibility = View.VISIBLE
                textView = binding.newsTitleSmall
            }
        } else if (mode == 2) {
            // Mode 2 never shows a cover, even when the news has one.
            binding.viewBig.visibility = View.VISIBLE
            binding.viewSmall.visibility = View.GONE
            binding.newsImage.visibility = View.GONE
            imageView = null
            circleImageView = null
            textView = binding.newsTitle
        } else {
            binding.viewBig.visibility = View.VISIBLE
            binding.viewSmall.visibility = View.GONE
            textView = binding.newsTitle
            if (!news.hasCover()) {
                binding.newsImage.visibility = View.GONE
                imageView = null
                circleImageView = null
            } else {
                // A null parse result becomes an empty list, which takes the single-image branch
                // below. Example: 2 covers give two tiles, 3 or more give three tiles, and 0 or 1
                // use newsImage.
                news.coverList = news.getCoverListFromJson() ?: ArrayList()
                if (news.coverList.size > 1) {
                    binding.newsImage.visibility = View.GONE
                    if (news.coverList.size == 2) {
                        loadCoverImages(isOne = false, news = news)
                    } else {
                        loadCoverImages(isOne = true, news = news)
                    }
                    imageView = null
                    circleImageView = null
                } else {
                    binding.newsImage.visibility = View.VISIBLE
                    imageView = binding.newsImage
                    circleImageView = binding.newsImageTop
                }
            }
        }
        // imageView is non-null only on the single-image paths; the tile strip loads its own
        // images and the text-only paths have nothing to load.
        if (imageView != null) {
            NewsViewUtils.bindNewsCover(
                create = imageView,
                mBlurBackgroundView = circleImageView,
                view = null,
                news = news,
                resId = R.drawable.big_news_loading,
                onFailLoadImage = this.onFailLoadImage
            )
        }
        textView.text = news.title
        textView.tag = news.id
        bindDetails(news)
        // Both listeners are set again on every bind, replacing those from the item this holder
        // showed before.
        binding.root.setOnTouchListener(NewsDetailTouchListener(this))
        binding.root.setOnClickListener(
            NewsShareClickListener(
                news,
                this,
                0
            )
        )
    }

    /**
     * Cancels pending Glide loads on the four fixed image views; any exception here is printed and
     * ignored.
     */
    fun releaseImages() {
        try {
            val helper = NewsApplication.helper
            com.bumptech.glide.Glide.with(helper.application)
                .clear(binding.newsImage)
            com.bumptech.glide.Glide.with(helper.application)
                .clear(binding.newsImageTop)
            com.bumptech.glide.Glide.with(helper.application)
                .clear(binding.newsImageSmall)
            com.bumptech.glide.Glide.with(helper.application)
                .clear(binding.newsImageSmallTop)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The content snippet shows only when the item has no cover or the mode is 2, so in mode 1 an
     * item without a cover still shows its content.
     */
    fun bindDetails(news: News) {
        binding.likeShareView.bindNews(news)
        if (news.hasCover() && mode != 2) {
            binding.llContent.visibility = View.GONE
        } else {
            binding.llContent.visibility = View.VISIBLE
            val content: String = news.content ?: ""
            // "\r\n" is listed first so a CRLF pair matches as one break. Breaks are removed, not
            // turned into spaces, so "a\nb" becomes "ab".
            val compile =
                Pattern.compile("\r\n|\r|\n|\n\r")
            val matcher = compile.matcher(content)
            var replaceAll = ""
            // With no line break, replaceAll stays empty and the raw content is used; content made
            // only of breaks also falls back to the raw text.
            if (matcher.find()) {
                replaceAll = matcher.replaceAll("")
            }
            if (replaceAll.isNotEmpty()) {
                binding.tvContent.text = replaceAll
            } else {
                binding.tvContent.text = content
            }
            binding.tvContent.visibility = View.VISIBLE
            if (news.isRead == 1) {
                binding.tvContent.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.t3
                    )
                )
            } else {
                binding.tvContent.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.t1
                    )
                )
            }
        }
        // INVISIBLE hides the divider under the last item but keeps its space in the layout.
        if (news.isLast) {
            rootBinding.line.visibility = View.INVISIBLE
        } else {
            rootBinding.line.visibility = View.VISIBLE
        }
        // Same choice as bind: the small title is used only in mode 1 when the item has a cover.
        val textView =
            if (mode == 1 && news.hasCover()) binding.newsTitleSmall else binding.newsTitle
        if (news.isRead == 1) {
            textView.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.t3
                )
            )
            binding.tvContent.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.t3
                )
            )
        } else {
            textView.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.t1
                )
            )
            binding.tvContent.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.t1
                )
            )
        }
        (rootBinding.hotCommentView as NewsHotCommentView).bindNews(news) {
            // Clicks inside the hot comment view reach the shared click callback with code 23.
            onClickLister(it, news, 23)
        }
    }

    /**
     * Worked example at 3 px per dp on a 1080 px wide screen: padding 48, contentWidth 984, tile
     * height 984 / 1.7826 ≈ 552. Three tiles are (984 - 12) / 3 = 324 wide and two tiles are (984
     * - 6) / 2 = 489 wide. Every tile gets the full height, however wide it is.
     */
    fun loadCoverImages(isOne: Boolean, news: News) {
        val screenSize = NewsViewUtils.getScreenSize(context)
        val padding = NewsViewUtils.dpToPx(16)
        val contentWidth =
            (screenSize.x - 2 * padding).toFloat()
        val infoHeight = contentWidth / 1.7826f
        val imageWidth = if (isOne) {
            (contentWidth - NewsViewUtils.dpToPx(4).toFloat()) / 3
        } else {
            (contentWidth - NewsViewUtils.dpToPx(2).toFloat()) / 2
        }
        val imageHeight = infoHeight.toInt()

        // 占位图首次生成后缓存复用
        val cover = if (isOne) {
            // Each tile type builds its placeholder only once, with the sizes of that first call.
            // If building returns null, the cache stays empty and the next call tries again.
            CoverPlaceholderCache.threeTileCover
                ?: createCoverPlaceholder(imageWidth.toInt(), imageHeight)
                    ?.also { CoverPlaceholderCache.threeTileCover = it }
        } else {
            CoverPlaceholderCache.twoTileCover
                ?: createCoverPlaceholder(imageWidth.toInt(), imageHeight)
                    ?.also { CoverPlaceholderCache.twoTileCover = it }
        }
        // The first tile has rounded left corners and a 1 dp right margin; it always loads cover
        // index 0.
        val imageView = ShapeableImageView(context)

        imageView.layoutParams =
            LinearLayout.LayoutParams(imageWidth.toInt(), imageHeight)
        var layoutParams = imageView.layoutParams as? LinearLayout.LayoutParams
        layoutParams?.setMargins(0, 0, NewsViewUtils.dpToPx(1).toInt(), 0)
        val builder = com.google.android.material.shape.ShapeAppearanceModel.Builder(imageView.shapeAppearanceModel)
        builder.setTopLeftCornerSize(NewsViewUtils.dpToPx(4))
        builder.setBottomLeftCornerSize(NewsViewUtils.dpToPx(4))
        imageView.shapeAppearanceModel = builder.build()
        binding.coverContent.addView(imageView)
        val helper = NewsApplication.helper
        val application = helper.application
        com.bumptech.glide.Glide.with(application)
            .load(news.getCoverByIndex(0)).placeholder(cover)
            .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(300))
            .centerCrop().into(imageView)
        // isOne true means three tiles. This middle tile has no rounding, a 1 dp margin on both
        // sides and cover index 1.
        if (isOne) {
            val shapeableImageView2 = ShapeableImageView(context)
            shapeableImageView2.layoutParams =
                LinearLayout.LayoutParams(imageWidth.toInt(), imageHeight)
            layoutParams = shapeableImageView2.layoutParams as? LinearLayout.LayoutParams
            layoutParams?.setMargins(
                NewsViewUtils.dpToPx(1).toInt(),
                0,
                NewsViewUtils.dpToPx(1).toInt(),
                0
            )
            binding.coverContent.addView(shapeableImageView2)
            val secondApplication = helper.application
            com.bumptech.glide.Glide.with(secondApplication)
                .load(news.getCoverByIndex(1)).placeholder(cover).transition(
                    com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(300)
                ).centerCrop().into(shapeableImageView2)
        }
        // The last tile has rounded right corners and a 1 dp left margin. It loads index 2 with
        // three tiles or index 1 with two.
        val shapeableImageView3 = ShapeableImageView(context)
        shapeableImageView3.layoutParams =
            LinearLayout.LayoutParams(imageWidth.toInt(), imageHeight)
        layoutParams = shapeableImageView3.layoutParams as? LinearLayout.LayoutParams
        layoutParams?.setMargins(NewsViewUtils.dpToPx(1).toInt(), 0, 0, 0)
        val builder2 = com.google.android.material.shape.ShapeAppearanceModel.Builder(shapeableImageView3.shapeAppearanceModel)
        builder2.setTopRightCornerSize(NewsViewUtils.dpToPx(4))
        builder2.setBottomRightCornerSize(NewsViewUtils.dpToPx(4))
        shapeableImageView3.shapeAppearanceModel = builder2.build()
        binding.coverContent.addView(shapeableImageView3)
        val lastApplication = helper.application
        com.bumptech.glide.Glide.with(lastApplication)
            .load(
                news.getCoverByIndex(if (isOne) 2 else 1)
            ).placeholder(cover).transition(
                com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(300)
            ).centerCrop().into(shapeableImageView3)
    }

    /**
     * Centers the small loading icon in a 50 dp box on a solid c1_1 background. Example: a 324 by
     * 552 tile at 3 px per dp gives insets of (324 - 150) / 2 = 87 and (552 - 150) / 2 = 201. It
     * returns null if the icon drawable cannot be loaded.
     */
    private fun createCoverPlaceholder(width: Int, height: Int): LayerDrawable? {
        val loading =
            ContextCompat.getDrawable(context, R.drawable.icon_picture_loading_small)
        val background = GradientDrawable()
        background.setColor(ContextCompat.getColor(context, R.color.c1_1))
        if (loading == null) {
            return null
        }
        val insetVertical = ((height - NewsViewUtils.dpToPx(50)) / 2.0f).toInt()
        val insetHorizontal = ((width - NewsViewUtils.dpToPx(50)) / 2.0f).toInt()
        val layer = LayerDrawable(arrayOf<Drawable>(background, loading))
        // Layer 1 is the icon; only it is inset, so the background fills the whole tile.
        layer.setLayerInset(1, insetHorizontal, insetVertical, insetHorizontal, insetVertical)
        return layer
    }
}
