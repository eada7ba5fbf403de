/*
 * Shows a list of notices and routes each row action either to another screen, to a dialog or to a
 * view-model call. initViews sets up the toolbar, adapter and scroll loader, then sends the first
 * loadNotice request. initData attaches observer objects to six LiveData streams of the same view
 * model. The action classes in this package reach back into this activity's viewModel and launch
 * their calls in its scope. updateEmptyView switches between the list and an empty view based on
 * the adapter's row count.
 */
package com.telrenia.android.localnews.ui.home

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.viewModelScope
import ui.base.BaseBindingActivity
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.ui.comment.RepliesListActivity
import app.binding.RecyclerSwipeBinding
import app.dialog.LoadingDialogFragment
import app.dialog.NoticeMoreDialog
import app.dialog.TitleButtonDialog
import app.menu.CommonEmptyView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.home.FollowOfflineObserver
import app.home.ListObserver
import app.home.LiveDataObserverAdapter
import app.home.NoticeFeedObserver
import app.home.NoticeViewModel
import app.home.SubscriptionObserver
import app.home.ViewStateObserver
import app.news.adapter.NewsListScrollListener
import app.news.adapter.NoticeAdapter
import app.utils.UpEventUtils
import app.util.isNetworkAvailable
import app.utils.setDebouncedClickListener

class NoticeListActivity : BaseBindingActivity<RecyclerSwipeBinding>() {

    /**
     * Created directly as a plain instance, so each activity, including the settings screen, has
     * its own NoticeViewModel; the action classes reach this property through the activity.
     */
    val viewModel = NoticeViewModel()
    var adapter: NoticeAdapter? = null
    var loader: NewsListScrollListener? = null
    var emptyView: CommonEmptyView? = null
    val loadingDialog: LoadingDialogFragment by lazy { LoadingDialogFragment() }
    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity is started, as the Activity Result API requires.
     */
    val refreshListener: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    override fun createBinding(parent: ViewGroup?) = RecyclerSwipeBinding.inflate(layoutInflater, parent, false)

    override fun initViews() {
        showTitle(getString(R.string.App_Comment_Push))
        // Tracks the "intent_open_from" extra set by launch; it is null when the activity was
        // started another way.
        UpEventUtils.trackSubBehavior(
            "Comment_Push", "From", intent.getStringExtra("intent_open_from")
        )
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        setRightMenuIcon(R.drawable.icon_line_set) {
            startActivity(Intent(this, NoticeSettingActivity::class.java))
        }
        mToolbarBinding.actionRightViceMenu.setImageResource(R.drawable.icon_rubbish_wire)
        // Confirming the dialog runs RefreshAction, which launches deleteAllRemind on the view
        // model.
        mToolbarBinding.actionRightViceMenu.setDebouncedClickListener {
            TitleButtonDialog(R.string.App_Cleanpush, R.string.App_Clean_yes, onConfirm = RefreshAction(this))
                .showDialog(supportFragmentManager)
        }
        adapter = NoticeAdapter(this) { _, notice, clickType ->
            when (clickType) {
                NoticeAdapter.NoticeAction.NOTICE -> {
                    // Opens the replies screen for the notice's news and comment through the
                    // result launcher rather than startActivity.
                    refreshListener.launch(
                        RepliesListActivity.createIntent(this, notice.newsId, notice.commentId, true)
                    )
                }

                NoticeAdapter.NoticeAction.NEWS -> {
                    // Runs on the IO dispatcher, unlike the action classes, which launch on the
                    // scope's default dispatcher.
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.loadFullNews(notice.newsId)
                    }
                }

                NoticeAdapter.NoticeAction.MORE -> {
                    // Both actions capture this notice at construction and ignore the notice they
                    // are later invoked with.
                    NoticeMoreDialog(notice, NoticeToggleAction(this, notice), NoticeDismissAction(this, notice))
                        .showDialog(supportFragmentManager)
                }
            }
        }
        binding.swipeRefresh.isEnabled = false
        binding.list.itemAnimator = null
        binding.list.adapter = adapter
        // The loader is built once per instance; its paging callback requests more notices only
        // when the network is available.
        if (loader == null) {
            loader = NewsListScrollListener("notice", {
                if (isNetworkAvailable(this)) {
                    viewModel.loadNotice()
                }
            }, null).apply {
                reset()
            }
        }
        loader?.let {
            binding.list.addOnScrollListener(it)
        }
        // The first request is sent whatever the connectivity.
        viewModel.loadNotice()
    }

    override fun initData() {
        viewModel.noticeListData.observe(this, SubscriptionObserver(this, 0))
        viewModel.stateData.observe(this, LiveDataObserverAdapter(this, 0))
        viewModel.refreshPairData.observe(this, NoticeFeedObserver(this, 0))
        viewModel.fullNewsData.observe(this, ListObserver(this, 0))
        viewModel.loadingData.observe(this, ViewStateObserver(this, 0))
        viewModel.resultTripleData.observe(this, FollowOfflineObserver(this, 0))
    }

    /**
     * With no rows, hides the list and the clear-all button and shows the empty view; otherwise
     * the reverse. A null adapter gives null == 0, which is false, so the list branch runs.
     */
    fun updateEmptyView() {
        if (adapter?.itemCount == 0) {
            mToolbarBinding.actionRightViceMenu.visibility = View.GONE
            // The empty view is created and attached to the root once, then only shown or hidden.
            if (emptyView == null) {
                emptyView = CommonEmptyView(this).apply {
                    attachTo(this@NoticeListActivity.binding.root as? ViewGroup)
                }
            }
            emptyView?.visibility = View.VISIBLE
            binding.list.visibility = View.GONE
        } else {
            mToolbarBinding.actionRightViceMenu.visibility = View.VISIBLE
            emptyView?.visibility = View.GONE
            binding.list.visibility = View.VISIBLE
        }
    }

    companion object {

        /**
         * Entry point that passes the source string read by initViews for tracking.
         */
        fun launch(context: Context, from: String) {
            context.startActivity(Intent(context, NoticeListActivity::class.java).apply {
                putExtra("intent_open_from", from)
            })
        }
    }
}
