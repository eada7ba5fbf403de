/*
 * Builds the discovery screen by restoring a cached category list from MMKV and asking
 * DiscoveryViewModel, on the IO dispatcher, for categories and for the media of the selected top
 * category. The LiveData results go to CategoryListObserver and MediaListObserver, which share
 * categoryRef. CategorySelectAction sets selectedTopCategory and then calls loadMediaByCategory.
 * Media are shown through an expandable MediaAdapter2 whose follow taps go to the view model,
 * while follow events from other screens update the adapter's follow flags in place.
 * setContentVisible and setNoNetworkVisible switch between lazily inflated empty and no-network
 * views.
 */
package app.ui.category

import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.binding.DiscoveryBinding
import eventbus.EventBusHolder
import app.util.getGson
import app.news.adapter.MediaAdapter2
import app.util.AppUtils
import app.widget.ExpandableItemAnimator
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.core.eventbus.FollowEvent
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.CategoryMediaItem
import com.telrenia.android.localnews.model.NewsMedia
import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.telrenia.android.localnews.network.rsp.NewsTopCategory
import com.telrenia.android.localnews.ui.news.media.MediaDetailActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import observers.BaseBindingFragment
import observers.LiveDataObserver

class DiscoveryFragment : BaseBindingFragment<ViewBinding>() {
    private val viewModel by viewModels<DiscoveryViewModel>()

    @JvmField
    var mediaItems = arrayListOf<CategoryMediaItem>()
    private var emptyView: View? = null
    private var noNetworkView: View? = null
    /**
     * Set by CategorySelectAction; while it is null, loadMediaByCategory shows the empty page
     * instead of starting a request.
     */
    @JvmField
    var selectedTopCategory: NewsTopCategory? = null
    /**
     * Holds the media whose follow button was last tapped, and is assigned just before followMedia
     * is called.
     */
    @JvmField
    var selectedMedia: NewsMedia? = null
    @JvmField
    var selectedIndex = DEFAULT_INDEX

    override fun createBinding(): ViewBinding {
        return DiscoveryBinding.inflate(
            layoutInflater,
            null,
            false
        )
    }

    /**
     * Returns without building anything when the fragment is not attached to a context.
     */
    override fun setupViews() {
        context ?: return
        val categoryList = mutableListOf<NewsCategory>()
        // Reads the entry count, then one JSON entry per key suffix. For example, a count of 3
        // reads key_news_media_category_list0, key_news_media_category_list1 and
        // key_news_media_category_list2. A failed count read gives 0, so no entries are read. A
        // failed entry read gives an empty string, so that entry is skipped. A parse failure ends
        // the loop but keeps the entries already added.
        try {
            val count =
                try {
                    MMKV.defaultMMKV()
                        .decodeInt("key_news_media_category_list_array_index")
                } catch (e: Exception) {
                    e.printStackTrace()
                    0
                }
            for (i in 0 until count) {
                val key = "key_news_media_category_list" + i
                val news = try {
                    MMKV.defaultMMKV().decodeString(key) ?: ""
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                if (!TextUtils.isEmpty(news)) {
                    val mediaj = getGson()
                        .fromJson<NewsCategory>(
                            news, object :
                                TypeToken<NewsCategory?>() {}.type
                        )
                    categoryList.add(mediaj)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Shared with both observers: CategoryListObserver replaces the list, MediaListObserver reads it.
        val categoryRef = Ref.ObjectRef<List<NewsCategory>>().apply { element = categoryList }
        with(viewModel) {
            // Launched in the view model's scope, so the request is tied to the view model's
            // lifetime rather than to the view's.
            viewModelScope.launch(Dispatchers.IO) {
                pullCategories()
            }
        }
        viewModel.categories.observe(
            this,
            CategoryListObserver(
                categoryRef,
                this
            )
        )


        // In the click handler, a NewsMedia opens its detail screen. A CategoryMediaItem flips its
        // open state and re-binds every row from its position to the end, because expanding or
        // collapsing shifts the rows below it. For example, a position of 2 with 10 items re-binds
        // rows 2 to 9.
        mediaAdapter = MediaAdapter2(requireContext(), { v, bean ->
            if (bean is NewsMedia) {
                MediaDetailActivity.start(
                    requireActivity(), bean.mediaId, bean.mediaName,
                    bean.iconUrl, bean.homeUrl
                )
            }
            if (bean is CategoryMediaItem) {
                bean.isOpen = !bean.isOpen
                mediaAdapter.notifyItemRangeChanged(
                    bean.position,
                    mediaAdapter.itemCount - bean.position
                )
            }
        }, { _, media, _ ->
            selectedMedia = media
            // 3 marks follow changes made from this screen
            viewModel.followMedia(
                media!!.mediaId, media.follow, 3
            )
        })
        viewModel.followResult.observe(
            this,
            LiveDataObserver(this@DiscoveryFragment, 6)
        )

        (binding as DiscoveryBinding?)?.let { binding ->
            viewModel.mediaList.observe(
                this,
                MediaListObserver(
                    binding,
                    this@DiscoveryFragment, categoryRef
                )
            )
            // mediaAdapter has already been assigned above, so the list is bound to an initialized
            // adapter.
            binding.rvMediaList.apply {
                itemAnimator = ExpandableItemAnimator(binding.rvMediaList, true)
                adapter = mediaAdapter
                layoutManager = LinearLayoutManager(requireContext())
            }
            with(binding.swipeRefresh) {
                setColorSchemeColors(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.c5
                    )
                )
                // Reloads the media of the current top category. When none is selected,
                // loadMediaByCategory stops the spinner and shows the empty page.
                setOnRefreshListener {
                    loadMediaByCategory()
                }
            }
        }


    }

    /**
     * Assigned in setupViews; setupListeners checks isInitialized before using it.
     */
    lateinit var mediaAdapter: MediaAdapter2

    override fun setupListeners() {
        // When the holder has no value, no subscription is made. Events are delivered on
        // Main.immediate, so adapter updates run on the main thread.
        EventBusHolder.core.value?.observeEvent(
            this,
            FollowEvent::class.java.name,
            Dispatchers.Main.immediate
        ) { event: FollowEvent ->
            // Changes made from this screen are already applied to the list
            if (event.from != 3) {
                if (::mediaAdapter.isInitialized) {
                    val adapter = mediaAdapter
                    val mediaId = event.mediaId
                    val isFollow = event.isFollow
                    val follow = if (isFollow) 1 else 0
                    var mainIndex = -1
                    var childIndex = -1
                    // Sets the follow flag on every entry whose mediaId matches, but keeps the
                    // indices of the last match only, so only that row is re-bound.
                    adapter.categoryItems.forEachIndexed { index, categoryMediaItem ->
                        categoryMediaItem.medias.forEachIndexed { inde, mediax ->
                            if (mediax.mediaId.toLong() == mediaId) {
                                mediax.follow = follow
                                mainIndex = index
                                childIndex = inde
                            }
                        }
                    }
                    if (mainIndex != -1 && childIndex != -1) {
                        // Only an expanded category has rows for its children, and
                        // getChildPosition may return null, so the row is re-bound only when a
                        // position is found.
                        if (adapter.isCategoryOpen(mainIndex)) {
                            val idd = adapter.getChildPosition(
                                mainIndex,
                                childIndex
                            )
                            if (idd != null) {
                                // Passing isFollow as the payload lets the adapter update just the
                                // follow state of the row.
                                adapter.notifyItemChanged(idd, isFollow)
                            }
                        }
                    }
                }
            }
        }

    }

    fun loadMediaByCategory() {
        val selectedTopCategory = selectedTopCategory
        if (selectedTopCategory == null) {
            setContentVisible(true)
            (binding as DiscoveryBinding?)?.swipeRefresh?.isRefreshing = false
        } else {
            // Media are requested by the top category's categoryTopId.
            val categoryIds = selectedTopCategory.categoryTopId

            with(viewModel) {
                viewModelScope.launch(Dispatchers.IO) {
                    getMediaListByCategory(categoryIds)
                }
            }
        }
    }

    /**
     * Shows the empty page, or the no-network page when offline without a saved refresh time.
     */
    fun setContentVisible(visible: Boolean) {
        // When offline, a missing or unreadable key_media_fresh_time is treated as 0 and shows the
        // no-network page. With a saved time, the empty page is shown even while offline.
        if (visible) {
            val isNetworkAvailable =
                AppUtils.isNetworkAvailable(requireContext())
            if (!isNetworkAvailable) {
                val freshTime = try {
                    MMKV.defaultMMKV()
                        .decodeLong("key_media_fresh_time")
                } catch (e: Exception) {
                    e.printStackTrace()
                    0L
                }
                if (freshTime == 0L) {
                    setNoNetworkVisible(true)
                    return
                }
            }
            // The stub is inflated on first use. If the held view is not a child of the current
            // binding's clContent, the stub is inflated again so that the view belongs to the
            // current layout.
            if (emptyView == null) {
                emptyView = (binding as DiscoveryBinding?)?.emptyStub?.inflate()
            }
            (binding as DiscoveryBinding?)?.let { binding ->
                val view = emptyView
                if (view != null && binding.clContent.indexOfChild(view) == -1) {
                    emptyView = binding.emptyStub.inflate()
                }
            }
            // Both branches keep the list visible, and the empty and no-network views are shown
            // one at a time.
            emptyView?.visibility = View.VISIBLE
            noNetworkView?.visibility = View.GONE
            (binding as DiscoveryBinding?)?.rvMediaList?.visibility = View.VISIBLE
        } else {
            setNoNetworkVisible(false)
            emptyView?.visibility = View.GONE
            (binding as DiscoveryBinding?)?.rvMediaList?.visibility = View.VISIBLE
        }
    }

    /**
     * 显示无网络页面
     */
    private fun setNoNetworkVisible(visible: Boolean) {
        // Uses the same lazy inflation and re-inflation check as the empty view, and hides the
        // empty view while the no-network page is shown.
        if (visible) {
            if (noNetworkView == null) {
                noNetworkView =
                    (binding as DiscoveryBinding?)?.noNetworkStub?.inflate()
            }
            (binding as DiscoveryBinding?)?.let { binding ->
                val view = noNetworkView
                if (view != null && binding.clContent.indexOfChild(view) == -1) {
                    noNetworkView =
                        binding.noNetworkStub.inflate()
                }
            }
            noNetworkView?.visibility = View.VISIBLE
            emptyView?.visibility = View.GONE
            (binding as DiscoveryBinding?)?.rvMediaList?.visibility = View.VISIBLE
        } else {
            noNetworkView?.visibility = View.GONE
            (binding as DiscoveryBinding?)?.rvMediaList?.visibility = View.VISIBLE
        }
    }

    companion object {
        /**
         * Initial value of selectedIndex.
         */
        const val DEFAULT_INDEX = 0
    }
}
