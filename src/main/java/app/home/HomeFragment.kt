/*
 * Runs the home screen's ViewPager2 of news tabs: three fixed header tabs (For You, Follow,
 * Headlines), then one tab per preferred category read from MMKV-backed storage. Child fragments
 * come from HomePagerAdapter and are found again through the child fragment manager by the tag "f"
 * plus position, so every per-tab action (refresh, stay reporting, exposure checks) switches on
 * the pager position. Event bus observers set up in setupListeners drive refreshes, tab switches,
 * category reloads and the offline-download progress widgets. The categories list is shared by tab
 * titles, analytics names and adapter notifications, all indexing it as position minus
 * HEADER_COUNT, so it must be reloaded before the adapter is told about changes.
 */
package app.home

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import analytics.AnalyticsTracker
import app.binding.FragmentNewsBinding
import eventbus.EventBus
import eventbus.EventBusHolder
import app.feed2.FollowFragment
import app.home.news.ForyouFragment
import app.home.news.NewsFeedFragment
import app.home.news.PreferenceFragment
import app.news.paragraph.UserSessionUtils
import app.offline.OfflineDownloadManager
import app.utils.StoreLauncher
import app.utils.NewsViewUtils.dpToPx
import app.utils.StoreLauncher.fixTouchSlop
import app.utils.setDebouncedClickListener
import com.google.android.material.tabs.TabLayoutMediator
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.core.eventbus.MediaOfflineEvent
import com.telrenia.android.localnews.core.eventbus.MoreNewsEvent
import com.telrenia.android.localnews.core.eventbus.OfflineEvent
import com.telrenia.android.localnews.network.event.PreferenceEvent
import com.telrenia.android.localnews.core.eventbus.RefreshHomeEvent
import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import com.telrenia.android.localnews.core.eventbus.SwitchNewTabEvent
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.telrenia.android.localnews.network.rsp.pay.UserPower
import com.telrenia.android.localnews.ui.news.offline.OfflineNewsActivity
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import com.telrenia.android.localnews.ui.settings.PreferenceSettingsActivity
import com.telrenia.android.localnews.ui.vip.VipActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import newscache.MMKVNewsRepository
import observers.BaseBindingFragment

class HomeFragment : BaseBindingFragment<FragmentNewsBinding>() {
    private var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * Last selected pager position. It lives on the fragment instance, so it outlives a destroyed
     * view and setupViews restores the page from it.
     */
    var currentTabIndex = DEFAULT_TAB
    /**
     * Stays false until the first onPageSelected callback, so the page shown at setup logs no show
     * event from that callback; later selections do.
     */
    private var hasPageSelected = false


    private val categoryRepository = MMKVNewsRepository()
    /**
     * Holds only the visible preference categories, in the user's preference order. Tab position
     * maps to an index by subtracting HEADER_COUNT, e.g. position 4 is categories[1].
     */
    val categories = mutableListOf<NewsCategory>()

    /**
     * MMKV key recording whether the add button was ever tapped; it decides whether the red dot is
     * shown.
     */
    private val actionAddKey = "click_home_action_add"

    override fun createBinding(): FragmentNewsBinding {
        return FragmentNewsBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        binding?.also { binding ->
            updateLocationText()
            fixTouchSlop(binding.pager)
            this.binding?.also { bind ->
                loadVisibleCategories()
                val adapter = HomePagerAdapter(
                    this,
                    childFragmentManager,
                    viewLifecycleOwner.lifecycle
                )
                bind.pager.adapter = adapter
                tabLayoutMediator = TabLayoutMediator(
                    bind.tabLayout, bind.pager
                ) { tab, position ->
                    tab.text = when (position) {
                        // Positions 0 to 2 get fixed titles; any later position reads a category
                        // name, e.g. position 5 uses categories[2].name.
                        0 -> "For You"
                        1 -> "Follow"
                        2 -> "Headlines"
                        else -> categories[position - HEADER_COUNT].name
                    }
                }.apply { attach() }
                // Jumps without animation to the remembered tab when the view is rebuilt.
                bind.pager.setCurrentItem(
                    currentTabIndex,
                    false
                )
            }

            // Only neighbouring pages are kept alive, so a fragment further from the current page
            // may be gone; every tag-based getter can then return null, which is why callers use
            // safe calls.
            binding.pager.offscreenPageLimit = 1
            binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Order matters: pauseCurrentTab reads currentTabIndex, so it must run before
                    // the index changes to report the tab being left, and markCurrentTabVisible
                    // must run after to start timing on the new tab.
                    pauseCurrentTab()
                    currentTabIndex = position
                    markCurrentTabVisible(true)
                    if (hasPageSelected) {
                        when (currentTabIndex) {
                            0 -> {
                                // 发送 ForyouTab 的曝光
                                AnalyticsTracker.logEvent("Home_Foryou_Show", null)
                            }

                            1 -> {
                                // 发送 FollowTab 的曝光
                                AnalyticsTracker.logEvent("Home_Follow_Show", null)
                            }

                            2 -> {
                                // 发送 HeadlinesTab 的曝光
                                AnalyticsTracker.logEvent("Home_Headlines_Show", null)
                            }

                            else -> {
                                val index = currentTabIndex - HEADER_COUNT
                                if (index >= 0) {
                                    // Category tabs log an event built from the category name,
                                    // e.g. "Home_<name>_Show".
                                    val category = categories[index]
                                    val eventName1 =
                                        "Home_${category.name}_Show"
                                    AnalyticsTracker.logEvent(eventName1, null)
                                }
                            }
                        }
                    } else {
                        hasPageSelected = true
                    }
                }
            })
            updateActionAddHint()
        }
    }


    override fun setupListeners() {
        // to refresh the home
        (EventBusHolder.getEventBus() as EventBus?)?.observe(
            this,
            RefreshHomeEvent::class.java.name,
            Dispatchers.Main.immediate
        ) { _: RefreshHomeEvent ->
            refreshCurrentFragment()
        }

        binding?.also { binding ->
            binding.actionAdd.setDebouncedClickListener {
                // A failed MMKV read leaves isClick false, so the tap is treated as the first one.
                var isClick = false
                try {
                    isClick = MMKV
                        .defaultMMKV().decodeBool(actionAddKey, false)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                // Only the first tap stores the flag and hides the red dot; every tap opens the
                // preference settings.
                if (!isClick) {
                    try {
                        MMKV.defaultMMKV().encode(actionAddKey, true)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                    updateActionAddHint()
                }
                PreferenceSettingsActivity.LAUNCHER.start(
                    activity,
                    "Home"
                )
            }
            binding.actionSearch.setDebouncedClickListener {
                SearchActivity.start(activity, 1, null)
            }

            binding.ivDownload.setDebouncedClickListener {
                AnalyticsTracker.logEvent("Sum_Loading_Click", null)
                OfflineNewsActivity.start(
                    activity,
                    "Home"
                )
            }

            binding.vipContent.setDebouncedClickListener {
                VipActivity.start(activity, "Home_Right")
            }
        }
        //edit user preference refresh
        (EventBusHolder.getEventBus() as EventBus?)?.observe(
            this,
            PreferenceEvent::class.java.name,
            Dispatchers.Main.immediate
        ) { _: PreferenceEvent ->
            binding?.also { binding ->
                //save the category size before refresh
                val oldSize = categories.size
                // oldSize is taken before the reload so the removal covers the tabs that existed.
                // With 4 old and 6 new categories, positions 3 to 6 are reported removed and then
                // 6 items are inserted from position 3.
                loadVisibleCategories()
                val newSize = categories.size

                val adapter = binding.pager.adapter
                if (adapter is FragmentStateAdapter) {
                    try {
                        // 先通知移除旧Fragment
                        adapter.notifyItemRangeRemoved(HEADER_COUNT, oldSize)
                        categories.forEachIndexed { index, _ ->
                            adapter.notifyItemChanged(index + HEADER_COUNT)
                        }
                        // 再通知插入新Fragment
                        adapter.notifyItemRangeInserted(HEADER_COUNT, newSize)
                        // Runs in the fragment's lifecycleScope, so it is cancelled if the
                        // fragment is destroyed first.
                        lifecycleScope.launch {
                            scrollToCurrentTab(binding)
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
        }

        (EventBusHolder.getEventBus() as EventBus?)?.observe(
            this,
            LocationEvent::class.java.name,
            Dispatchers.Main.immediate
        ) { _: LocationEvent ->
            updateLocationText()
        }

        (EventBusHolder.getEventBus() as EventBus?)?.observe(
            this,
            SwitchNewTabEvent::class.java.name,
            Dispatchers.Main.immediate
        ) { _: SwitchNewTabEvent ->
            binding?.also { binding ->
                val nextTab = (currentTabIndex + 1) % binding.tabLayout.tabCount
                // The index wraps around: with 8 tabs and the last one (7) selected, (7 + 1) % 8
                // selects For You at position 0.
                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(nextTab), true)
            }
        }

        (EventBusHolder.getEventBus() as EventBus?)?.observe(
            this,
            RefreshUserEvent::class.java.name,
            Dispatchers.Main.immediate
        ) { _: RefreshUserEvent ->
            if (context != null) {
                // Refreshes only the three header tabs; a header fragment the manager does not
                // currently hold is skipped through the null getter.
                getFollowFragment()?.onFollowUpdate()
                getForYouFragment()?.requestRefresh()
                getHeadlinesFragment()?.scheduleRefresh()
            }
        }

        (EventBusHolder.getEventBus() as EventBus?)?.observe(
            this,
            MediaOfflineEvent::class.java.name,
            Dispatchers.Main.immediate
        ) { _: MediaOfflineEvent ->
            if (context != null) {
                getFollowFragment()?.onFollowUpdate()
                getHeadlinesFragment()?.scheduleRefresh()
                getForYouFragment()?.requestRefresh()
            }
        }

        (EventBusHolder.getEventBus() as EventBus?)?.observe(
            this,
            MoreNewsEvent::class.java.name,
            Dispatchers.Main.immediate
        ) { _: MoreNewsEvent ->
            binding?.also { binding ->
                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(0), true)
            }
        }

        (EventBusHolder.getEventBus() as EventBus?)?.observe(
            this,
            OfflineEvent::class.java.name,
            Dispatchers.Main.immediate
        ) { event: OfflineEvent ->
            val bd = binding
            // state 0 starts a download: the download icon is swapped for the progress widgets and
            // the bar's maximum is set from total. State 1 moves the bar to position, and any
            // other state ends the download display.
            when (event.state) {
                0 -> {
                    bd?.ivDownload?.visibility = View.GONE
                    bd?.bgProgress?.visibility = View.VISIBLE
                    bd?.downloadProgress?.visibility = View.VISIBLE
                    bd?.downloadLottie?.visibility = View.VISIBLE
                    bd?.downloadProgress?.max = event.total
                    bd?.downloadLottie?.playAnimation()
                }

                1 -> bd?.downloadProgress?.setProgress(
                    event.position
                )

                else -> MainScope().launch {
                    stopAnimationThenShowOfflineState()
                }
            }

        }


    }

    /**
     * Whether the current tab's exposure tracker exists and its reset flag is not set.
     */
    fun hasLoadedContent(): Boolean {
        // The returns inside let and runCatching are non-local returns from hasLoadedContent,
        // since both are inline. onFailure and getOrElse therefore act only when a lookup throws,
        // and a null binding gives false.
        return binding?.let {
            kotlin.runCatching {
                when (it.pager.currentItem) {
                    0 -> {
                        val result = getForYouFragment()
                        return result?.exposureTracker?.resetSent == false
                    }

                    1 -> {
                        val result = getFollowFragment()
                        return result?.exposureListener?.resetSent == false
                    }

                    2 -> {
                        val result = getHeadlinesFragment()
                        return result?.headLinesExposure?.resetSent == false
                    }

                    else -> {
                        val result = getNewsFragment(it.pager.currentItem)
                        return result?.exposureTracker?.resetSent == false
                    }
                }
            }.onFailure { e ->
                e.printStackTrace()
            }.getOrElse {
                // An exception counts as nothing loaded, so loadIfNeeded refreshes the tab.
                false
            }
        } ?: false
    }

    /** Refreshes the current tab when it has nothing loaded yet, as the news tab comes back into view. */
    fun loadIfNeeded() {
        if (!hasLoadedContent()) {
            refreshCurrentFragment()
        }
    }

    /**
     * Each tab type has its own report call and flag. The fragment reports its stay or exposure,
     * then has the flag cleared that markCurrentTabVisible set, so a later pause does not report
     * it again.
     */
    fun pauseCurrentTab() {
        when (currentTabIndex) {
            0 -> {
                getForYouFragment()?.also { fragment ->
                    fragment.reportExposure()
                    fragment.exposureCurrentShow = false
                }
            }

            1 -> {
                getFollowFragment()?.also { fragment ->
                    fragment.showDuration()
                    fragment.isOldNewsData = false
                }
            }

            2 -> {
                getHeadlinesFragment()?.also { fragment ->
                    fragment.reportPageStay()
                    fragment.needsStayReport = false
                }
            }

            else -> {
                getNewsFragment(currentTabIndex)?.also { fragment ->
                    fragment.reportStayDuration()
                    fragment.shouldReportStay = false
                }
            }
        }
    }

    /**
     * Counterpart of pauseCurrentTab: stamps the start time the fragment reports from and sets its
     * visibility flag. Both switch on currentTabIndex, so the index must already point at the tab
     * meant.
     */
    fun markCurrentTabVisible(isVisible: Boolean) {
        when (currentTabIndex) {
            0 -> {
                getForYouFragment()?.also {
                    it.startTime = System.currentTimeMillis()
                    it.exposureCurrentShow = isVisible
                }
            }

            1 -> {
                getFollowFragment()?.also {
                    it.startTime = System.currentTimeMillis()
                    it.isOldNewsData = isVisible
                }
            }

            2 -> {
                getHeadlinesFragment()?.also {
                    it.pageStartTime = System.currentTimeMillis()
                    it.needsStayReport = isVisible
                }
            }

            else -> {
                getNewsFragment(currentTabIndex)?.also {
                    it.resumeTime = System.currentTimeMillis()
                    it.shouldReportStay = isVisible
                }
            }
        }
    }

    /**
     * The header getters use the fixed positions 0 to 2. The safe cast gives null when no fragment
     * holds that tag or it has another type.
     */
    private fun getFollowFragment(): FollowFragment? = findFragmentAt(1) as? FollowFragment

    private fun getForYouFragment(): ForyouFragment? = findFragmentAt(0) as? ForyouFragment

    private fun getHeadlinesFragment(): NewsFeedFragment? =
        findFragmentAt(2) as? NewsFeedFragment

    private fun getNewsFragment(currentItem: Int): PreferenceFragment? =
        findFragmentAt(currentItem) as? PreferenceFragment

    private fun findFragmentAt(position: Int): Fragment? {
        // FragmentStateAdapter tags each fragment "f" plus its item id, so this lookup finds a
        // page only while the adapter's item ids equal positions.
        return childFragmentManager.findFragmentByTag("f$position")
    }

    /**
     * Rebuilds categories in place, so the list instance stays the same for everything holding it.
     */
    private fun loadVisibleCategories() {
        categories.clear()
        val preferenceIds = mutableListOf<Int>().apply {
            // A null id list leaves preferenceIds empty, and only the three header tabs remain.
            UserSessionUtils.getPreferenceCategoryIds()?.also {
                addAll(it)
            }
            // 检查并移除 1801
            remove(1801)
        }
        preferenceIds.toString()
        val allCategories = arrayListOf<NewsCategory>()
        // The repository fills the passed-in allCategories list; topCategories is not requested.
        categoryRepository.loadCategories(
            topCategories = null,
            newsCategories =
                allCategories
        )
        allCategories.toString()
        preferenceIds.toString()
        val visibleCategories = mutableListOf<NewsCategory>()
        // Order follows the preference ids, not the repository. For ids [5, 2] and stored
        // categories with ids 2, 5 and 7, the tabs are 5 then 2. Ids with no stored category are
        // dropped, and a repeated id gives a repeated tab.
        preferenceIds.forEach { id ->
            allCategories.forEach { category ->
                if (category.id == id) {
                    visibleCategories.add(category)
                }
            }
        }
        visibleCategories.toString()
        categories.addAll(visibleCategories)
    }

    override fun onResume() {
        super.onResume()
        // Resets the download widgets on every resume in case a download ended while the screen
        // was hidden.
        showOfflineState()

        binding?.also { binding ->
            val userPower: UserPower? = UserSessionUtils.getUserPower()
            // VIP users get the 24 dp json_vip animation. Everyone else, including when no user
            // power is stored, gets the 30 dp json_vip_not_opened animation.
            if (userPower?.isVip == true) {
                binding.vipLottie.layoutParams.apply {
                    width = dpToPx(24).toInt()
                    height = dpToPx(24).toInt()
                }
                binding.vipLottie.setAnimation(R.raw.json_vip)
            } else {
                binding.vipLottie.layoutParams.apply {
                    width = dpToPx(30).toInt()
                    height = dpToPx(30).toInt()
                }
                binding.vipLottie.setAnimation(R.raw.json_vip_not_opened)
            }
            binding.vipLottie.playAnimation()
        }
    }

    /**
     * Switches on the pager's current item rather than currentTabIndex, so it acts on the page
     * actually shown.
     */
    fun refreshCurrentFragment() {
        binding?.also { binding ->
            kotlin.runCatching {
                // Does nothing once the fragment has no context, and runCatching keeps a failing
                // refresh from crashing the event observer or loadIfNeeded.
                if (context != null) {
                    when (binding.pager.currentItem) {
                        0 -> {
                            getForYouFragment()?.requestRefresh()
                        }

                        1 -> {
                            getFollowFragment()?.onFollowUpdate()
                        }

                        2 -> {
                            getHeadlinesFragment()?.scheduleRefresh()
                        }

                        else -> {
                            getNewsFragment(binding.pager.currentItem)?.scheduleRefresh()
                        }
                    }
                }
            }.onFailure { e ->
                e.printStackTrace()
            }
        }
    }


    fun showOfflineState() {
        // While a download runs, the progress widgets shown by OfflineEvent state 0 are left
        // visible.
        if (!OfflineDownloadManager.isDownloading) {
            binding?.ivDownload?.visibility = View.VISIBLE
            binding?.bgProgress?.visibility = View.GONE
            binding?.downloadProgress?.visibility = View.GONE
            binding?.downloadLottie?.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The mediator and adapter are bound to this view's pager; setupViews creates new ones
        // when the view is rebuilt.
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        binding?.pager?.adapter = null
    }


    private fun updateLocationText() {
        binding?.tvLocation?.text = context?.let { ctx ->
            StoreLauncher.buildLocationText(
                ctx
            )
        }
    }

    private fun updateActionAddHint() {
        // A failed read counts as never tapped, so the red dot is shown.
        val isClick = try {
            MMKV.defaultMMKV().decodeBool(actionAddKey, false)
        } catch (ex: Exception) {
            ex.printStackTrace()
            false
        }
        binding?.also { binding ->
            if (isClick) {
                binding.ivRedDot.visibility = View.GONE
            } else {
                binding.ivRedDot.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        const val DEFAULT_TAB = 0
        /**
         * Number of fixed tabs before the category tabs; every category index is the pager
         * position minus this value.
         */
        const val HEADER_COUNT = 3
    }

    /**
     * Logs the show event for the current tab with the same names as the page-change callback, but
     * without the skip of the first selection. Category tabs index categories directly, e.g.
     * position 3 logs categories[0].name.
     */
    fun trackTabShow() {
        when (currentTabIndex) {
            0 -> {
                // Track Foryou tab view
                AnalyticsTracker.logEvent("Home_Foryou_Show", null)
            }

            1 -> {
                // Track Follow tab view
                AnalyticsTracker.logEvent("Home_Follow_Show", null)
            }

            2 -> {
                // Track Headlines tab view
                AnalyticsTracker.logEvent("Home_Headlines_Show", null)
            }

            else -> {
                // Handle custom category tabs
                val categoryIndex = currentTabIndex - HEADER_COUNT
                val category = categories[categoryIndex]
                val eventName = "Home_${category.name}_Show"
                AnalyticsTracker.logEvent(eventName, null)
            }
        }
    }
}
