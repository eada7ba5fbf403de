/*
 * Shows a news item's images full screen in a ViewPager2, with native ad pages mixed in, and lets
 * the user save the current image to the gallery. The companion's start fills the shared
 * imageBeanList and then launches the activity with an image index. initViews turns that index
 * into a pager position that also counts the ad pages before it. Adapter callbacks record whether
 * each page's image loaded, and that record decides whether the download button shows as pages
 * change. Permission results write currentBitmap to the public Pictures directory, and a companion
 * LruCache keeps bitmap copies by key.
 */
package com.telrenia.android.localnews.ui.news.detail.image

import app.news.adapter.ImageViewerAdapter
import ads.ActivityAdCallback
import ads.AdHelper
import ads.AdListener
import ads2.AdManager
import analytics.trackEvent
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.util.LruCache
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import ui.base.BaseBindingActivity
import app.binding.ActivityImageViewerBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.ImageModel
import com.telrenia.android.localnews.model.News
import com.tencent.mmkv.MMKV
import app.imagesave.ImageBackUpTarget
import app.imagesave.saveGlideBitmap
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import analytics.AnalyticsTracker
import app.utils.NewsViewUtils
import app.utils.UpEventUtils

class ImageViewerActivity : BaseBindingActivity<ActivityImageViewerBinding>() {
    /**
     * Index among images only, with ads not counted, read from the intent in preCreate; it is 0
     * when the extra is missing.
     */
    var currentIndex: Int = 0
    var pagerAdapter: ImageViewerAdapter? = null
    /**
     * Position in the pager, with ad pages counted; it is updated on each page selection and
     * indexes both imageBeanList and loadedSparseArray.
     */
    var pagePosition: Int = 0
    /**
     * Once this is true, no further last-page interstitial is attempted for this activity
     * instance.
     */
    var lastOneShown = false

    var currentBitmap: Bitmap? = null
    /**
     * Maps a pager position to true when its image loaded and false when it failed or is an ad; a
     * missing entry means no result yet.
     */
    val loadedSparseArray = SparseArray<Boolean>()

    override fun preCreate() {
        currentIndex = intent?.getIntExtra(EXTRA_CURRENT_INDEX, 0) ?: 0
    }

    override fun hasToolbar(): Boolean = false

    override fun createBinding(container: ViewGroup?): ActivityImageViewerBinding =
        ActivityImageViewerBinding.inflate(layoutInflater, container, false)

    override fun initViews() {
        if (!TextUtils.isEmpty("ImageViewer_Show")) {
            AnalyticsTracker.tracker.logEvent("ImageViewer_Show", null)
            val app = NewsApplication.helper
            app.application
            if (!TextUtils.isEmpty("ImageViewer_Show")) {
                app.trackEvent("ImageViewer_Show", null)
            }
        }
        // One pass gives three results: count, the number of images; sparseArray, which maps each
        // position to the 1-based number of images so far; and adCount, the ads before the target
        // image. For [img, img, img, ad, img] and currentIndex 3, count ends at 4 and the ad is
        // seen while count is 3 < 4, so adCount is 1 and pagePosition becomes 4.
        var count = 0
        var adCount = 0
        val sparseArray = SparseArray<Int>()
        imageBeanList.forEachIndexed { index, bean ->
            if (bean is ImageModel.ImageBean) {
                count++
            } else {
                if (count < currentIndex + 1) adCount++
            }
            // An ad position stores the number of the image before it, but onPageSelected reads
            // this map only for image pages.
            sparseArray.put(index, count)
        }

        // A list with no image beans, whether empty or only ads, closes the viewer before any
        // pager is built.
        if (count == 0) {
            finish()
            return
        }
        binding.imageNum.text = "${currentIndex + 1}/${count}"
        pagePosition = currentIndex + adCount
        // The first callback loads the url into the given view on the IO dispatcher; in the
        // second, an Int model is taken as the pager position that the load event belongs to.
        pagerAdapter = ImageViewerAdapter(imageBeanList, { v, url ->
            if (!TextUtils.isEmpty(url)) {
                lifecycleScope.launch(Dispatchers.IO) {
                    val imageView: AppCompatImageView = v as AppCompatImageView
                    loadImageCoroutine(url, this@ImageViewerActivity, imageView)
                }
            }
        }, { v, model, event ->
            // 1: page clicked, 2: image loaded, 3: image failed to load
            when (event) {
                1 -> {
                    finish()
                }
                2 -> {
                    if (model is Int) {
                        loadedSparseArray.put(model, true)
                        // Only the visible page's result changes the button now; other pages are
                        // remembered until they are selected.
                        if (model == pagePosition) {
                            binding.actionDownload.visibility = View.VISIBLE
                        }
                    }
                }
                3 -> {
                    if (model is Int) {
                        loadedSparseArray.put(model, false)
                        if (model == pagePosition) {
                            binding.actionDownload.visibility = View.GONE
                        }
                    }
                }
            }
        }, pagePosition, this)
        binding.viewPager.adapter = pagerAdapter
        // Passing false jumps straight to the starting page without a scroll animation.
        binding.viewPager.setCurrentItem(pagePosition, false)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The first time the user moves off a page, the guide is marked as seen and the
                // page being left gets a "hide_guide" payload. If MMKV fails to read, the guide
                // counts as not seen.
                if (position != pagePosition) {
                    val hasShowed = try {
                        MMKV.defaultMMKV().decodeBool("guide_view_next_image", false)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }
                    if (!hasShowed) {
                        try {
                            MMKV.defaultMMKV().encode("guide_view_next_image", true)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        pagerAdapter?.notifyItemChanged(pagePosition, "hide_guide")
                    }
                }
                if (imageBeanList.isEmpty()) {
                    return
                }
                val model = imageBeanList[position]
                pagePosition = position
                // Ad pages never offer download, and the "update_ad" payload asks the adapter to
                // refresh the ad view for that page.
                if (model is ImageModel.ImageAd) {
                    loadedSparseArray.put(position, false)
                    binding.actionDownload.visibility = View.GONE
                    pagerAdapter?.notifyItemChanged(position, "update_ad")

                } else {
                    // In the example above, position 4 shows "4/4".
                    val pos = sparseArray[position]
                    binding.imageNum.text = "$pos/${count}"
                    // Both null (no result yet) and false hide the button.
                    binding.actionDownload.visibility = if (loadedSparseArray[pagePosition] == null) {
                        View.GONE
                    } else if (loadedSparseArray[pagePosition] as Boolean) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    // Resets the icon and spinner, so a save finished or pending on another page
                    // does not carry over to this one.
                    binding.icLoad.setImageResource(R.drawable.icon_download)
                    binding.loading.visibility = View.GONE
                    binding.icLoad.visibility = View.VISIBLE
                }
            }

            // Holds the previous state, so a drag that ends straight in idle can be spotted.
            private var scrollState = 0
            override fun onPageScrollStateChanged(state: Int) {
                if (imageBeanList.size >= 1) {
                    if (!lastOneShown) {
                        // This runs only on the last page, on a drag that goes straight to idle,
                        // as when the user swipes against the end of the list.
                        if (pagePosition >= imageBeanList.size - 1) {
                            if (scrollState == ViewPager2.SCROLL_STATE_DRAGGING && state == ViewPager2.SCROLL_STATE_IDLE) {
                                // VIP users skip the ad and count as done. Otherwise the flag
                                // takes showInterstitial's result, and onAdShown also sets it
                                // true.
                                lastOneShown = if (!AdHelper.isVipUser()) {
                                    AdHelper.showInterstitial(this@ImageViewerActivity,
                                            "Picture_LastOne", ActivityAdCallback(this@ImageViewerActivity, object : AdListener {
                                        override fun onAdShown(height: Int) {
                                            lastOneShown = true
                                        }

                                        override fun onAdClosed(success: Boolean) {
                                        }

                                        override fun onAdPrepare() {
                                        }

                                        override fun onAdClicked(platform: Int) {
                                        }
                                    }), null)
                                } else {
                                    true
                                }
                            }
                        }
                    }
                }
                scrollState = state
            }
        })
    }

    override fun initData() {
        NewsViewUtils.setDebouncedClickListener(binding.actionClose) {
            finish()
        }
        NewsViewUtils.setDebouncedClickListener(binding.actionDownload) {
            val adapter = pagerAdapter
            if (adapter != null) {
                // Reads the adapter's list at pagePosition, and only image pages start a download.
                // The button then switches to the spinner until updateDownloadState resets it.
                val model = adapter.imageModels[pagePosition]
                if (model is ImageModel.ImageBean) {
                    val url = model.imageUrl
                    binding.loading.visibility = View.VISIBLE
                    binding.icLoad.visibility = View.GONE
                    if (!TextUtils.isEmpty("ImageViewer_Download_Click")) {
                        AnalyticsTracker.tracker.logEvent("ImageViewer_Download_Click", null)
                        val app = NewsApplication.helper
                        app.application
                        if (!TextUtils.isEmpty("ImageViewer_Download_Click")) {
                            app.trackEvent("ImageViewer_Download_Click", null)
                        }
                    }
                    // Glide fetches the url with the application context, caching both source and
                    // result on disk, and delivers it to an ImageBackUpTarget bound to this
                    // activity.
                    val request = Glide.with(NewsApplication.helper.application)
                            .load(url)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                    request.into(ImageBackUpTarget(this@ImageViewerActivity))
                }
            }
        }
    }

    /**
     * With no currentBitmap the button goes back to the download icon; otherwise saveGlideBitmap
     * runs on the IO dispatcher.
     */
    fun onSaveClick() {
        if (currentBitmap == null) {
            updateDownloadState(false)
        } else {
            lifecycleScope.launch(Dispatchers.IO) {
                this@ImageViewerActivity.saveGlideBitmap()
            }
        }
    }

    @SuppressLint("SimpleDateFormat")
    fun createFileName(): String {
        val exampleExpression = "yyyyMMddhhmmss"
        val simpleDateFormat = SimpleDateFormat(exampleExpression)
        val date = simpleDateFormat.format(Date())
        return date + UUID.randomUUID()
    }

    /**
     * Writes currentBitmap as a PNG into the Pictures directory; PNG is lossless, so the quality
     * of 100 has no effect. A failed compress throws before the toast or the done icon. The stream
     * comes back still open, and the caller closes it.
     */
    fun saveImageToGallery(): OutputStream {
        val picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString()
        val fileName = createFileName()
        val file = File(picturesDir, "$fileName.png")

        val out: OutputStream = FileOutputStream(file)
        if (currentBitmap != null) {
            // A bitmap that could not be written is a failed save, as the caller's catch reports.
            if (currentBitmap?.compress(Bitmap.CompressFormat.PNG, 100, out) != true) throw IOException("compress failed")
            out.flush()
            //sdk < Q需要手动通知系统去扫描多媒体文件
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                val uri = Uri.fromFile(file)
                intent.data = uri
                sendBroadcast(intent)
            }
            NewsViewUtils.showTextToast(getString(R.string.App_SaveToGallery))
            updateDownloadState(true)
        }

        return out
    }

    /**
     * The flag picks a check icon for a finished save or the download icon otherwise; the spinner
     * is hidden in both cases.
     */
    fun updateDownloadState(isone: Boolean) {
        binding.loading.visibility = View.GONE
        if (isone) {
            binding.icLoad.setImageResource(R.drawable.icon_line_determine)
        } else {
            binding.icLoad.setImageResource(R.drawable.icon_download)
        }
        binding.icLoad.visibility = View.VISIBLE
    }

    override fun finish() {
        super.finish()
        // Every finish, including the close button and a page click, plays the image exit
        // animation.
        overridePendingTransition(0, R.anim.anim_image_out)
    }

    override fun onDestroy() {
        // Detaches the contents of the ad views the adapter holds; each one is cast to ViewGroup.
        pagerAdapter?.adViews?.forEach { (it as ViewGroup).removeAllViews() }
        // Any viewer with more than one page marks the next-image guide as seen on exit, even if
        // the user never swiped.
        val hasShowed = try {
            MMKV.defaultMMKV().decodeBool("guide_view_next_image", false)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        if (!hasShowed && imageBeanList.size > 1) {
            try {
                MMKV.defaultMMKV().encode("guide_view_next_image", true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        super.onDestroy()
    }

    /**
     * Both request codes save only after WRITE_EXTERNAL_STORAGE is granted, and only the first
     * grant result is checked. A denial under 10001 also stores the req_write_store_special flag.
     * A save exception reports failure and returns before close, and only 10000 shows a toast
     * then. Errors while closing are only logged.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        var out: OutputStream? = null
        when (requestCode) {
            10000 -> {
                try {
                    if (permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            out = saveImageToGallery()
                        } else {
                            NewsViewUtils.showTextToast(getString(R.string.App_Save_Image_Fail))
                            updateDownloadState(false)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    NewsViewUtils.showTextToast(getString(R.string.App_Save_Image_Fail))
                    updateDownloadState(false)
                    return
                }
                try {
                    out?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            10001 -> {
                try {
                    if (permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            out = saveImageToGallery()
                        } else {
                            try {
                                MMKV.defaultMMKV().encode("req_write_store_special", true)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            NewsViewUtils.showTextToast(getString(R.string.App_Save_Image_Fail))
                            updateDownloadState(false)
                        }
                    }
                } catch (e: Exception) {
                    updateDownloadState(false)
                    e.printStackTrace()
                    return
                }
                try {
                    out?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    companion object {
        private const val EXTRA_CURRENT_INDEX = "intent_current_index"
        /**
         * Shared by all instances: start clears and refills it, and the activity and adapter read
         * it by pager position.
         */
        val imageBeanList = ArrayList<ImageModel>()
        /**
         * Capacity and sizeOf are both in KiB. The cache takes an eighth of the heap: a 256 MB heap
         * gives 32768 KiB, and a 1080x1920 ARGB_8888 bitmap counts 8100 KiB.
         */
        val imageCache = object : LruCache<String, Bitmap?>((Runtime.getRuntime().maxMemory() / 1024 / 8).toInt()) {//获取缓存大小

            override fun sizeOf(key: String, value: Bitmap?): Int {//重写sizeOf
                return if (value != null) {
                    value.byteCount / 1024
                } else {
                    super.sizeOf(key, value)
                }
            }
        }

        /**
         * Stores a mutable copy only when value is non-null and getBitmap finds nothing usable, so
         * a recycled entry is replaced while a live one is kept. The caller's bitmap stays
         * separate from the cached one.
         */
        fun putBitmap(key: String, value: Bitmap?) {
            if (getBitmap(key) == null && value != null) {
                val bitmapCopy = value.copy(value.config, true)
                imageCache.put(key, bitmapCopy)
            }
        }

        fun getBitmap(key: String): Bitmap? {
            // A recycled bitmap is reported as absent but stays in the cache.
            if (imageCache.size() == 0) {
                return null
            }
            val value = imageCache.get(key)
            return if (value != null && value.run { isRecycled }) {
                null
            } else {
                value
            }
        }

        /**
         * Walks a snapshot of the cache and recycles each live bitmap whose key equals id exactly,
         * case-sensitive. A null id matches no key. After recycling, getBitmap returns null for
         * that key.
         */
        fun removeBitmapsMatching(id: String?) {
            val map = imageCache.snapshot()
            map?.entries?.iterator()?.run {
                while (hasNext()) {
                    val entry = next()
                    if (entry.key.equals(id, false)) {
                        val bitmap = entry.value
                        if (bitmap != null && !bitmap.isRecycled) {
                            bitmap.recycle()
                        }
                        remove()
                    }
                }
            }
        }

        /**
         * Buckets the elapsed milliseconds: 800 gives "Lessthan1S", and both 2500 and 3000 give
         * "1-3S" because the range is inclusive. 3001 gives "Morethan3S".
         */
        fun reportLoadTime(startTime: Long, pos: Int, newsId: Long) {
            val duration = System.currentTimeMillis() - startTime
            when {
                duration < 1000L -> {
                    UpEventUtils.trackBehavior("OriginalPicture_Load", "Times", "Lessthan1S",
                            "Location", "Follow_" + pos, "NewsID", newsId.toString())
                }
                duration in 1000..3000 -> {
                    UpEventUtils.trackBehavior("OriginalPicture_Load", "Times", "1-3S",
                            "Location", "Follow_" + pos, "NewsID", newsId.toString())
                }
                else -> {
                    UpEventUtils.trackBehavior("OriginalPicture_Load", "Times", "Morethan3S",
                            "Location", "Follow_" + pos, "NewsID", newsId.toString())
                }
            }
        }

        /**
         * The list starts with the news's main image at number 0, marked true and carrying both
         * orgImgUrl and imgUrl. Content images follow as numbers 1..n. An ad is placed before each
         * content image whose number is a multiple of 3, while cached ads remain. With seven
         * content images and one ad the list is main, c1, c2, ad0, c3…c7.
         */
        fun start(context: Activity, position: Int, news: News) {
            imageBeanList.clear()
            imageBeanList.add(ImageModel.ImageBean(0, "${context}_0", true, news.orgImgUrl, news.imgUrl, news.newsId))

            // Count the cached native ads that are still usable, dropping the invalid ones.
            val adManager = AdManager.nativeAd
            var adCount = 0
            // The lock is taken on the native pool, which holds at most one cached ad, while it is
            // counted.
            synchronized(adManager) {
                // The single cachedAd is wrapped in a one-element list, so adCount can only be 0
                // or 1.
                val cachedAds = adManager.cachedAd?.let { mutableListOf(it) }
                if (cachedAds != null) {
                    val iterator = cachedAds.iterator()
                    while (iterator.hasNext()) {
                        val cachedAd = iterator.next()
                        val actualAd = cachedAd
                        if (actualAd != null) {
                            adCount++
                            continue
                        }
                        iterator.remove()
                    }
                }
            }

            var adIndex = 0
            news.imageContents?.forEachIndexed { index, s ->
                val pos = index + 1
                if (pos % 3 == 0 && adCount > 0) {
                    imageBeanList.add(ImageModel.ImageAd(adIndex))
                    adIndex++
                    adCount--
                }
                imageBeanList.add(ImageModel.ImageBean(pos, "${context}_$pos", false, s, null, news.newsId))
            }

            // position is an image index with ads not counted; initViews converts it to a pager
            // position.
            val intent = Intent(context, ImageViewerActivity::class.java).apply {
                putExtra(EXTRA_CURRENT_INDEX, position)
            }
            context.startActivity(intent)
            // The enter animation pairs with the exit animation that finish plays.
            context.overridePendingTransition(R.anim.anim_image_in, R.anim.anim_image_out)
        }
    }
}
