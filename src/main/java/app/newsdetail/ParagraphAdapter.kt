/*
 * Turns a list of ParagraphModel items into RecyclerView rows for a news detail screen: the first,
 * middle and last article paragraphs, inline images, recommended stories, ads, topics, hot news
 * and a notice row. getItemViewType uses a layout resource ID as the view type, onCreateViewHolder
 * inflates that layout and wraps it in the matching holder, and the two onBindViewHolder overloads
 * do either a full bind or a partial refresh driven by payloads. The public update methods change
 * shared state (fontGear, followFlag, displayConfig, needsRefresh) or mutate models in place, then
 * post notifyItemChanged with a payload that the partial bind recognises. Views from ad, image and
 * first-paragraph holders are collected in exposedViews, and list diffs are computed by
 * ParagraphDiffCallback through ListAdapter.
 */
package app.newsdetail

import android.graphics.Paint
import android.text.TextUtils
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.AdStyleBinding
import app.binding.ItemAdStyleDetailNewsParagraphBinding
import app.binding.ItemAdStyleDetailRecommendBinding
import app.binding.ItemNewsDetailStyleBinding
import app.binding.ItemNewsFirstParagraphContentBinding
import app.binding.ItemNewsImageContentBinding
import app.binding.ItemNewsLastParagraphContentBinding
import app.binding.ItemNewsParagraphContentBinding
import app.binding.NewsStyleBinding
import app.binding.ItemRecommendNewsNoticeBinding
import app.binding.ItemVideoNewsDetailStyleBinding
import app.binding.ItemVoiceNewsDetailStyleBinding
import app.binding.NewsHeaderForyouBinding
import app.binding.NewsTopicForyouBinding
import app.webview.VideoWebView as DisplayConfig
import app.diff.ParagraphDiffCallback
import app.news.adapter.TagAdapter
import app.news.holder.NativeAdViewHolder
import app.news.holder.NativeAdViewHolderParagraph
import app.news.holder.NativeAdViewHolderRecommend
import app.news.holder.NewsListHolder
import app.news.holder.TopicViewHolder
import app.news.holder2.ActionFollowClickHandler
import app.news.holder2.ActionMoreClickHandler
import app.news.holder2.ActionShareClickHandler
import app.news.holder2.ArticleCompactViewHolder
import app.news.holder2.ArticleViewHolder
import app.news.holder2.ExpandableNewsViewHolder
import app.news.holder2.ImagePreviewClickHandler
import app.news.holder2.ImageSaveClickHandler
import app.news.holder2.LastParagraphTouchListener
import app.news.holder2.LikeShareCallback
import app.news.holder2.NewsActionClickHandler
import app.news.holder2.NewsClickHandler
import app.news.holder2.NewsContentViewHolder
import app.news.holder2.NewsFirstParagraphViewHolder
import app.news.holder2.NewsImageViewHolder
import app.news.holder2.NewsReadClickHandler
import app.news.holder2.NoticeHideClickHandler
import app.news.holder2.ParagraphTouchListener
import app.news.holder2.PermissionNoticeViewHolder
import app.news.holder2.RecommendNewsBindJob
import app.news.holder2.RecommendNewsViewHolder
import app.news.holder2.TextContentViewHolder
import app.utils.NewsViewUtils
import app.utils.setDebouncedClickListener
import androidx.viewbinding.ViewBindings as ViewLookup
import com.airbnb.lottie.LottieAnimationView
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.widget.ExpandableTextView
import com.telrenia.android.localnews.widget.LikeShareView
import com.telrenia.android.localnews.widget.NewsHotCommentView
import com.telrenia.android.localnews.widget.SafeShapeImageView
import com.tencent.mmkv.MMKV
import java.util.ArrayList
import java.util.Objects
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * onClickLister and onFailLoadImage are handed unchanged to most holders. rootView and the initial
 * displayConfig reach only the first-paragraph holder, and only when it is created.
 */
class ParagraphAdapter(
    var rootView: View?,
    displayConfig: DisplayConfig?,
    private val fragmentHost: FragmentActivity,
    private val onClickLister: (View, Any?, Int) -> Unit,
    private val onFailLoadImage: (View, Any?, Int) -> Unit
) : ListAdapter<ParagraphModel, RecyclerView.ViewHolder>(ParagraphDiffCallback()) {

    /**
     * Views are appended when some holders are created or bound; a view already listed is not
     * added again. Nothing in this class removes entries.
     */
    private var exposedViews = ArrayList<Any>()

    /**
     * Text size step read from MMKV in init, with 1 as the default. Every text bind reads it at
     * bind time, so a new value only shows on rows that are bound again.
     */
    var fontGear: Int = 1
    /**
     * Sent as a Boolean payload by setFollowFlag and copied into the first-paragraph holder's
     * fullContentMode on every full bind.
     */
    private var followFlag: Boolean = false
    /**
     * Running count behind the image sequence numbers stored in mImageIndexMap; it only ever
     * increases.
     */
    private var imageIndexCounter = 0
    /**
     * Maps an adapter position to the sequence number its image row got when it was first bound.
     * For example, if image rows at positions 7 and then 3 are bound, they get 1 and 2. Nothing
     * here clears it, so a position keeps its number even after the list changes.
     */
    private var mImageIndexMap: SparseArray<Int> = SparseArray()


    /**
     * Read on creation of the first-paragraph holder and again on each full and Int-payload bind.
     * It is replaced through updateDisplayConfig.
     */
    private var displayConfig = displayConfig
    /**
     * Set when the config is replaced. The next full bind of the first paragraph then resets
     * holder.sourceInfoFilled so source info is filled again, and clears this flag. The
     * Int-payload path also clears it.
     */
    private var needsRefresh: Boolean = false

    /**
     * Stores the new config and posts the Int payload 1 to position 0. The partial bind acts on
     * that payload only when row 0 is a FirstParagraph; it then pushes the config into the holder.
     */
    fun updateDisplayConfig(displayConfig: DisplayConfig?) {
        Objects.toString(this.displayConfig)
        Objects.toString(displayConfig)
        this.displayConfig = displayConfig
        needsRefresh = true
        notifyItemChanged(0, 1)
    }

    /**
     * Reads the persisted font gear under the key "news_content_font_gear". On any exception the
     * stack trace is printed and fontGear keeps its default of 1.
     */
    init {
        try {
            fontGear = MMKV.defaultMMKV().decodeInt("news_content_font_gear", 1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Looks for the FirstParagraph for this news only at the first and last positions. On a newsId
     * match it mutates that model in place (status and followed) and posts the String payload
     * "updateFollow", which the partial bind turns into bindParagraph. No new list is submitted,
     * so DiffUtil is not involved. In a one-item list both checks hit position 0, so that row is
     * notified twice.
     */
    fun updateFollowStatus(news: News) {
        if (currentList.size > 0) {
            if (currentList[0] is ParagraphModel.FirstParagraph) {
                val firstParagraph = currentList[0] as ParagraphModel.FirstParagraph
                if (firstParagraph.news.newsId == news.newsId) {
                    firstParagraph.status = "change_follow"
                    firstParagraph.news.followed = news.followed
                    notifyItemChanged(0, "updateFollow")
                }
            }
            if (currentList[currentList.size - 1] is ParagraphModel.FirstParagraph) {
                val firstParagraph =
                    currentList[currentList.size - 1] as ParagraphModel.FirstParagraph
                if (firstParagraph.news.newsId == news.newsId) {
                    firstParagraph.status = "change_follow"
                    firstParagraph.news.followed = news.followed
                    notifyItemChanged(currentList.size - 1, "updateFollow")
                }
            }
        }
    }

    /**
     * Stores the flag and, for a non-empty list, posts it as a Boolean payload to position 0.
     * There the partial bind sets fullContentMode and calls fillMediaSourceInfo again, but only if
     * row 0 is a FirstParagraph.
     */
    fun setFollowFlag(flag: Boolean) {
        followFlag = flag
        if (currentList.size > 0) {
            notifyItemChanged(0, followFlag)
        }
    }

    /**
     * Sets hideLine to false in place on every RecommendNews item and posts "showLine" to each
     * one's position. The partial bind then calls bindNews with the updated hideLine.
     */
    fun showRecommendLines() {
        if (currentList.size > 0) {
            for (indexed in currentList.withIndex()) {
                if (indexed.value is ParagraphModel.RecommendNews) {
                    (indexed.value as ParagraphModel.RecommendNews).hideLine = false
                    notifyItemChanged(indexed.index, "showLine")
                }
            }
        }
    }

    /**
     * The layout ID doubles as the view type, so each value here must have a branch in
     * onCreateViewHolder; an unmatched type gets a plain TextContentViewHolder from the fallback
     * branch. The when is used as an expression with no else, so a new ParagraphModel subtype does
     * not compile until it is mapped here.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is ParagraphModel.FirstParagraph -> R.layout.item_news_first_paragraph_content
            is ParagraphModel.NewsParagraph -> R.layout.item_news_paragraph_content
            is ParagraphModel.NewsLastParagraph -> R.layout.item_news_last_paragraph_content
            is ParagraphModel.RecommendNews -> R.layout.item_news_stylel_normal
            is ParagraphModel.NormalNews -> R.layout.item_news_detail_style
            is ParagraphModel.VideoNews -> R.layout.item_video_news_detail_style
            is ParagraphModel.VoiceNews -> R.layout.item_voice_news_detail_style
            is ParagraphModel.NewsImageParagraph -> R.layout.item_news_image_content
            is ParagraphModel.AdItem -> R.layout.item_ad_style_normal
            is ParagraphModel.AdItemParagraph -> R.layout.item_ad_style_detail_news_paragraph
            is ParagraphModel.AdItemRecommendNews -> R.layout.item_ad_style_detail_recommend
            is ParagraphModel.TopicItem -> R.layout.news_topic_foryou
            is ParagraphModel.RecommendNewsNotice -> R.layout.item_recommend_news_notice
            is ParagraphModel.HotNewsItem -> R.layout.news_header_foryou
        }
    }

    /**
     * Partial bind. With no payloads it defers to the base overload, which calls the two-argument
     * full bind. Otherwise each payload is handled in turn by view type: ad, hot-news and topic
     * rows ignore payloads, the notice row falls to the else branch and gets a full bind for every
     * payload, and the other types refresh only the parts described below.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>
    ) {
        if (payloads.isNotEmpty()) {
            for (payload in payloads) {
                // The item and view type are fetched again for each payload, but they are the same
                // for every payload in one call.
                val item = getItem(position)
                when (getItemViewType(position)) {
                    R.layout.item_news_first_paragraph_content -> {
                        holder as NewsFirstParagraphViewHolder
                        // A String payload (for example "updateFollow") reapplies the paragraph
                        // using the adapter's current followFlag.
                        if (payload is String) {
                            if (item is ParagraphModel.FirstParagraph) {
                                holder.bindParagraph(item, followFlag)
                            }
                        }
                        // A Boolean payload comes from setFollowFlag. It switches fullContentMode
                        // before the media source info is filled again, so the fill sees the new
                        // mode.
                        if (payload is Boolean) {
                            if (item is ParagraphModel.FirstParagraph) {
                                holder.apply {
                                    fullContentMode = payload
                                    fillMediaSourceInfo(item.news)
                                }
                            }
                        }

                        // The Int payload 1 comes from updateDisplayConfig. Resetting
                        // sourceInfoFilled forces the next fill to run; with a null config the
                        // holder stores null and the fill is skipped.
                        if (payload is Int) {
                            if (payload == 1) {
                                if (item is ParagraphModel.FirstParagraph) {
                                    Objects.toString(displayConfig)
                                    needsRefresh = false
                                    val config = displayConfig
                                    holder.sourceInfoFilled = false
                                    holder.displayConfig = config
                                    if (config != null) {
                                        holder.fillMediaSourceInfo(item.news)
                                    }
                                }
                            }
                        }
                    }
                    // The payload "likeShareView" refreshes only the like/share view, passing no
                    // callback. Any other payload rebinds the text at the current fontGear.
                    R.layout.item_news_last_paragraph_content -> {
                        holder as NewsContentViewHolder
                        if (item is ParagraphModel.NewsLastParagraph) {
                            if (payload is String) {
                                if (payload == "likeShareView") {
                                    holder.bindLikeShare(item.news, null)
                                } else {
                                    holder.bindContent(item.paragraph, fontGear)
                                }
                            } else {
                                holder.bindContent(item.paragraph, fontGear)
                            }
                        }
                    }
                    // Whatever the payload, the paragraph text is rebound at the current fontGear.
                    R.layout.item_news_paragraph_content -> {
                        holder as TextContentViewHolder
                        if (item is ParagraphModel.NewsParagraph) {
                            if (payload is String) {
                                holder.bindContent(item.paragraph, fontGear)
                            } else {
                                holder.bindContent(item.paragraph, fontGear)
                            }
                        }
                    }
                    // Image rows only have their holder type checked on a payload; nothing is
                    // rebound.
                    R.layout.item_news_image_content -> holder as NewsImageViewHolder
                    R.layout.item_ad_style_detail_news_paragraph -> {
                    }
                    R.layout.item_ad_style_normal -> {
                    }
                    R.layout.item_ad_style_detail_recommend -> {
                        holder as NativeAdViewHolderRecommend
                    }
                    R.layout.news_header_foryou -> {
                    }
                    R.layout.news_topic_foryou -> {
                    }
                    // Covers the "showLine" payload and any other: bindNews is given the model's
                    // current hideLine.
                    R.layout.item_news_stylel_normal -> {
                        holder as RecommendNewsViewHolder
                        if (item is ParagraphModel.RecommendNews) {
                            holder.bindNews(item.news, item.hideLine)
                        }
                    }
                    // On a payload this row calls bindDetails, whereas the full bind calls bind.
                    R.layout.item_news_detail_style -> {
                        holder as ExpandableNewsViewHolder
                        if (item is ParagraphModel.NormalNews) {
                            holder.bindDetails(item.news)
                        }
                    }
                    // On a payload this row calls bindContent, whereas the full bind calls bind.
                    R.layout.item_video_news_detail_style -> {
                        holder as ArticleViewHolder
                        if (item is ParagraphModel.VideoNews) {
                            holder.bindContent(item.news)
                        }
                    }
                    // On a payload this row calls bindDetails, whereas the full bind calls
                    // bindNews.
                    R.layout.item_voice_news_detail_style -> {
                        holder as ArticleCompactViewHolder
                        if (item is ParagraphModel.VoiceNews) {
                            holder.bindDetails(item.news)
                        }
                    }
                    else -> super.onBindViewHolder(holder, position, emptyList())
                }
            }
        } else super.onBindViewHolder(holder, position, payloads)
    }

    /**
     * Builds the holder for a layout ID from getItemViewType. Hand-built branches inflate with
     * attachToRoot false, then look up each required child with findChildViewById. A missing child
     * throws NullPointerException naming the resource, so a layout edit that drops an ID fails at
     * creation. Unknown types fall back to a plain paragraph holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_ad_style_normal -> {
                // ad
                val adBinding =
                    AdStyleBinding.inflate(LayoutInflater.from(parent.context), parent)
                // This ad holder's root is recorded as soon as it is created; its full bind does
                // not add anything to exposedViews.
                NativeAdViewHolder(adBinding).also {
                    exposedViews.add(it.rootView)
                }
            }
            R.layout.item_ad_style_detail_news_paragraph -> {
                // ad
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ad_style_detail_news_paragraph, parent, false)
                // layout_ad must be a direct or nested child of the inflated root and is the only
                // child passed to the binding.
                val layoutAd = ViewLookup.findChildViewById<LinearLayout>(view, R.id.layout_ad)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.layout_ad)
                    )
                // The cast requires the layout root to be a LinearLayout. This holder's tracked
                // view is added to exposedViews on full bind, not here.
                val adBinding = ItemAdStyleDetailNewsParagraphBinding(view as LinearLayout, layoutAd)
                NativeAdViewHolderParagraph(adBinding)
            }
            R.layout.news_header_foryou -> {
                val root = NewsHeaderForyouBinding.inflate(LayoutInflater.from(parent.context), parent)
                // The hot-news list holder receives both callbacks. Its rows are filled by
                // updateList in the full bind.
                NewsListHolder(root, onClickLister, onFailLoadImage)
            }
            R.layout.news_topic_foryou -> {
                val root = NewsTopicForyouBinding.inflate(LayoutInflater.from(parent.context), parent)
                // The topic holder receives only the click callback.
                TopicViewHolder(root, onClickLister)
            }
            R.layout.item_ad_style_detail_recommend -> {
                // ad
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ad_style_detail_recommend, parent, false)
                val layoutAd = ViewLookup.findChildViewById<LinearLayout>(view, R.id.layout_ad)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.layout_ad)
                    )
                val adBinding = ItemAdStyleDetailRecommendBinding(view as LinearLayout, layoutAd, 0)
                // The root is added here, and the full bind adds it only if it is missing, so the
                // list does not get a duplicate.
                NativeAdViewHolderRecommend(adBinding).also {
                    exposedViews.add(it.rootView)
                }
            }
            R.layout.item_news_paragraph_content -> {
                val root = ItemNewsParagraphContentBinding.inflate(LayoutInflater.from(parent.context), parent)
                // Middle paragraphs use the generated inflate; text and the touch listener are set
                // on full bind.
                TextContentViewHolder(fragmentHost, root)
            }
            R.layout.item_news_image_content -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_news_image_content, parent, false)
                val newsImage = ViewLookup.findChildViewById<SafeShapeImageView>(view, R.id.news_image)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.news_image)
                    )
                // The cast requires a LinearLayout root, and news_image is the only child passed
                // to the binding.
                val root = ItemNewsImageContentBinding(view as LinearLayout, newsImage)
                val imageHolder = NewsImageViewHolder(fragmentHost, root, onClickLister)
                // Image holders are added here; a full bind does not add them again.
                exposedViews.add(imageHolder.trackedView)
                imageHolder
            }
            // Every child below is required. The results for media_layout and right are discarded,
            // so those IDs are only checked for presence.
            R.layout.item_news_first_paragraph_content -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_news_first_paragraph_content, parent, false)
                val actionFollow = ViewLookup.findChildViewById<TextView>(view, R.id.action_follow)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.action_follow)
                    )
                val actionMore = ViewLookup.findChildViewById<ConstraintLayout>(view, R.id.action_more)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.action_more)
                    )
                val expandIcon = ViewLookup.findChildViewById<AppCompatImageView>(view, R.id.expand_icon)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.expand_icon)
                    )
                val expandName = ViewLookup.findChildViewById<TextView>(view, R.id.expand_name)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.expand_name)
                    )
                val flyMediaContainer = ViewLookup.findChildViewById<FrameLayout>(view, R.id.fly_media_container)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.fly_media_container)
                    )
                val layoutImage = ViewLookup.findChildViewById<ConstraintLayout>(view, R.id.layout_image)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.layout_image)
                    )
                val line = ViewLookup.findChildViewById<View>(view, R.id.line)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.line)
                    )
                val loading = ViewLookup.findChildViewById<CircularProgressIndicator>(view, R.id.loading)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.loading)
                    )
                val lottieView = ViewLookup.findChildViewById<LottieAnimationView>(view, R.id.lottie_view)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.lottie_view)
                    )
                // Presence check only; this view is not passed to the binding.
                ViewLookup.findChildViewById<ConstraintLayout>(view, R.id.media_layout)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.media_layout)
                    )
                val newTime = ViewLookup.findChildViewById<TextView>(view, R.id.new_time)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.new_time)
                    )
                val newsContent = ViewLookup.findChildViewById<TextView>(view, R.id.news_content)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.news_content)
                    )
                val newsImage = ViewLookup.findChildViewById<SafeShapeImageView>(view, R.id.news_image)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.news_image)
                    )
                val newsTitle = ViewLookup.findChildViewById<TextView>(view, R.id.news_title)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.news_title)
                    )
                // Presence check only; this view is not passed to the binding.
                ViewLookup.findChildViewById<LinearLayout>(view, R.id.right)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.right)
                    )
                val sourceIcon = ViewLookup.findChildViewById<ShapeableImageView>(view, R.id.source_icon)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.source_icon)
                    )
                val sourceName = ViewLookup.findChildViewById<TextView>(view, R.id.source_name)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.source_name)
                    )
                val splitLine = ViewLookup.findChildViewById<View>(view, R.id.split_line)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.split_line)
                    )
                val voiceViewContainer = ViewLookup.findChildViewById<FrameLayout>(view, R.id.voice_view_container)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.voice_view_container)
                    )
                // The arguments are positional and must follow the binding constructor's parameter
                // order, and the root must be a ConstraintLayout.
                val root = ItemNewsFirstParagraphContentBinding(
                    view as ConstraintLayout,
                    actionFollow, actionMore, expandIcon, expandName, flyMediaContainer,
                    layoutImage, line, loading, lottieView, newTime,
                    newsContent, newsImage, newsTitle, sourceIcon, sourceName,
                    splitLine, voiceViewContainer
                )
                // The holder receives the displayConfig current at creation. The full bind and the
                // Int payload later overwrite holder.displayConfig with the adapter's value.
                NewsFirstParagraphViewHolder(
                    fragmentHost,
                    root,
                    onClickLister,
                    onFailLoadImage,
                    rootView,
                    displayConfig
                )
            }
            // All five children are required and passed on. like_share_view is refreshed on its
            // own through the "likeShareView" payload.
            R.layout.item_news_last_paragraph_content -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_news_last_paragraph_content, parent, false)
                val actionSource = ViewLookup.findChildViewById<TextView>(view, R.id.action_source)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.action_source)
                    )
                val actionSourceEnhance = ViewLookup.findChildViewById<TextView>(view, R.id.action_source_enhance)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.action_source_enhance)
                    )
                val likeShareView = ViewLookup.findChildViewById<LikeShareView>(view, R.id.like_share_view)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.like_share_view)
                    )
                val moreContent = ViewLookup.findChildViewById<TextView>(view, R.id.more_content)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.more_content)
                    )
                val tags = ViewLookup.findChildViewById<RecyclerView>(view, R.id.tags)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.tags)
                    )
                val root = ItemNewsLastParagraphContentBinding(
                    view as ConstraintLayout, actionSource, actionSourceEnhance, likeShareView, moreContent, tags
                )
                // The closing-paragraph holder gets only the click callback; the tag list and the
                // like/share view are set up on full bind.
                NewsContentViewHolder(fragmentHost, root, onClickLister)
            }
            R.layout.item_news_stylel_normal -> {
                val root = NewsStyleBinding.inflate(LayoutInflater.from(parent.context), parent)
                // Recommended stories share the fragment host, which the full bind later uses as
                // the lifecycle scope for the source-info job.
                RecommendNewsViewHolder(fragmentHost, root, onClickLister, onFailLoadImage)
            }
            R.layout.item_news_detail_style -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_news_detail_style, parent, false)
                val hotCommentView = ViewLookup.findChildViewById<NewsHotCommentView>(view, R.id.hot_comment_view)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.hot_comment_view)
                    )
                // line and news_content are passed to the binding together with hot_comment_view.
                val line = ViewLookup.findChildViewById<View>(view, R.id.line)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.line)
                    )
                val newsContent = ViewLookup.findChildViewById<ExpandableTextView>(view, R.id.news_content)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.news_content)
                    )
                val binding = ItemNewsDetailStyleBinding(view as ConstraintLayout, hotCommentView, line, newsContent)
                ExpandableNewsViewHolder(
                    fragmentHost, binding, onClickLister, onFailLoadImage
                )
            }
            R.layout.item_video_news_detail_style -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_video_news_detail_style, parent, false)
                // hot_comment_view is only checked for presence here; unlike the detail layout, it
                // is not passed to this binding.
                ViewLookup.findChildViewById<NewsHotCommentView>(view, R.id.hot_comment_view)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.hot_comment_view)
                    )
                val line = ViewLookup.findChildViewById<View>(view, R.id.line)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.line)
                    )
                val newsContent = ViewLookup.findChildViewById<ExpandableTextView>(view, R.id.news_content)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.news_content)
                    )
                val binding = ItemVideoNewsDetailStyleBinding(view as ConstraintLayout, line, newsContent)
                ArticleViewHolder(fragmentHost, binding, onClickLister, onFailLoadImage)
            }
            R.layout.item_voice_news_detail_style -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_voice_news_detail_style, parent, false)
                // Presence check only; the voice binding takes just line and news_content.
                ViewLookup.findChildViewById<NewsHotCommentView>(view, R.id.hot_comment_view)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.hot_comment_view)
                    )
                val line = ViewLookup.findChildViewById<View>(view, R.id.line)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.line)
                    )
                val newsContent = ViewLookup.findChildViewById<ExpandableTextView>(view, R.id.news_content)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.news_content)
                    )
                val binding = ItemVoiceNewsDetailStyleBinding(view as ConstraintLayout, line, newsContent)
                ArticleCompactViewHolder(
                    fragmentHost, binding, onClickLister, onFailLoadImage
                )
            }
            // Seven children are checked but only line is passed to the binding, so the rest only
            // need to exist in the layout.
            R.layout.item_recommend_news_notice -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_recommend_news_notice, parent, false)
                ViewLookup.findChildViewById<Barrier>(view, R.id.barrier)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.barrier)
                    )
                val line = ViewLookup.findChildViewById<View>(view, R.id.line)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.line)
                    )
                ViewLookup.findChildViewById<ShapeableImageView>(view, R.id.news_image)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.news_image)
                    )
                ViewLookup.findChildViewById<TextView>(view, R.id.news_title)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.news_title)
                    )
                ViewLookup.findChildViewById<TextView>(view, R.id.publish_time)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.publish_time)
                    )
                ViewLookup.findChildViewById<LinearLayout>(view, R.id.source_icon)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.source_icon)
                    )
                ViewLookup.findChildViewById<TextView>(view, R.id.source_name)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.source_name)
                    )
                val root = ItemRecommendNewsNoticeBinding(view as ConstraintLayout, line)
                PermissionNoticeViewHolder(fragmentHost, root, onClickLister)
            }
            else -> {
                // Any view type without a branch is shown as a plain text paragraph row.
                val root = ItemNewsParagraphContentBinding.inflate(LayoutInflater.from(parent.context), parent)
                TextContentViewHolder(fragmentHost, root)
            }
        }
    }

    /**
     * Releases per-holder resources once a row leaves the screen. The paragraph ad destroys its ad
     * handle, drops the reference and resets isExposed, so a later bind starts from a fresh state.
     * exposedViews is not touched here.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is RecommendNewsViewHolder) {
            holder.releaseImages()
        } else if (holder is NativeAdViewHolderParagraph) {
            holder.isExposed = false
            holder.adHandle?.destroy()
            holder.adHandle = null
        } else if (holder is NativeAdViewHolderRecommend) {
            holder.clearImages()
        } else if (holder is ExpandableNewsViewHolder) {
            holder.releaseImages()
        } else if (holder is ArticleViewHolder) {
            holder.clearImages()
        } else if (holder is ArticleCompactViewHolder) {
            holder.clearImages()
        }
    }

    /**
     * Full bind. It reads the item and the shared state at call time and wires content, click
     * handlers and touch listeners. Several branches add the holder's tracked view to exposedViews
     * only when it is not already there.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (getItemViewType(position)) {
            R.layout.item_ad_style_normal -> {
                holder as NativeAdViewHolder
                if (item is ParagraphModel.AdItem) {
                    // The normal ad is bound only by its positionId; its view was recorded at
                    // creation.
                    holder.bind(item.positionId)
                }
            }
            R.layout.item_ad_style_detail_news_paragraph -> {
                holder as NativeAdViewHolderParagraph
                // Recorded on first bind instead of at creation; the contains check keeps a
                // recycled holder from being listed twice.
                if (!exposedViews.contains(holder.trackedView)) {
                    exposedViews.add(holder.trackedView)
                }
            }
            R.layout.item_ad_style_detail_recommend -> {
                holder as NativeAdViewHolderRecommend
                if (!exposedViews.contains(holder.rootView)) {
                    exposedViews.add(holder.rootView)
                }
            }
            // Middle paragraph: enable the copy menu on the text, set the text at the current
            // gear, then attach a touch listener to the row root.
            R.layout.item_news_paragraph_content -> {
                holder as TextContentViewHolder
                if (item is ParagraphModel.NewsParagraph) {
                    val newsParagraph: ParagraphModel.NewsParagraph = item
                    val news = newsParagraph.news
                    val paragraph = newsParagraph.paragraph
                    val gear = fontGear
                    holder.binding.run {
                        // The binding's textView is cast to TextView before the copy menu is
                        // enabled.
                        NewsViewUtils.enableCopySelectionMenu(textView as TextView, news)
                        holder.bindContent(paragraph, gear)
                        // A new listener is attached on every bind and replaces the one from the
                        // item this holder showed before.
                        holder.binding.rootView.setOnTouchListener(ParagraphTouchListener(holder))
                    }
                }
            }
            R.layout.item_news_image_content -> {
                holder as NewsImageViewHolder
                if (item is ParagraphModel.NewsImageParagraph) {
                    // A number is assigned only on the first bind at this position, so scrolling
                    // away and back keeps the same value.
                    if (mImageIndexMap.get(position) == null) {
                        mImageIndexMap.put(position, ++imageIndexCounter)
                    }

                    val paragraph: ParagraphModel.NewsImageParagraph = item

                    val url = paragraph.imageUrl
                    // A non-null value is guaranteed because the branch above has just stored one
                    // when it was absent.
                    val index: Int = mImageIndexMap.get(position)
                    val newsId = paragraph.news.newsId
                    holder.apply {
                        // a new image url invalidates the previous load state
                        if (imageUrl != url) {
                            loadStatus = -1
                        }
                        imageUrl = url
                        // The holder's imageWidth field receives the sequence index, the same
                        // value that is given to ImagePreviewClickHandler.
                        imageWidth = index
                        loadedMediaId = newsId
                        setDebouncedClickListener(binding.root, ImagePreviewClickHandler(this, index))
                        if (!exposedViews.contains(trackedView)) {
                            exposedViews.add(trackedView)
                        }
                    }
                }
            }
            // First paragraph: snapshot the shared state, reset the source-info fill if a config
            // change is pending, then set text sizes, title, time, content, follow state, media
            // and handlers.
            R.layout.item_news_first_paragraph_content -> {
                holder as NewsFirstParagraphViewHolder
                if (item is ParagraphModel.FirstParagraph) {
                    val firstParagraph: ParagraphModel.FirstParagraph = item
                    val gear = fontGear
                    val config = displayConfig
                    val refresh = needsRefresh
                    val fullContentMode = followFlag
                    // Making the holder refill its source info is how a config stored by
                    // updateDisplayConfig reaches this row on a full bind.
                    if (refresh) {
                        holder.sourceInfoFilled = false
                    }
                    holder.apply {
                        binding.flyMediaContainer.setTag("swipe_ignore_image_web_container_tag")
                        this.fullContentMode = fullContentMode
                        this.displayConfig = config
                        val news = firstParagraph.news
                        // Any previous child is removed before the fallback view is added, so
                        // repeated binds never stack views in the container.
                        fallbackView?.let {
                            binding.voiceViewContainer.removeAllViews()
                            binding.voiceViewContainer.addView(it)
                        }
                        // The same gear is applied to content and title with different base values
                        // for each, so the two scale together.
                        NewsViewUtils.setTextSizeAndSpacing(binding.newsContent, gear, 17, 3)
                        NewsViewUtils.setTextSizeAndSpacing(binding.newsTitle, gear, 22, 7)
                        binding.newsTitle.text = news.title
                        NewsViewUtils.enableCopySelectionMenu(binding.newsTitle, news)
                        binding.newTime.text = news.getPublish(activity)
                        val paragraph = firstParagraph.paragraph
                        binding.newsContent.text = paragraph
                        NewsViewUtils.enableCopySelectionMenu(binding.newsContent, news)
                        // The content text was set just above; bindParagraph then applies the
                        // paragraph model together with fullContentMode.
                        bindParagraph(firstParagraph, this.fullContentMode)
                        updateFollowButton(news)
                        fillMediaSourceInfo(news)
                        bindNewsMedia(news)
                        setDebouncedClickListener(binding.actionFollow, ActionFollowClickHandler(this, news))
                        // The source icon and the source name share one handler type, so tapping
                        // either has the same effect.
                        setDebouncedClickListener(binding.sourceIcon, ActionShareClickHandler(this, news))
                        setDebouncedClickListener(binding.sourceName, ActionShareClickHandler(this, news))
                        setDebouncedClickListener(binding.newsImage, ImageSaveClickHandler(news, this))
                        binding.root.setOnTouchListener(ParagraphTouchListener(this))
                        // Cleared after the fill so later full binds do not reset source info
                        // again until the next config change.
                        needsRefresh = false
                        if (!exposedViews.contains(trackedView)) {
                            exposedViews.add(trackedView)
                        }
                    }
                }
            }
            // Last paragraph: text, source links chosen by compliance, tags, like/share and
            // handlers. The adapter position is passed to both source handlers as a string key.
            R.layout.item_news_last_paragraph_content -> {
                holder as NewsContentViewHolder
                if (item is ParagraphModel.NewsLastParagraph) {
                    val newsLastParagraph: ParagraphModel.NewsLastParagraph = item
                    val news = newsLastParagraph.news
                    val key = position.toString()
                    val paragraph = newsLastParagraph.paragraph
                    val gear = fontGear
                    val compliance = newsLastParagraph.compliance

                    holder.apply {
                        val textViewContent = binding.moreContent as TextView
                        val actionSource = binding.actionSource

                        textViewContent.text = paragraph
                        NewsViewUtils.enableCopySelectionMenu(binding.moreContent as TextView, news)
                        bindContent(paragraph, gear)

                        // When compliance is false the enhanced link is shown and actionSource is
                        // made INVISIBLE, so it keeps its space. When compliance is true,
                        // actionSource is underlined and shown and the enhanced link is removed
                        // from layout.
                        if (!compliance) {
                            (binding.actionSourceEnhance as TextView).visibility = View.VISIBLE
                            actionSource.visibility = View.INVISIBLE
                        } else {
                            (binding.actionSourceEnhance as TextView).visibility = View.GONE
                            // Adding the underline with a bitwise or leaves the flags unchanged
                            // when the row is bound again.
                            binding.actionSource.paintFlags = binding.actionSource.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                            actionSource.visibility = View.VISIBLE
                        }

                        (binding.tags as RecyclerView).layoutManager =
                            FlexboxLayoutManager((binding.root as ConstraintLayout).context)
                        (binding.tags as RecyclerView).adapter =
                            TagAdapter(news.getNewsTagsForDetail(), this.onClickLister)

                        // A full bind passes a LikeShareCallback; the "likeShareView" payload path
                        // passes null.
                        bindLikeShare(news, LikeShareCallback(this))

                        setDebouncedClickListener(binding.actionSource, NewsClickHandler(this, key))
                        setDebouncedClickListener(
                            binding.actionSourceEnhance as TextView,
                            NewsActionClickHandler(this, key)
                        )
                        (binding.root as ConstraintLayout).setOnTouchListener(LastParagraphTouchListener(this))
                    }
                }
            }
            // Recommended story: title, source info, time, images and a read handler. The source
            // info comes either straight from the model or from a background job.
            R.layout.item_news_stylel_normal -> {
                holder as RecommendNewsViewHolder
                if (item is ParagraphModel.RecommendNews) {
                    val recommend: ParagraphModel.RecommendNews = item
                    val news = recommend.news
                    val hideLine = recommend.hideLine

                    holder.binding.run {
                        newsTitle.text = news.title
                        // without a media home url the source info is loaded asynchronously
                        holder.mediaJob?.cancel()
                        if (TextUtils.isEmpty(news.mediaHomeUrl)) {
                            // The job runs on the IO dispatcher inside the host activity's
                            // lifecycleScope, so it is also cancelled when that lifecycle is
                            // destroyed.
                            holder.mediaJob = holder.context.lifecycleScope.launch(Dispatchers.IO) {
                                RecommendNewsBindJob(news, holder).bind()
                            }
                        } else {
                            sourceName.text = news.mediaName
                            // The icon is loaded with a placeholder drawable shown until the image
                            // arrives.
                            holder.requestManager.load(news.mediaIconUrl).placeholder(R.drawable.menu_icon_bg)
                                .into(sourceIcon)
                        }
                        publishTime.text = news.getPublish(holder.context)
                        holder.bindNews(news, hideLine)
                        // Content images are bound with the holder's failure callback, which comes
                        // from the adapter's onFailLoadImage.
                        NewsViewUtils.bindNewsContentImage(news, holder.binding, holder.onFailLoadImage)
                        setDebouncedClickListener(
                            root,
                            NewsReadClickHandler(
                                news, holder, hideLine
                            )
                        )
                    }
                }
            }
            // Plain detail news: all binding is done by the holder's bind.
            R.layout.item_news_detail_style -> {
                val newsHolder = holder as ExpandableNewsViewHolder
                if (item is ParagraphModel.NormalNews) {
                    newsHolder.bind(item.news)
                }
            }
            // Video news: all binding is done by the holder's bind.
            R.layout.item_video_news_detail_style -> {
                holder as ArticleViewHolder
                if (item is ParagraphModel.VideoNews) {
                    holder.bind(item.news)
                }
            }
            // Voice news: all binding is done by the holder's bindNews.
            R.layout.item_voice_news_detail_style -> {
                val newsHolder = holder as ArticleCompactViewHolder
                if (item is ParagraphModel.VoiceNews) {
                    newsHolder.bindNews(item.news)
                }
            }
            // The notice row only gets a click handler on its root. Its children were checked at
            // creation but are not bound here.
            R.layout.item_recommend_news_notice -> {
                holder as PermissionNoticeViewHolder
                if (item is ParagraphModel.RecommendNewsNotice) {
                    setDebouncedClickListener(
                        holder.binding.root,
                        NoticeHideClickHandler(holder)
                    )
                }
            }
            // Hot-news rows hand their whole list to the holder, with true as the first argument.
            R.layout.news_header_foryou -> {
                holder as NewsListHolder
                if (item is ParagraphModel.HotNewsItem) {
                    holder.updateList(true, item.list)
                }
            }
            // A mutable copy of the topic list is passed with the total count, so the holder
            // cannot change the model's list.
            R.layout.news_topic_foryou -> {
                holder as TopicViewHolder
                if (item is ParagraphModel.TopicItem) {
                    holder.bindTopicNews(item.list.toMutableList(), item.totalNum, 1)
                }
            }
        }
    }
}
