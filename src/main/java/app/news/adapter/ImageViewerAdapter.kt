/*
 * Feeds a RecyclerView of full-size images mixed with native ad slots, choosing the holder type by
 * whether each ImageModel is an ImageBean. A full bind shows a cached or loaded bitmap, adds a
 * looping guide animation on the cover position unless a stored flag says it was shown, and sets a
 * debounced click handler. Ad slots stay empty until a partial bind. String payloads on partial
 * binds hide the guide, clear the loading indicator or load an ad.
 */
package app.news.adapter

import ads.AdHelper
import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemAdStyleImageViewerBinding
import app.binding.ItemBigImageViewBinding
import app.news.holder.AdHolder
import app.news.holder.ImageClickAction
import app.news.holder.ImageHolder
import app.utils.NewsViewUtils
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.ImageModel
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity
import com.tencent.mmkv.MMKV

/**
 * imageModels is indexed directly by position, so it must match what the adapter has been notified
 * of; coverPosition selects the item that may carry the guide.
 */
class ImageViewerAdapter(
    var imageModels: ArrayList<ImageModel>,
    val onItemClick: (View, String) -> Unit,
    val onItemEvent: (View, Any, Int) -> Unit,
    val coverPosition: Int,
    val activity: Activity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Receives the adView of every AdHolder as it is created; nothing here removes entries.
     */
    var adViews = ArrayList<View>()

    /**
     * Any model other than ImageBean, such as ImageModel.ImageAd, gets AD_VIEW.
     */
    override fun getItemViewType(position: Int) =
        when (imageModels[position]) {
            is ImageModel.ImageBean -> IMAGE_VIEW
            else -> AD_VIEW
        }

    /**
     * Full bind: ad holders are left untouched here and only get content from an update_ad partial
     * bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AdHolder -> {//do nothing
            }
            is ImageHolder -> {
                val imageModel = imageModels[position]
                // The guide needs at least two items to swipe between: with three items and
                // coverPosition 0, only position 0 qualifies, and a one-item list never shows it.
                val showGuide = imageModels.size > 1 && position == coverPosition
                when (imageModel) {
                    is ImageModel.ImageBean -> {
                        holder.imagePosition = position
                        holder.imageBean = imageModel
                        if (showGuide) {
                            var guideShown = false
                            // A failing MMKV read is printed and leaves guideShown false, so the
                            // animation still plays.
                            try {
                                guideShown =
                                    MMKV.defaultMMKV().decodeBool("guide_view_next_image", false)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            if (!guideShown) {
                                val lottieView =
                                    LottieAnimationView(holder.binding.root.context).apply {
                                        layoutParams =
                                            FrameLayout.LayoutParams(
                                                FrameLayout.LayoutParams.MATCH_PARENT,
                                                FrameLayout.LayoutParams.WRAP_CONTENT
                                            ).apply {
                                                gravity = Gravity.CENTER_VERTICAL
                                            }
                                        setAnimation(R.raw.guide_next_image)
                                        repeatCount = LottieDrawable.INFINITE
                                        playAnimation()
                                    }
                                holder.lottieView = lottieView
                                holder.binding.photoRoot.addView(lottieView)
                            } else {
                                // The guide is already recorded as shown, so releaseLottie is
                                // called instead of adding an animation.
                                holder.releaseLottie()
                            }
                        }


                        holder.binding.bigImage.maximumScale = 5f
                        // Both branches first try the bitmap cached under cacheKey, and a null or
                        // recycled one falls back to holder.loadImage(). A usable bitmap is shown
                        // at once and reported to onClickListener with the holder position and 2,
                        // and the loading indicator is hidden.
                        if (imageModel.isCover) {
                            val cover =
                                ImageViewerActivity.getBitmap(imageModel.cacheKey)
                            if (cover?.isRecycled == false) {
                                holder.binding.bigImage.setImageBitmap(cover)
                                holder.onClickListener.invoke(holder.binding.bigImage, holder.imagePosition, 2)
                                holder.binding.imgLoading.visibility = View.GONE
                            } else {
                                holder.loadImage()
                            }
                        } else {
                            val cover =
                                ImageViewerActivity.getBitmap(imageModel.cacheKey)
                            if (cover?.isRecycled == false) {
                                holder.binding.bigImage.setImageBitmap(cover)
                                holder.onClickListener.invoke(holder.binding.bigImage, holder.imagePosition, 2)
                                holder.binding.imgLoading.visibility = View.GONE
                            } else {
                                holder.loadImage()
                            }

                        }
                        // Clicks on the image go through the debounced listener, wrapped in an
                        // ImageClickAction bound to this holder.
                        NewsViewUtils.setDebouncedClickListener(holder.binding.bigImage, ImageClickAction(holder))
                    }
                    else -> {}
                }
            }
        }

    }

    /**
     * Any viewType other than AD_VIEW inflates an image item, so unknown types fall back to
     * ImageHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            AD_VIEW -> {
                val binding = ItemAdStyleImageViewerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                // Every ad view is recorded in adViews as soon as its holder exists.
                AdHolder(binding).apply {
                    adViews.add(adView)
                }
            }
            else -> {
                val binding = ItemBigImageViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ImageHolder(binding, onItemClick, onItemEvent,activity)
            }
        }

    }

    /**
     * Partial bind: only the first payload is examined, and an empty payload list falls through to
     * a full bind.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        if (payloads.isNotEmpty()) {
            when (holder) {
                is ImageHolder -> {
                    // Unrecognised strings and non-string payloads leave the image holder
                    // unchanged.
                    when (payloads[0]) {
                        is String -> {
                            when (payloads[0] as String) {
                                "hide_guide" -> {
                                    holder.releaseLottie()
                                }
                                "load_cover_done" -> {
                                    holder.binding.imgLoading.visibility = View.GONE
                                }
                            }
                        }
                        else -> {}
                    }
                }
                is AdHolder -> {
                    // An ad is loaded only for update_ad when the item here is still an ImageAd;
                    // any other payload on an AdHolder is ignored.
                    if (payloads[0] == "update_ad" && imageModels[position] is ImageModel.ImageAd) {
                        val ad = imageModels[position] as ImageModel.ImageAd

                        // The placement key comes from the ad's index, not the adapter position:
                        // index 2 gives Picture_List_2. Any earlier handle is destroyed first, so
                        // repeated updates replace the ad instead of stacking ads.
                        val curPosition = ad.index
                        val adPlaceKey = "Picture_List_$curPosition"
                        (holder as AdHolder).adHandle?.destroy()

                        val rightLayout = holder.binding.layoutAd

                        // VIP users get a null handle, so no ad is shown and the next update has
                        // nothing to destroy.
                        holder.adHandle = if (AdHelper.isVipUser()) {
                            null
                        } else {
                            AdHelper.showNative(
                                rightLayout,
                                adPlaceKey,
                                R.layout.layout_ad_native_image,
                                1,
                                null
                            )
                        }

                    }
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun getItemCount() = imageModels.size

    companion object {
        /**
         * View type codes returned by getItemViewType and matched in onCreateViewHolder.
         */
        const val IMAGE_VIEW = 1
        const val AD_VIEW = 2


    }
}
