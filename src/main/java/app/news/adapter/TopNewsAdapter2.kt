/*
 * Shows a list of news rows of three kinds in a RecyclerView, with ListAdapter and
 * TopNewsDiffCallback working out the changes between submitted lists. addDataList wraps plain
 * News objects into model items, and getItemViewType maps each model class to a layout resource
 * id. onCreateViewHolder turns that id into an ImageNewsViewHolder, CompactNewsViewHolder or
 * TextNewsViewHolder, and onBindViewHolder casts the holder back by testing the same model class,
 * so both checks must stay in step. On each image bind the MMKV value under browser_mode_key is
 * read, and the value 2 hides images. onViewRecycled clears Glide requests left on compact rows.
 */
package app.news.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.binding.HottestNewsBinding
import app.binding.NewsStyleBinding
import app.binding.SearchTopNewsBinding
import app.diff.TopNewsDiffCallback
import app.news.holder.NewsCardClickListener
import app.news.holder.NewsSwitchClickListener
import app.news.holder.PlayerClickListener
import app.topnews.holder.ImageNewsViewHolder
import app.topnews.holder.ItemClickListener
import app.topnews.holder.NewsReadClickListener
import app.topnews.holder.TextNewsViewHolder
import app.topnews.holder.CompactNewsViewHolder
import androidx.viewbinding.ViewBindings
import app.utils.NewsImageLoadCallback
import app.utils.NewsViewUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.TopNewsModel
import com.tencent.mmkv.MMKV

import java.util.HashSet

/**
 * Adapter holding items of type Any that are expected to be TopNewsModel subclasses. Both click
 * callbacks are passed unchanged into every view holder it creates, and the adapter does not call
 * them itself. The context is also handed to each holder, while inflation uses the parent's
 * context.
 */
class TopNewsAdapter2(
    val context: Context,
    val itemClickListener: Function3<View, Any, Int, Unit>,
    val itemActionListener: Function3<View, Any, Int, Unit>
) :
    ListAdapter<Any, RecyclerView.ViewHolder>(
        TopNewsDiffCallback()
    ) {

    /**
     * Uses layout resource ids as view type values, so onCreateViewHolder can compare viewType
     * straight against R.layout constants. For example, a TopNews item gives
     * R.layout.item_news_stylel_normal and is inflated as a CompactNewsViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return if (item is TopNewsModel.HottestNews) {
            R.layout.item_hottest_news
        } else if (item is TopNewsModel.TopNews) {
            R.layout.item_news_stylel_normal

        } else if (item is TopNewsModel.SearchTopNews) {
            R.layout.item_top_news_for_search
        } else {
            // Items of any other class get view type 0. onCreateViewHolder then falls back to a
            // compact holder, and onBindViewHolder leaves that holder unbound because no branch
            // matches.
            0
        }
    }

    /**
     * Full bind: sets the text, the source icon, the cover image state and the click listeners for
     * one row. Which branch runs depends on the item's model class. The payload overload below
     * calls this when it has no payloads to apply.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (item is TopNewsModel.HottestNews) {
            // Safe only because getItemViewType gave HottestNews the item_hottest_news layout,
            // which onCreateViewHolder builds as an ImageNewsViewHolder.
            val imageNewsViewHolder = holder as ImageNewsViewHolder
            val news: News = item.news
            imageNewsViewHolder.binding.newsTitle.text = news.title
            imageNewsViewHolder.binding.sourceName.text = news.mediaName
            // Hands the News to the holder's own bind; the title and source name have already been
            // set directly from the binding just above.
            imageNewsViewHolder.bind(news)
            imageNewsViewHolder.requestManager.load(
                news.mediaIconUrl
            ).into(
                imageNewsViewHolder.binding.sourceIcon
            )
            // The display mode comes from the default MMKV instance on every bind. Any exception
            // while reading it is printed and treated as mode 0, so images are shown.
            var mode = 0
            mode = try {
                val kv: MMKV = MMKV.defaultMMKV()
                kv.decodeInt(
                    "browser_mode_key",
                    0
                )
            } catch (error: Exception) {
                error.printStackTrace()
                0
            }
            // Chooses the image layout from the content type code. Codes not listed here change no
            // visibility, so a reused holder keeps whatever state the last bind left.
            when (news.getContentType()) {
                1 -> {
                    // Type 1 always uses the text-only layout, whatever the display mode.
                    imageNewsViewHolder.showTextOnly()
                }
                // Types 2, 3 and 5 load a real cover image with Glide, unless mode 2 asks for text
                // only.
                2, 3, 5 -> {
                    if (mode == 2){
                        imageNewsViewHolder.showTextOnly()
                    } else {
                        imageNewsViewHolder.binding.newsImageView.visibility = View.VISIBLE
                        imageNewsViewHolder.binding.withoutImageTop1.visibility = View.GONE
                        val targetImageView  = imageNewsViewHolder.binding.newsImage
                        val targetIcon=imageNewsViewHolder.binding.imgVideo
                        val onFailLoadImage=imageNewsViewHolder.onFailLoadImage
                        // Shared set of news ids that NewsViewUtils keeps. An id found here makes
                        // the row load imgUrl instead of orgImgUrl.
                        val failedIds : HashSet<Long> =NewsViewUtils.failedImageNewsIds
                        targetImageView?.let{
                            // With no orgImgUrl the image and its overlay icon are both hidden,
                            // and no Glide load is started for this row.
                            if (TextUtils.isEmpty(news.orgImgUrl)){
                                it.visibility = View.GONE
                                targetIcon?.let{
                                    it.visibility = View.GONE
                                }
                            }else {
                                it.visibility = View.VISIBLE
                                // The overlay icon marks video or voice news. For any other news
                                // it is hidden, so a reused view does not show a stale badge.
                                if (news.isVideoNews()) {
                                    targetIcon?.let{
                                        it.visibility = View.VISIBLE
                                        it.setImageResource(R.drawable.icon_video)
                                    }
                                } else if (news.isVoiceNews()) {
                                    targetIcon?.let{
                                        it.visibility = View.VISIBLE
                                        it.setImageResource(R.drawable.ic_audio_frequency_list)
                                    }
                                } else {
                                    targetIcon?.let{
                                        it.visibility = View.GONE
                                    }
                                }
                                // Inside this branch orgImgUrl is already non-empty, so the choice
                                // depends on the failed set alone. For example, newsId 42 in
                                // failedIds gives isOriginImage false, and imgUrl is loaded
                                // instead.
                                val isOriginImage = news.orgImgUrl.isNotEmpty() && !failedIds.contains(news.newsId)
                                val loadUrl: String = if (isOriginImage) news.orgImgUrl else news.imgUrl
                                // Taken just before the request is built and passed to
                                // NewsImageLoadCallback, which receives the start time of the
                                // load.
                                val startLoadTime: Long = System.currentTimeMillis()
                                // Caches both source and transformed data on disk, shows
                                // big_news_loading until the load finishes, and cross-fades the
                                // result in over 500 ms. The callback is told whether the original
                                // URL was used, and it also gets the holder's failure handler.
                                val requestBuilder: RequestBuilder<Drawable> = Glide.with(it.context)
                                    .load(loadUrl) //图片地址
                                    .placeholder(R.drawable.big_news_loading)
                                    .centerCrop()
                                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(500))
                                    .listener(
                                        NewsImageLoadCallback(
                                            isOriginImage,
                                            news, onFailLoadImage, it,
                                            startLoadTime,
                                        )
                                    )
                                requestBuilder.into(it) //圖片加載到的地方
                            }
                        }
                    }
                }
                // Type 4 never loads a network image. It shows the loading drawable with a video
                // badge and hides the no-image marker, unless mode 2 asks for text only.
                4 -> {
                    if (mode == 2){
                        imageNewsViewHolder.showTextOnly()
                    } else {
                        imageNewsViewHolder.binding.newsImageView.visibility = View.VISIBLE
                        imageNewsViewHolder.binding.imgVideo.visibility = View.VISIBLE
                        imageNewsViewHolder.binding.newsImage.setImageResource(R.drawable.big_news_loading)
                        imageNewsViewHolder.binding.newsImage.visibility = View.VISIBLE
                        imageNewsViewHolder.binding.imgVideo.setImageResource(R.drawable.icon_video)
                        imageNewsViewHolder.binding.withoutImageTop1.visibility = View.GONE
                    }
                }

                // Type 6 ignores the display mode. It sets the audio background and icon but
                // leaves newsImage hidden, so only the badge inside newsImageView is seen.
                6 -> {
                     imageNewsViewHolder.binding.newsImageView.visibility = View.VISIBLE
                    imageNewsViewHolder.binding.imgVideo.visibility = View.VISIBLE
                    imageNewsViewHolder.binding.newsImage.setImageResource(R.drawable.hear_background)
                    imageNewsViewHolder.binding.imgVideo.setImageResource(R.drawable.ic_audio_frequency_list)
                     imageNewsViewHolder.binding.newsImage.visibility = View.GONE
                }
            }
            // Listeners are set again on every full bind, so a recycled holder always acts on the
            // News of its current position.
            imageNewsViewHolder.binding.root.setOnClickListener(
                NewsReadClickListener(
                    news,
                    imageNewsViewHolder
                )
            )
            // The source icon gets its own listener, with 1 as the last argument to
            // NewsCardClickListener.
            imageNewsViewHolder.binding.sourceIcon.setOnClickListener(
                NewsCardClickListener(
                    imageNewsViewHolder,
                    news, 1
                )
            )
        } else if (item is TopNewsModel.TopNews) {
            // Safe only because TopNews maps to item_news_stylel_normal, which onCreateViewHolder
            // builds as a CompactNewsViewHolder.
            val compactNewsViewHolder = holder as CompactNewsViewHolder
            val origin: News = item.news
            // The hot badge depends on the adapter position, not on the item. After addDataList,
            // position 0 is the HottestNews row, so positions 1 and 2 are the first two TopNews
            // rows. They get icon_hot2 and icon_hot3, and rows from position 3 on hide the badge.
            when (position) {
                1 -> {
                    compactNewsViewHolder.binding.topNum.visibility = View.VISIBLE
                    compactNewsViewHolder.binding.topNum.setImageResource(R.drawable.icon_hot2)
                }
                2 -> {
                    compactNewsViewHolder.binding.topNum.visibility = View.VISIBLE
                    compactNewsViewHolder.binding.topNum.setImageResource(R.drawable.icon_hot3)
                }
                else -> {
                    compactNewsViewHolder.binding.topNum.visibility = View.GONE
                }
            }
            compactNewsViewHolder.binding.newsTitle.text = origin.title
            compactNewsViewHolder.binding.sourceName.text = origin.mediaName
            // getPublish needs the holder's context to build the publish time text.
            compactNewsViewHolder.binding.publishTime.setText(origin.getPublish(compactNewsViewHolder.context))

            compactNewsViewHolder.bind(origin)
            compactNewsViewHolder.requestManager.load(
                origin.mediaIconUrl
            ).into(
                compactNewsViewHolder.binding.sourceIcon
            )
            // Cover loading for compact rows is left to NewsViewUtils, with the holder's failure
            // handler passed along. The display mode is not read in this branch.
            NewsViewUtils.bindNewsContentImage(
                origin,compactNewsViewHolder.binding,compactNewsViewHolder.onFailLoadImage
            )
            // A tap on the row goes to PlayerClickListener with 1 as its third argument, unlike
            // the read listener on the hottest row.
            compactNewsViewHolder.binding.root.setOnClickListener(
                PlayerClickListener(
                    origin,
                    compactNewsViewHolder,
                    1
                )
            )
            // The source icon click uses CityNewsClickListener, built from the holder, the news
            // and 1.
            compactNewsViewHolder.binding.sourceIcon.setOnClickListener(
                CityNewsClickListener(
                    compactNewsViewHolder, origin, 1
                )
            )
        } else if (item is TopNewsModel.SearchTopNews) {
            // Safe only because SearchTopNews maps to item_top_news_for_search, which
            // onCreateViewHolder builds as a TextNewsViewHolder.
            val origin: News = item.news
            val textNewsViewHolder = holder as TextNewsViewHolder
            textNewsViewHolder.binding.newsTitle.text = origin.title
            textNewsViewHolder.binding.sourceName.text = origin.mediaName
            textNewsViewHolder.binding.publishTime.setText(origin.getPublish(textNewsViewHolder.context))
            textNewsViewHolder.bind(origin)
            textNewsViewHolder.requestManager.load(origin.mediaIconUrl).placeholder(R.drawable.menu_icon_bg)
                .into(textNewsViewHolder.binding.sourceIcon)
            // A voice item with an empty orgImgUrl shows the voice view in the image slot and
            // hides newsImage. This branch does not depend on the display mode.
            if (origin.isVoiceNews() && !origin.orgImgUrl.isNotEmpty()){
                textNewsViewHolder.binding.newsImageView.visibility = View.VISIBLE
                textNewsViewHolder.binding.voiceView.visibility = View.VISIBLE
                textNewsViewHolder.binding.newsImage.visibility = View.GONE
            }
           else {
                textNewsViewHolder.binding.voiceView.visibility = View.GONE
                // Without a cover the image container is hidden, and MMKV is not read.
                if (!origin.hasCover()) {
                    textNewsViewHolder.binding.newsImageView.visibility = View.GONE
                }  else {
                    // Same MMKV read as in the hottest branch: any exception is printed and gives
                    // mode 0, so images are shown.
                    var mode = 0
                    mode = try {
                        val kv: MMKV = MMKV.defaultMMKV()
                        kv.decodeInt(
                            "browser_mode_key",
                            0
                        )
                    } catch (error: Exception) {
                        error.printStackTrace()
                        0
                    } //default mode is have image
                    // Mode 2 hides the cover container. Any other value shows it and lets
                    // bindNewsCover fill the image, the top image and the video badge, with
                    // small_news_loading as the loading drawable.
                    if (mode == 2) {
                        textNewsViewHolder.binding.newsImageView.visibility = View.GONE
                    } else {
                        textNewsViewHolder.binding.newsImageView.visibility = View.VISIBLE
                        NewsViewUtils.bindNewsCover(
                            textNewsViewHolder.binding.newsImage,
                            textNewsViewHolder.binding.newsImageTop,
                            textNewsViewHolder.binding.imgVideo, origin, R.drawable.small_news_loading
                        ,textNewsViewHolder.onFailLoadImage)
                    }
                }
            }
                // Set after every branch above, so all search rows get the same listener pair.
                textNewsViewHolder.binding.root.setOnClickListener(
                    NewsSwitchClickListener(
                        origin,
                        textNewsViewHolder
                    )
                )
                // The source icon uses ItemClickListener with 0 as its last argument.
                textNewsViewHolder.binding.sourceIcon.setOnClickListener(
                    ItemClickListener(
                        textNewsViewHolder,
                        origin,
                        0
                    )
                )

        }
    }

    /**
     * Builds a holder for the layout id given by getItemViewType. The hottest and search layouts
     * are inflated with attachToRoot false, and each required child is looked up one after
     * another, as a generated view binding would do. The first missing or wrongly typed child
     * stops the chain, and a NullPointerException naming that child's id is thrown.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == R.layout.item_hottest_news) {
            val item_hottest_news = LayoutInflater.from(parent.context).inflate(R.layout.item_hottest_news, parent, false)
            // i always holds the id whose lookup is being tried. When the chain stops, i names the
            // failed child, so the exception message points to the exact view.
            var i = R.id.image_top1
            val image_top1 =
                ViewBindings.findChildViewById(item_hottest_news, R.id.image_top1) as? AppCompatImageView
            if (image_top1 != null) {
                i = R.id.img_video
                val img_video =
                    ViewBindings.findChildViewById(item_hottest_news, R.id.img_video) as? AppCompatImageView
                if (img_video != null) {
                    i = R.id.line
                    val line =
                        ViewBindings.findChildViewById<View>(item_hottest_news, R.id.line)
                    if (line != null) {
                        i = R.id.news_image
                        val news_image =
                            ViewBindings.findChildViewById(item_hottest_news, R.id.news_image) as? ShapeableImageView
                        if (news_image != null) {
                            i = R.id.news_image_top
                            val news_image_top =
                                ViewBindings.findChildViewById(item_hottest_news, R.id.news_image_top) as? ShapeableImageView
                            if (news_image_top != null) {
                                i = R.id.news_image_view
                                val news_image_view =
                                    ViewBindings.findChildViewById(item_hottest_news, R.id.news_image_view) as? FrameLayout
                                if (news_image_view != null) {
                                    i = R.id.news_title
                                    val news_title =
                                        ViewBindings.findChildViewById(item_hottest_news, R.id.news_title) as? TextView
                                    if (news_title != null) {
                                        i = R.id.publish_time
                                        val publish_time =
                                            ViewBindings.findChildViewById(item_hottest_news, R.id.publish_time) as? TextView
                                        if (publish_time != null) {
                                            i = R.id.source_icon
                                            val source_icon =
                                                ViewBindings.findChildViewById(item_hottest_news, R.id.source_icon) as? ShapeableImageView
                                            if (source_icon != null) {
                                                i = R.id.source_name
                                                val source_name =
                                                    ViewBindings.findChildViewById(item_hottest_news, R.id.source_name) as? TextView
                                                if (source_name != null) {
                                                    i = R.id.without_image_top1
                                                    val without_image_top1 =
                                                        ViewBindings.findChildViewById(item_hottest_news,
                                                            R.id.without_image_top1) as? AppCompatImageView
                                                    if (without_image_top1 != null) {
                                                        // Reached only when every child is found and has the
                                                        // expected type. news_image_top is looked up and
                                                        // checked above, but it is not passed to
                                                        // HottestNewsBinding.
                                                        return ImageNewsViewHolder(
                                                            context, HottestNewsBinding(
                                                                item_hottest_news as ConstraintLayout,
                                                                image_top1!!,
                                                                img_video!!,
                                                                line!!,
                                                                news_image!!,
                                                                news_image_view!!,
                                                                news_title!!,
                                                                publish_time!!,
                                                                source_icon!!,
                                                                source_name!!,
                                                                without_image_top1
                                                            ), itemClickListener, itemActionListener
                                                        )
                                                    }
                                                } else {
                                                    i = R.id.source_name
                                                }
                                            } else {
                                                i = R.id.source_icon
                                            }
                                        } else {
                                            i = R.id.publish_time
                                        }
                                    } else {
                                        i = R.id.news_title
                                    }
                                } else {
                                    i = R.id.news_image_view
                                }
                            } else {
                                i = R.id.news_image_top
                            }
                        } else {
                            i = R.id.news_image
                        }
                    } else {
                        i = R.id.line
                    }
                } else {
                    i = R.id.img_video
                }
            }
            // Thrown whenever the chain above did not return. For example, a layout with no
            // news_title leaves i as R.id.news_title, and the message ends with that id's resource
            // name.
            throw NullPointerException("Missing required view with ID: ".plus(
                item_hottest_news.getResources().getResourceName(i)))
        } else if (viewType == R.layout.item_news_stylel_normal) {

            // The normal layout is inflated by the generated NewsStyleBinding.inflate, so no
            // manual lookup is needed here.
            val binding = NewsStyleBinding.inflate(LayoutInflater.from(parent.context), parent)
            return CompactNewsViewHolder(context, binding, itemClickListener, itemActionListener)
        }else if (viewType == R.layout.item_top_news_for_search) {
            val item_top_news_for_search =
                LayoutInflater.from(parent.context).inflate(R.layout.item_top_news_for_search, parent, false)
            // Same lookup chain as for the hottest layout, but it starts at the barrier and ends
            // at voice_view. The barrier is only checked, and it is not passed into the binding.
            var i = R.id.barrier
            val barrier =
                ViewBindings.findChildViewById(item_top_news_for_search, R.id.barrier) as? Barrier
            if (barrier != null) {
                i = R.id.img_video
                val img_video =
                    ViewBindings.findChildViewById(item_top_news_for_search,
                        R.id.img_video) as? AppCompatImageView
                if (img_video != null) {
                    i = R.id.line
                    val line =
                        ViewBindings.findChildViewById<View>(item_top_news_for_search, R.id.line)
                    if (line != null) {
                        i = R.id.news_image
                        val news_image =
                            ViewBindings.findChildViewById(item_top_news_for_search,
                                R.id.news_image) as? ShapeableImageView
                        if (news_image != null) {
                            i = R.id.news_image_top
                            val news_image_top =
                                ViewBindings.findChildViewById(item_top_news_for_search,
                                    R.id.news_image_top) as? ShapeableImageView
                            if (news_image_top != null) {
                                i = R.id.news_image_view
                                val news_image_view =
                                    ViewBindings.findChildViewById(item_top_news_for_search,
                                        R.id.news_image_view) as? FrameLayout
                                if (news_image_view != null) {
                                    i = R.id.news_title
                                    val news_title =
                                        ViewBindings.findChildViewById(item_top_news_for_search,
                                            R.id.news_title) as? TextView
                                    if (news_title != null) {
                                        i = R.id.publish_time
                                        val publish_time =
                                            ViewBindings.findChildViewById(item_top_news_for_search,
                                                R.id.publish_time) as? TextView
                                        if (publish_time != null) {
                                            i = R.id.source_icon
                                            val source_icon =
                                                ViewBindings.findChildViewById(item_top_news_for_search,
                                                    R.id.source_icon) as? ShapeableImageView
                                            if (source_icon != null) {
                                                i = R.id.source_name
                                                val source_name =
                                                    ViewBindings.findChildViewById(item_top_news_for_search,
                                                        R.id.source_name) as? TextView
                                                if (source_name != null) {
                                                    i = R.id.voice_view
                                                    val voice_view =
                                                        ViewBindings.findChildViewById(item_top_news_for_search,
                                                            R.id.voice_view) as? LinearLayout
                                                    if (voice_view != null) {
                                                        // Reached only when all eleven lookups succeed; the
                                                        // root is cast to ConstraintLayout when the binding
                                                        // is built.
                                                        return TextNewsViewHolder(
                                                            context, SearchTopNewsBinding(
                                                                item_top_news_for_search as ConstraintLayout,
                                                                img_video,
                                                                line!!,
                                                                news_image!!,
                                                                news_image_top!!,
                                                                news_image_view!!,
                                                                news_title!!,
                                                                publish_time!!,
                                                                source_icon!!,
                                                                source_name!!,
                                                                voice_view
                                                            ), itemClickListener, itemActionListener
                                                        )
                                                    }
                                                } else {
                                                    i = R.id.source_name
                                                }
                                            } else {
                                                i = R.id.source_icon
                                            }
                                        } else {
                                            i = R.id.publish_time
                                        }
                                    } else {
                                        i = R.id.news_title
                                    }
                                } else {
                                    i = R.id.news_image_view
                                }
                            } else {
                                i = R.id.news_image_top
                            }
                        } else {
                            i = R.id.news_image
                        }
                    } else {
                        i = R.id.line
                    }
                } else {
                    i = R.id.img_video
                }
            }
            // Any failed lookup in the search layout ends here, with the missing child's resource
            // name in the message.
            throw NullPointerException("Missing required view with ID: ".plus(
                item_top_news_for_search.getResources().getResourceName(i)))
        }
        // Any other view type falls back to the normal news layout
        val binding = NewsStyleBinding.inflate(LayoutInflater.from(parent.context), parent)
        return CompactNewsViewHolder(context, binding, itemClickListener, itemActionListener)
    }

    /**
     * Only compact holders are cleared: Glide cancels any load still pending on newsImage and
     * newsImageTop, so a late result cannot land in a view that now shows another row. Other
     * holder types are left as they are.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is CompactNewsViewHolder) {
            try {
                // Glide is reached through the application from NewsApplication.helper, and any
                // exception there is printed instead of thrown.
                val helper = NewsApplication.helper
                com.bumptech.glide.Glide.with(helper.application).clear(holder.binding.newsImage)
                com.bumptech.glide.Glide.with(helper.application).clear(holder.binding.newsImageTop)
            } catch (error: Exception) {
                error.printStackTrace()
            }
        }
    }

    /**
     * With payloads, only the holder's bind(news) runs, and titles, images and listeners stay as
     * they were. RecyclerView passes an empty payload list for a plain rebind, which leads to the
     * full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // If we don't have payloads, fallback to default binding.
        if (payloads.isNotEmpty()) {
            val item = getItem(position)
            // The same class-to-holder casts as in the full bind apply here. Items of any other
            // class are skipped.
            if (item is TopNewsModel.HottestNews) {
                (holder as ImageNewsViewHolder).bind(item.news)
            }  else if (item is TopNewsModel.TopNews) {
                (holder as CompactNewsViewHolder).bind(item.news)
            } else if (item is TopNewsModel.SearchTopNews) {
                (holder as TextNewsViewHolder).bind(item.news)
            }
        } else {
            // An empty payload list means RecyclerView wants a full bind, so the two-argument
            // overload does all the work.
            onBindViewHolder(holder, position)
        }
    }

    /** Shows the hot news list: the first one as the hottest row, the rest as top-news rows. */
    fun addDataList(list: List<News>) {
        // For example, three News items become [HottestNews, TopNews, TopNews]. An empty list
        // submits an empty list and clears the adapter. Only the first element of each submitted
        // list becomes the hottest row, so SearchTopNews items never come from this method.
        submitList(list.mapIndexed { i, news -> if (i == 0) TopNewsModel.HottestNews(news) else TopNewsModel.TopNews(news) })
    }
}
