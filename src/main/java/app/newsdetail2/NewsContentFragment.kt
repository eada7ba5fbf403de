/*
 * Shows one news article as a RecyclerView of paragraph rows and manages its media: a WebView for
 * video news and an ExoPlayer for voice news. showError puts a placeholder first row in place. It
 * then either asks the view model for the full content or calls loadParagraphs, which splits the
 * news, updates that first row and appends the rest plus an ad row. Font and browser-mode events
 * rebuild the rows. mParagraphModelList holds the article rows and is shared with TTS and
 * showParagraphs. NewsContentScrollListener feeds the scroll offset to reportVisibleItems, and
 * onPause/onResume post codes to messageHandler to release or restore the video view.
 */
package app.newsdetail2

import android.content.Intent
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.BrowserModeChangeEvent
import com.telrenia.android.localnews.core.eventbus.NewsFontChangeEvent
import com.telrenia.android.localnews.core.push.receiver.TTSPushReceiver
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity
import com.telrenia.android.localnews.widget.LikeShareView
import com.telrenia.android.localnews.widget.LinearLayoutManagerWrapper
import com.tencent.mmkv.MMKV
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.binding.ContentBinding
import app.binding.PlayView
import app.news.holder.NativeAdViewHolderRecommend as AdViewHolder
import app.news.holder.NativeAdViewHolder
import app.news.holder.PlayerClickListener
import app.news.holder2.NewsContentViewHolder
import app.news.holder2.NewsFirstParagraphViewHolder
import app.news.holder2.NewsImageViewHolder
import app.newsdetail.ParagraphAdapter
import app.news.paragraph.ParagraphSplitter
import app.utils.NewsViewUtils
import app.utils.UpEventUtils
import app.utils.TtsManager
import app.platform.ShareHelper
import app.news.paragraph.UserSessionUtils
import analytics.AnalyticsTracker
import eventbus.EventBus
import eventbus.EventBusHolder
import app.home.LiveDataObserverAdapter
import app.home.news.MessageDispatcher
import app.webview.VideoWebView
import ads.AdHelper
import tts.TtsHost

/**
 * news, adapter, binding, viewModel, paragraphs, forceImage, scrollY and scrollToTopPending are
 * used here but declared outside this class.
 */
class NewsContentFragment : NewsDetailFragment<ContentBinding>() {

    companion object {
        /**
         * True only when the given root has some part on screen and the list's first visible row
         * is position 0; firstVisibleItemPosition is refreshed by the scroll listener on each
         * scroll-state change.
         */
        fun isVoicePlayerVisible(fragment: NewsContentFragment, bindingRoot: View): Boolean {
            val visible = bindingRoot.getLocalVisibleRect(Rect())
            return visible && fragment.firstVisibleItemPosition == 0
        }

        /**
         * Index of the first-paragraph row in mParagraphModelList.
         */
        const val DEFAULT_POSITION: Int = 0
    }

    /**
     * Inflated in showError only for voice news; its root goes to the adapter and its play button
     * gets PlayerClickListener.
     */
    var voicePlayerBinding: PlayView? = null
    /**
     * Created lazily by loadVideoWebView and destroyed by a release message or onDestroy; null
     * whenever no video view exists.
     */
    var videoWebView: VideoWebView? = null
    /**
     * Built at most once per fragment in showError for voice news, and released in onDestroy.
     */
    var player: SimpleExoPlayer? = null
    /**
     * Last message code acted on by messageHandler; a message equal to it is dropped. It starts at
     * 0, so a resume message (0) takes effect only after a release message (1) has been handled.
     */
    var lastHandledState: Int = 0

    val mainHandler =
        Handler(Looper.getMainLooper(), MessageDispatcher(this, 1))

    /**
     * Set true in onResume and false in onPause; onResume checks it before resuming the player.
     */
    var isInForeground = false

    var durationText: String = "00:00"

    /**
     * Flags for the source-view exposure event in reportVisibleItems, one per holder type: set
     * when the event fires and cleared when the source view leaves the screen, so the event fires
     * once each time the view comes into sight.
     */
    var hasReportedReadOriginal = false
    var hasReportedSourceShow = false
    /**
     * Written by NewsContentScrollListener on each scroll-state change and read by
     * isVoicePlayerVisible.
     */
    var firstVisibleItemPosition = 0

    /** The article's own rows: the first paragraph and the paragraphs after it. */
    val mParagraphModelList = ArrayList<ParagraphModel>()
    /** List offset at which the row's own like/share bar was last seen; -1 until then. */
    var lastLikeShareIndex = -1

    /**
     * 恢复保存的滚动位置
     */
    override fun bindViews() {
        // Reapplies the offset stored by saveState; the scroll is posted so it runs after the list
        // has laid out its rows.
        try {
            binding?.listContent?.let { list ->
                val offsetY = scrollY
                // The offset is captured in a local, so a later saveState cannot change the value
                // this posted scroll uses.
                list.post { list.scrollBy(0, offsetY) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun saveState() {
        // Stores the list's current vertical pixel offset, or 0 without a binding, for bindViews
        // to restore.
        scrollY = binding?.listContent?.computeVerticalScrollOffset() ?: 0
    }

    /**
     * 只保留第一段（指定内容），隐藏后续文本
     */
    fun keepOnlyFirstParagraph(fromTioutiao: Boolean) {
        // With no rows there is nothing to keep, and the list is not reloaded.
        if (mParagraphModelList.size <= 0) {
            return
        }
        val first = mParagraphModelList[DEFAULT_POSITION]
        mParagraphModelList.clear()
        mParagraphModelList.add(first)
        // Rebuilds the rows after the kept one. Passing false for full content skips hiding the
        // back-to-top button, and the flag decides whether the show-picture entry can appear and
        // be tracked.
        loadParagraphs(shouldLoadFullContent = false, shouldTrackEvent = fromTioutiao)

        // Rebuilt rows start at the top, so the user is not left partway through rows that were
        // removed.
        binding?.listContent?.scrollToPosition(0)
    }

    fun hidePlayHint() {
        val floatView = binding?.floatView
        // Acts only while the float view is shown; calling it again once the view is gone does
        // nothing.
        if (floatView != null && floatView.visibility == View.VISIBLE) {
            binding?.floatView?.visibility = View.GONE
            binding?.lottiePlay?.pauseAnimation()
        }
    }

    fun loadVideoWebView() {
        val news = news ?: return
        // Builds the view once, only for video news and only while the fragment is attached, since
        // requireContext throws otherwise.
        if (news.isVideoNews() && videoWebView == null && isAdded) {
            videoWebView = VideoWebView(requireContext())
            // Lets the video start without a user tap.
            videoWebView?.settings?.mediaPlaybackRequiresUserGesture = false
            videoWebView?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.black))
            if (isAdded) {
                val act = activity
                if (act != null) {
                    // Dark-mode handling is applied to the new view only when an activity is still
                    // available.
                    NewsViewUtils.applyForceDarkMode(requireActivity(), videoWebView)
                }
            }
            val isCBS = news.videoId?.contains("www.cbsnews.com") ?: false
        }
    }

    /**
     * 处理RecyclerView可见项变化：加载或释放广告、图片，控制点赞分享栏，并上报曝光事件
     */
    fun reportVisibleItems(visibleHeight: Int) {
        // Set by the back-to-top button. Every scroll callback repeats scrollToPosition(0) until the offset is
        // 100 px or less, and only then clears the flag.
        if (scrollToTopPending) {
            binding?.let {
                try {
                    if (it.listContent.computeVerticalScrollOffset() <= 100) {
                        scrollToTopPending = false
                    } else {
                        it.listContent.scrollToPosition(0)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // After the back-to-top check, the method exits when there is no binding, list or linear
        // layout manager.
        val binding = this.binding ?: return
        val recyclerView = binding.listContent ?: return
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        // Only rows from the first to the last visible position are visited. With an empty list
        // both are -1, so the loop sees one position with no view and does nothing.
        val firstVisible = manager.findFirstVisibleItemPosition()
        val lastVisible = manager.findLastVisibleItemPosition()
        for (i in firstVisible..lastVisible) {
            val child = manager.findViewByPosition(i) ?: continue
            val holder = recyclerView.getChildViewHolder(child) ?: continue
            // Visible native ads load. Hidden ones are destroyed and their handle dropped, so the
            // next visible pass loads them again.
            if (holder is NativeAdViewHolder) {
                val visible = child.getGlobalVisibleRect(Rect())
                if (visible) {
                    // The ad slot is half the adapter position, rounded down: position 7 gives
                    // slot 3.
                    val position = holder.absoluteAdapterPosition / 2
                    holder.loadAd(position)
                } else {
                    holder.adShown = false
                    val handle = holder.adHandle
                    handle?.destroy()
                    holder.adHandle = null
                }
            } else if (holder is AdViewHolder) {
                val visible = child.getGlobalVisibleRect(Rect())
                if (visible) {
                    // Showing the recommend ad row also asks the adapter to show its recommend
                    // lines.
                    holder.onVisible { adapter?.showRecommendLines() }
                } else {
                    holder.onInvisible()
                }
            } else if (holder is NewsImageViewHolder) {
                val visible = child.getGlobalVisibleRect(Rect())
                if (visible) {
                    // Images are loaded only while their row is on screen and cleared when it
                    // scrolls off, so only visible rows hold an image.
                    holder.loadImage()
                } else {
                    holder.clearImage()
                }
            } else if (holder is NewsContentViewHolder || holder is NewsFirstParagraphViewHolder) {
                // visibleHeight is the running scroll offset from NewsContentScrollListener. While
                // the row's own like/share bar is on screen, the activity's bar is hidden and the
                // offset is remembered. Once the row's bar is off screen, the activity's bar shows
                // only while the offset is below the remembered value. Example: the row's bar was
                // seen at 1200, so scrolling back to 900 shows the activity's bar and scrolling on
                // to 1500 hides it. Until the row's bar has been seen once (-1), the activity's
                // bar is left as is.
                val likeShareView = child.findViewById<LikeShareView>(R.id.like_share_view)
                if (likeShareView != null) {
                    if (likeShareView.getGlobalVisibleRect(Rect())) {
                        (activity as? NewsDetailActivity)?.let {
                            it.setLikeShareVisible(false)
                            lastLikeShareIndex = visibleHeight
                        }
                    } else {
                        (activity as? NewsDetailActivity)?.let {
                            if (lastLikeShareIndex != -1) {
                                if (visibleHeight < lastLikeShareIndex) {
                                    it.setLikeShareVisible(true)
                                } else {
                                    it.setLikeShareVisible(false)
                                }
                            }
                        }
                    }
                }
                val sourceView = child.findViewById<TextView>(R.id.action_source)
                if (sourceView != null) {
                    if (sourceView.getGlobalVisibleRect(Rect())) {
                        // Both row types send the same event name, but each has its own flag, so
                        // each can report once per entry into view.
                        if (holder is NewsFirstParagraphViewHolder && !hasReportedReadOriginal) {
                            hasReportedReadOriginal = true
                            news?.let {
                                UpEventUtils.trackBehavior(
                                    "Sum_NewsDetail_ReadTheOriginal_Show",
                                    "From", fromSource,
                                    "NewsName", it.mediaName
                                )
                            }
                        }
                        if (holder is NewsContentViewHolder && !hasReportedSourceShow) {
                            hasReportedSourceShow = true
                            news?.let {
                                UpEventUtils.trackBehavior(
                                    "Sum_NewsDetail_ReadTheOriginal_Show",
                                    "From", fromSource,
                                    "NewsName", it.mediaName
                                )
                            }
                        }
                    } else {
                        // Leaving view re-arms the flag for the matching holder type.
                        if (holder is NewsFirstParagraphViewHolder) {
                            hasReportedReadOriginal = false
                        }
                        if (holder is NewsContentViewHolder) {
                            hasReportedSourceShow = false
                        }
                    }

                }
            }
            if (i == lastVisible) {
                break
            }
        }
    }

    /**
     * 将新闻内容划分为段落模型，根据配置决定是否优先展示纯文字内容
     */
    fun getParagraphModels(): ArrayList<ParagraphModel> {
        var paragraphs = ArrayList<ParagraphModel>()
        // Without news, or while detached, an empty list is returned instead of splitting.
        if (news == null) {
            return paragraphs
        }
        if (isAdded && activity != null) {
            // forceImage is passed to the splitter, so image mode changes the rows produced.
            paragraphs = ParagraphSplitter.INSTANCE.splitIntoParagraphs(
                requireActivity(),
                news!!,
                forceImage
            )
        }
        return paragraphs
    }

    override fun onDestroy() {
        // The video view and player are released before super, and the player is nulled so later
        // callbacks see no player.
        videoWebView?.destroy()
        player?.release()
        player = null
        try {
            // Drops cached viewer bitmaps matched by this context's string; requireContext throws
            // once detached, and the catch absorbs that.
            ImageViewerActivity.removeBitmapsMatching(requireContext().toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    /**
     * 将当前新闻及段落同步到TTS播放列表
     */
    fun syncTtsPlaylist() {
        // The next-news pointer is always set. The paragraph list is replaced only when the TTS
        // host reports active, so a running session reads this article's rows.
        TTSPushReceiver.nextNews = news
        if (TtsHost.instance()?.isActive() == true) {
            TTSPushReceiver.paragraphs.clear()
            TTSPushReceiver.paragraphs.addAll(mParagraphModelList)
            val ids = TTSPushReceiver.paragraphTexts
        }
    }

    // 0：恢复视频播放 1：释放视频播放
    private val messageHandler: Handler = object : Handler(Looper.getMainLooper()) {
        // Acts only when the code differs from the last one handled, so repeated pause or resume
        // messages do nothing until the other code arrives.
        override fun handleMessage(msg: Message) {
            if (lastHandledState != msg.what) {
                lastHandledState = msg.what
                when (msg.what) {
                    0 -> {
                        // On resume, the video view is recreated for video news, and it, or null,
                        // is handed to the adapter.
                        if (news?.isVideoNews() == true) {
                            loadVideoWebView()
                        }
                        adapter?.updateDisplayConfig(videoWebView)
                    }

                    1 -> {
                        if (news?.isVideoNews() == true) {
                            videoWebView?.let {
                                it.pauseVideo()
                                it.stopLoading()
                                // Loading a blank page before onPause and destroy stops any media
                                // or page load still running in the view.
                                it.loadUrl("about:blank")
                                it.onPause()
                            }
                            videoWebView?.destroy()
                            // Nulled so the next resume message builds a fresh view.
                            videoWebView = null
                        }
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        isInForeground = false
        // Drops the TTS progress listener, so progress callbacks stop reaching this fragment while
        // it is paused.
        TtsManager.speechListener = null
        // The release is posted rather than run inline, so it runs after onPause returns; the
        // voice player is paused at once.
        messageHandler.sendEmptyMessage(1)
        player?.pause()
    }

    override fun onResume() {
        super.onResume()
        isInForeground = true

        // The resume is posted and is handled only if the last handled code was 1 (see
        // lastHandledState).
        messageHandler.sendEmptyMessage(0)

        // The voice player is resumed only when it is not already playing.
        if (player?.isPlaying == true) {
        } else if (isInForeground) {
            player?.play()
        }
    }

    override fun createBinding(): ContentBinding {
        return ContentBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        super.setupViews()
        binding?.let {
            // The adapter comes from initLayout, and the layout manager wrapper is set after it.
            it.listContent.adapter = adapter
            it.listContent.layoutManager = LinearLayoutManagerWrapper(requireContext())
            UserSessionUtils.attachScrollBar(it.scrollbar, it.listContent)
        }
    }

    override fun setupListeners() {
        super.setupListeners()
        binding?.let { viewBinding ->
            viewBinding.listContent.addOnScrollListener(continueNewLazy.value)
            // A fresh IntRef starting at 0 holds the running scroll offset that the listener
            // accumulates and passes to reportVisibleItems.
            viewBinding.listContent.addOnScrollListener(NewsContentScrollListener(Ref.IntRef(),
                this, viewBinding))
            // The float control toggles the voice player and swaps the animation and pause icon to
            // match.
            viewBinding.floatView.onClickLister = {
                val player = player
                if (player != null) {
                    if (player.isPlaying) {
                        binding?.lottiePlay?.pauseAnimation()
                        binding?.lottiePlay?.visibility = View.GONE
                        binding?.ivPause?.visibility = View.VISIBLE
                        this.player?.pause()
                    } else {
                        // When playback has reached a known duration, it restarts from 0 and the
                        // progress bar is reset; C.TIME_UNSET means the duration is not known yet,
                        // so no restart happens.
                        if (player.duration != C.TIME_UNSET && player.currentPosition >= player.duration) {
                            player.seekTo(0)
                            voicePlayerBinding?.progressBar?.progress = 0
                        }
                        binding?.ivPause?.visibility = View.GONE
                        this.player?.play()
                        binding?.lottiePlay?.visibility = View.VISIBLE
                        binding?.lottiePlay?.playAnimation()
                    }
                }
            }

            // This layout listener fires on each global layout of the list.
            viewBinding.listContent.getViewTreeObserver()
                .addOnGlobalLayoutListener(DetailScrollbarLayoutListener(this@NewsContentFragment, viewBinding))
            NewsViewUtils.setDebouncedClickListener(viewBinding.actionViewImage) { view ->
                view?.visibility = View.GONE
                if (!"Sum_NewsDetail_ShowPicture_Click".isNullOrEmpty()) {
                    AnalyticsTracker.instance.logEvent("Sum_NewsDetail_ShowPicture_Click",
                        null)
                    val app = NewsApplication
                    app.INSTANCE
                    if (!"Sum_NewsDetail_ShowPicture_Click".isNullOrEmpty()) {
                        AnalyticsTracker.logEvent(app,
                            "Sum_NewsDetail_ShowPicture_Click", null)
                    }
                }
                // Image mode makes getParagraphModels split with images, and
                // keepOnlyFirstParagraph(false) rebuilds the rows with the show-picture entry kept
                // hidden.
                forceImage = true
                adapter?.setFollowFlag(true)
                keepOnlyFirstParagraph(fromTioutiao = false)
                NewsViewUtils.showTextToast(getString(R.string.App_Image_Mode_Show))
            }
            NewsViewUtils.setDebouncedClickListener(viewBinding.actionTop) { view ->
                try {
                    UpEventUtils.trackSubBehavior("Back_Top_Click",
                        "From", "NewsDetails")
                    // The flag makes reportVisibleItems keep jumping to the top until the offset
                    // drops to 100 px or less; stopScroll first ends any fling that would carry
                    // the list away.
                    scrollToTopPending = true
                    viewBinding.listContent.stopScroll()
                    viewBinding.listContent.scrollToPosition(0)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun actionAfterClickReadSource() {
        val adapter = adapter ?: return
        try {
            // Target is the first recommend-ad row. An index of -1 (no such row) or 0 ends here.
            val pIndex = adapter.currentList.indexOfFirst {
                it is ParagraphModel.AdItemRecommendNews
            }
            if (pIndex <= 0) {
                return
            }
            val binding = binding ?: return
            val manager =
                binding.listContent.layoutManager as? LinearLayoutManager ?: return
            val firstVisible = manager.findFirstVisibleItemPosition()
            val lastVisible = manager.findLastVisibleItemPosition()
            var offset = 0
            var found = false
            // Looks for the ad's holder among the visible rows and records its top in pixels.
            for (i in firstVisible..lastVisible) {
                val child = manager.findViewByPosition(i) ?: continue
                val holder = binding.listContent.getChildViewHolder(child) ?: continue
                if (holder is AdViewHolder) {
                    offset = child.top
                    found = true
                    break
                }
                if (i == lastVisible) {
                    break
                }
            }
            // If found, after 200 ms the list smooth-scrolls by the row's top so the row lands at
            // the top of the list. If not, it jumps to the row's index, waits 200 ms for layout,
            // then runs this method again so the next pass can find the holder among the visible
            // rows.
            lifecycleScope.launch {
                if (found) {
                    delay(200)
                    binding.listContent.smoothScrollBy(0, offset)
                } else {
                    binding.listContent.scrollToPosition(pIndex)
                    delay(200)
                    actionAfterClickReadSource()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 初始化列表布局，为语音新闻注入播放器控制条
     */
    override fun initLayout() {

        // The adapter takes the voice player root and video view as they are at this point;
        // showError later sets the root, and updateDisplayConfig passes the video view.
        adapter = ParagraphAdapter(voicePlayerBinding?.root, videoWebView, requireActivity(),
            clickHandler, imageHandler)
    }

    override fun loadData() {
        // Read-news data goes to LiveDataObserverAdapter with code 1.
        viewModel.readNewsLiveData.observe(this, LiveDataObserverAdapter(this, 1))
        (EventBusHolder.instance.get() as EventBus?)?.observe<NewsFontChangeEvent>(this,
            NewsFontChangeEvent::class.java.name,
            Dispatchers.Main.immediate) {

                // On a font change, paragraphs are split again and the related rows (the base
                // class's paragraphs) appended after them. The font gear is read from MMKV, with 1
                // as the default and 1 if the read fails.
                mParagraphModelList.clear()
                val paragraphs = getParagraphModels()
                mParagraphModelList.addAll(paragraphs)
                val allParagraphs = ArrayList<ParagraphModel>()
                allParagraphs.addAll(mParagraphModelList)
                val size = mParagraphModelList.size
                if (this.paragraphs.isNotEmpty()) {
                    // The insert index equals the list's size, so the base class's rows go at the
                    // end.
                    allParagraphs.addAll(size, this.paragraphs)
                }
                adapter?.let {
                    var fontGear = 1
                    try {
                        fontGear = MMKV.defaultMMKV().decodeInt("news_content_font_gear", 1)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    it.fontGear = fontGear
                }
                adapter?.submitList(allParagraphs)
                // A full rebind after submitList makes rows whose data did not change still pick
                // up the new font gear.
                adapter?.notifyDataSetChanged()
        }
        (EventBusHolder.instance.get() as EventBus?)?.observe<BrowserModeChangeEvent>(this,
            BrowserModeChangeEvent::class.java.name,
            Dispatchers.Main.immediate) {
            // Leaving image mode: splitting goes back to no forced images, and the rows are
            // rebuilt with the show-picture entry allowed.
            forceImage = false
            adapter?.setFollowFlag(false)
            keepOnlyFirstParagraph(true)
        }
    }

    override fun showParagraphs(newParagraphs: ArrayList<ParagraphModel>) {
        // Appends this fragment's article rows to the caller's list in place, after any rows
        // already in it.
        newParagraphs.addAll(mParagraphModelList)
    }

    override fun showError() {
        val news = news ?: return
        // For voice or video news with TTS enabled, any speech in progress is paused by broadcast.
        if (ShareHelper.isTtsEnabled() && (news.isVoiceNews() || news.isVideoNews())) {
            if (TtsManager.tts?.isSpeaking == true) {
                val app = NewsApplication.INSTANCE
                app.sendBroadcast(Intent("INTENT_KEY_PAUSE").apply {
                    putExtra("fromNewsDetail", false)
                })
            }
        }
        // The video view is created first, so the adapter has it before rows are submitted.
        loadVideoWebView()
        adapter?.updateDisplayConfig(videoWebView)
        if (news.isVoiceNews()) {
            voicePlayerBinding = PlayView.inflate(layoutInflater)
            voicePlayerBinding!!.playButton.setOnClickListener(PlayerClickListener(this, voicePlayerBinding!!, 2))
            // The adapter was built before the news arrived: the first paragraph's holders take the player from it.
            adapter?.rootView = voicePlayerBinding!!.root
        }

        mParagraphModelList.clear()
        news.let {
            // Placeholder row: the news content as the first paragraph, with status loading_full
            // until loadParagraphs updates it.
            mParagraphModelList.add(ParagraphModel.FirstParagraph(it,
                it.content,
                "loading_full"))
            adapter?.submitList(ArrayList(mParagraphModelList))
        }
        // Either the view model fetches the full text first, or the rows are built right away with
        // tracking on.
        if (news.needLoadFullContent()) {
            viewModel.loadFullContent(news.newsId)
        } else {
            loadParagraphs(true, true)
        }

        if (news.isVoiceNews()) {
            hidePlayHint()
            // One player is kept per fragment. Each call clears its items, sets the voice URI and
            // prepares it without starting playback.
            if (player == null) {
                player = SimpleExoPlayer.Builder(requireContext()).build()
                player?.addListener(VideoPlayerListener(this))
            }
            player?.clearMediaItems()
            player?.setMediaItem(MediaItem.fromUri(news.voiceId))
            player?.prepare()
        }
    }

    /**
     * 根据当前配置载入段落内容，处理查看图片入口/广告插入/TTS逻辑
     */
    fun loadParagraphs(shouldLoadFullContent: Boolean, shouldTrackEvent: Boolean,) {

        // Full loads hide the back-to-top button; keepOnlyFirstParagraph passes false and skips
        // this.
        if (shouldLoadFullContent) {
            hideBackTop()
        }

        val news = news

        if (news != null) {
            binding?.let {

                // The entry shows only when tracking is on, the news has image content or a cover
                // in no-picture mode, and image mode is off; its show event is logged at that
                // point.
                if (shouldTrackEvent && (news.isNewsImageContent() || news.noPicModeHasCover()) && !forceImage) {
                    it.actionViewImage.visibility = View.VISIBLE
                    if (!"Sum_NewsDetail_ShowPicture_Show".isNullOrEmpty()) {
                        AnalyticsTracker.instance.logEvent("Sum_NewsDetail_ShowPicture_Show",
                            null)
                        val app = NewsApplication
                        app.INSTANCE
                        if (!"Sum_NewsDetail_ShowPicture_Show".isNullOrEmpty()) {
                            AnalyticsTracker.logEvent(app,
                                "Sum_NewsDetail_ShowPicture_Show", null)
                        }
                    }
                } else {
                    it.actionViewImage.visibility = View.GONE
                }
                // Falls back to the news content when the splitter gives no FirstParagraph as its
                // first row.
                var description = news.content

                val paragraphs = getParagraphModels()
                val paragraphCount = paragraphs.size
                if (paragraphCount > 0) {
                    val model = paragraphs[0]
                    if (model is ParagraphModel.FirstParagraph) {
                        description = model.paragraph
                    }
                    // The first split row is not added as a row; its text goes into the existing
                    // first row instead.
                    paragraphs.removeAt(0)
                }
                // Non-VIP users get a recommend-ad row with a random key after the paragraphs.
                if (!AdHelper.isVipUser()) {
                    val key = UUID.randomUUID().toString()
                    paragraphs.add(ParagraphModel.AdItemRecommendNews(key))

                }
                // Exactly one split row means no text past the first paragraph: the status is
                // read_source and nothing is appended, not even the ad row. Otherwise the status
                // is full_is_loaded. For example, 4 split rows give 3 paragraphs plus the ad
                // appended, and 0 rows give only the ad.
                val loadFullContentStatus =
                    if (paragraphCount == 1) "read_source" else "full_is_loaded"

                if (mParagraphModelList.isNotEmpty() && mParagraphModelList[0] is ParagraphModel.FirstParagraph) {
                    (mParagraphModelList[0] as ParagraphModel.FirstParagraph).status = loadFullContentStatus
                    (mParagraphModelList[0] as ParagraphModel.FirstParagraph).paragraph = description
                    // The payload update refreshes the first row in place instead of a full
                    // rebind.
                    adapter?.notifyItemChanged(0, loadFullContentStatus)
                }
                if (paragraphCount != 1) {
                    mParagraphModelList.addAll(mParagraphModelList.size, paragraphs)
                    // A new copy is submitted, so the adapter gets a different list instance from
                    // its current one.
                    adapter?.submitList(ArrayList(mParagraphModelList))
                }
                // For text news with TTS enabled, the playlist is synced and the progress listener
                // set.
                if (ShareHelper.isTtsEnabled() && news.isTextNews()) {
                    syncTtsPlaylist()
                    TtsManager.speechListener = TtsProgressListener(this@NewsContentFragment)

                    if (!"Sum_ListenNewsIcon_Show".isNullOrEmpty()) {
                        AnalyticsTracker.instance.logEvent("Sum_ListenNewsIcon_Show",
                            null)
                        val app = NewsApplication
                        app.INSTANCE
                        if (!"Sum_ListenNewsIcon_Show".isNullOrEmpty()) {
                            AnalyticsTracker.logEvent(app,
                                "Sum_ListenNewsIcon_Show", null)
                        }
                    }
                }
            }
        }
        // Called even when there is no news or no binding.
        onContentLoaded()
    }

    /**
     * No refresh indicator is shown.
     */
    override fun setRefreshing(refreshing: Boolean) {
    }
}
