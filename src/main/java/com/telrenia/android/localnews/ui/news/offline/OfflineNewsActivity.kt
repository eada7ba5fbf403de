/*
 * Shows the saved offline news list and lets the user clear it through a confirm dialog, open the
 * offline settings, and start or cancel an offline download. createBinding inflates the layout and
 * insists on every required child view. initViews sets the title, the adapter and the LiveData
 * observer, and initData wires the clicks and two event-bus subscriptions. onResume reloads the
 * list through the view model on every return to the screen. Download progress arrives as
 * OfflineEvent on the main dispatcher and drives the progress views. NoInterestedEvent removes one
 * item from the adapter's list.
 */
package com.telrenia.android.localnews.ui.news.offline

import app.news.adapter.NewsAdapter5
import analytics.AnalyticsTracker as AppEventLogger
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ui.base.BaseBindingActivity
import ui.base.SwitchClickListener
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.core.eventbus.OfflineEvent
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.NewsModel
import app.binding.OfflineNewsBinding
import app.dialog.CommonDialog
import eventbus.EventBusHolder
import app.home.FollowOfflineObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import offline.OfflineNewsActionHandler
import offline.OfflineNewsState
import offline.OfflineNewsViewModel
import offline.OthersNewsClickAction
import scopes.ScopeFactory
import toast.ToastUtils
import analytics.AnalyticsTracker
import app.utils.NewsViewUtils
import app.utils.DelayedRunner
import app.utils.UpEventUtils
import views.ViewFinder
import app.menu.CommonEmptyView

class OfflineNewsActivity : BaseBindingActivity<OfflineNewsBinding>() {
    companion object {
        /**
         * Stores the caller's origin under the "from" key, which initViews reads back for the show
         * event.
         */
        fun start(context: Activity?, from: String?) {
            val intent = Intent(context, OfflineNewsActivity::class.java).apply {
                putExtra("from", from)
            }
            context?.startActivity(intent)
        }
    }
    /**
     * Built directly as a field, so each activity instance, including a recreated one, gets a new
     * view model.
     */
    @JvmField val viewModel = OfflineNewsViewModel()

    /**
     * Set in initViews; the event handlers reach it with ?. so they do nothing while it is null.
     */
    @JvmField var adapter: NewsAdapter5? = null

    /**
     * Hidden when a download starts (state 0); reached with ?. because it may be null.
     */
    @JvmField var loadingView: CommonEmptyView? = null

    override fun createBinding(parent: ViewGroup?): OfflineNewsBinding {
        val root = layoutInflater.inflate(R.layout.activity_offline_news, parent, false)
        // Every required child is looked up; the first one missing is reported below
        var missingId = R.id.btn_del
        run {
            val btnDel = ViewFinder.findChildViewById(root, R.id.btn_del) as AppCompatImageButton? ?: return@run
            missingId = R.id.btn_download
            val btnDownload = ViewFinder.findChildViewById(root, R.id.btn_download) as LinearLayoutCompat? ?: return@run
            missingId = R.id.iv_download
            val ivDownload = ViewFinder.findChildViewById(root, R.id.iv_download) as AppCompatImageView? ?: return@run
            missingId = R.id.list_offline_news
            val listOfflineNews = ViewFinder.findChildViewById(root, R.id.list_offline_news) as RecyclerView? ?: return@run
            missingId = R.id.progress_bar
            val progressBar = ViewFinder.findChildViewById(root, R.id.progress_bar) as ProgressBar? ?: return@run
            missingId = R.id.progress_view
            // This view and view_bottom are only checked for presence; the binding does not
            // receive them.
            ViewFinder.findChildViewById(root, R.id.progress_view) as LinearLayout? ?: return@run
            missingId = R.id.swipe_refresh
            val swipeRefresh = ViewFinder.findChildViewById(root, R.id.swipe_refresh) as SwipeRefreshLayout? ?: return@run
            missingId = R.id.tv_download
            val tvDownload = ViewFinder.findChildViewById(root, R.id.tv_download) as TextView? ?: return@run
            missingId = R.id.tv_position
            val tvPosition = ViewFinder.findChildViewById(root, R.id.tv_position) as TextView? ?: return@run
            missingId = R.id.tv_total
            val tvTotal = ViewFinder.findChildViewById(root, R.id.tv_total) as TextView? ?: return@run
            missingId = R.id.view_bottom
            ViewFinder.findChildViewById(root, R.id.view_bottom) as LinearLayoutCompat? ?: return@run
            missingId = R.id.view_download
            val viewDownload = ViewFinder.findChildViewById(root, R.id.view_download) as LinearLayoutCompat? ?: return@run
            // Because run is inline, this return leaves createBinding itself, so code after the
            // block runs only when a lookup failed.
            return OfflineNewsBinding(
                root as ConstraintLayout, btnDel, btnDownload, ivDownload,
                listOfflineNews, progressBar, swipeRefresh, tvDownload, tvPosition, tvTotal, viewDownload
            )
        }
        // getResourceName gives the full "package:type/entry" form, so the message names the exact
        // view that is absent.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        val sTitle = getString(R.string.App_Menu_Offline_News)
       showTitle(sTitle)
        // A missing extra becomes an empty string, so the tracking call always gets a value.
        val from = intent?.getStringExtra("from")?: ""
       UpEventUtils.trackSubBehavior("Sum_OffLineNews_Show", "From", from)

        mToolbarBinding.apply {
            actionRightMainMenu.setImageResource(R.drawable.icon_line_set)
        }

        adapter = NewsAdapter5(
            this@OfflineNewsActivity,
            OthersNewsClickAction(this@OfflineNewsActivity),
            OfflineNewsActionHandler(this@OfflineNewsActivity)
        )
        // With no item animator, list changes such as the removal on NoInterestedEvent appear
        // without animations.
        binding.listOfflineNews.itemAnimator = null
        binding.listOfflineNews.adapter = adapter

        viewModel.newsLiveData.observe(this, FollowOfflineObserver(this@OfflineNewsActivity, 2))

        // When a download is already running as the screen opens, the progress area shows at once,
        // and the numbers arrive with the next OfflineEvent. Otherwise the swipe-refresh spinner
        // serves as the loading indicator.
        if (OfflineNewsState.isLoading()) {
            binding.viewDownload.visibility = View.VISIBLE
          UpEventUtils.trackSimpleEvent("Sum_OffLineNews_LoadingDetail_Show")
        } else {
            setupSwipeRefresh()
        }
    }

    override fun initData() {
        NewsViewUtils.setDebouncedClickListener(mToolbarBinding.actionRightMainMenu) {
            "Sum_OffLineNews_Setting_Click".logEvent()
            startActivity(Intent(this@OfflineNewsActivity, OfflineSettingActivity::class.java))
        }

        NewsViewUtils.setDebouncedClickListener(binding.btnDel) {
            "Sum_OffLineNews_Delete_Click".logEvent()
            CommonDialog().apply {
                titleText = this@OfflineNewsActivity.getString(R.string.App_OffLineNews_Check)
                // The dialog is shown with an empty fragment tag.
                confirmListener = SwitchClickListener(this@OfflineNewsActivity, 2)
            }.show(supportFragmentManager, "")
        }

        NewsViewUtils.setDebouncedClickListener(
            binding.btnDownload,
            DownloadClickAction
        )

        // The subscription is tied to this activity and keyed by the event's class name.
        // Main.immediate runs the view updates on the main thread, with no dispatch when the event
        // is already posted there.
        EventBusHolder.eventBus()
            ?.observe(this@OfflineNewsActivity, NoInterestedEvent::class.java.name, Dispatchers.Main.immediate) { event: NoInterestedEvent ->
                // Keep every offline item except the one marked as not interested
                val list = ArrayList<NewsModel>()
                adapter?.let {
                    // A new list is built and submitted instead of changing currentList. With
                    // items A, B and C and event.newsId equal to B's id, the adapter gets [A, C].
                    // Entries that are not OfflineNewsItem are dropped too.
                    it.currentList.mapIndexed { _, model ->
                        if (model is NewsModel.OfflineNewsItem && event.newsId != model.news.newsId) {
                            list.add(model)
                        }
                    }
                    it.submitList(list)
                }
            }

        EventBusHolder.eventBus()
            ?.observe(this@OfflineNewsActivity, OfflineEvent::class.java.name, Dispatchers.Main.immediate) { event: OfflineEvent ->
                // State 0 sets up the progress view, 1 updates the progress, 3 reports that there is no news
                when (event.state) {
                    0 -> {
                        loadingView?.visibility = View.GONE
                        binding.btnDownload.setBackgroundResource(R.drawable.bg_radius4_c2)
                        binding.tvDownload.text = getString(R.string.App_OffLineNews_Cancel)
                        binding.tvDownload.setTextColor(getColor(R.color.t1))
                        binding.ivDownload.visibility = View.GONE
                        binding.viewDownload.visibility = View.VISIBLE
                        // The max is set before the progress, so the position falls inside the
                        // range. With total 20 and position 3, the bar shows 3 of 20, tvPosition
                        // shows "3" and tvTotal shows "/20".
                        binding.progressBar.max = event.total
                        binding.progressBar.progress = event.position
                        binding.tvPosition.text = event.position.toString()
                        binding.tvTotal.text = "/${event.total}"
                        "Sum_OffLineNews_LoadingDetail_Show".logEvent()
                    }
                    1 -> {
                        binding.tvPosition.text = event.position.toString()
                        binding.progressBar.progress = event.position
                    }
                    // Any other state value, including 2, launches downloadResetSuspend in a fresh
                    // scope.
                    3 -> ToastUtils.show(R.string.App_OffLineNews_NoNews)
                    else -> ScopeFactory.newScope().launch {
                        downloadResetSuspend()
                    }
                }
            }
    }

    fun setupSwipeRefresh() {
        binding.swipeRefresh.apply {
            // The spinner shows, but with the layout disabled the user cannot trigger a refresh by
            // pulling.
            isRefreshing = true
            isEnabled = false

            setColorSchemeColors(context.getColor(R.color.c5))
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume lets the list reflect changes made in the settings screen or
        // by the delete dialog.
        viewModel.loadOfflineNews()
    }

    /**
     * As an object this has no reference to the activity. The download runs on
     * DelayedRunner.ioScope, off the main thread.
     */
    private object DownloadClickAction: (View?) -> Unit {
        override fun invoke(p1: View?) {
            if (NewsViewUtils.isRapidRepeatTap()) return
            "Sum_OffLineNews_Download_Click".logEvent()
            // The label the user reads decides: "Cancel download" stops, "Download" starts.
            val cancel = p1 != null && p1.findViewById<TextView>(R.id.tv_download).text.toString() == p1.context.getString(R.string.App_OffLineNews_Cancel)
            // The launch returns at once; the outcome comes back to the activity only as
            // OfflineEvent posts.
            DelayedRunner.ioScope.launch {
                downloadOfflineNews(cancel)
            }
        }
    }
}

// Sends the event name to the event trackers
private fun String.logEvent() {
    // An empty name logs nothing. Otherwise the event goes out twice through AnalyticsTracker:
    // once on its instance and once through the AppEventLogger alias with NewsApplication, both
    // with no parameters.
    if (!TextUtils.isEmpty(this)) {
        AnalyticsTracker.instance.logEvent(this, null)
        NewsApplication.getAppContext()
        if (!TextUtils.isEmpty(this)) {
            AppEventLogger.logEvent(NewsApplication, this, null)
        }
    }
}
