/*
 * Shows the user's followed news media in a swipe-to-refresh list that FollowedMediaViewModel
 * loads. Tapping a row either opens the media detail screen or asks the view model to flip its
 * follow state. The tapped media is kept in selectedMedia, so later results from the view model's
 * followUpdate or from an event-bus FollowEvent are written onto it and only its matching rows are
 * redrawn. Any such change sets a flag, and the next onPause turns that flag into a single
 * RefreshUserEvent.
 */
package com.telrenia.android.localnews.ui.me.follow

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import analytics.AnalyticsTracker
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import ui.base.BaseBindingActivity
import eventbus.EventBusHolder
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.FollowEvent
import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.FollowedMedia
import com.telrenia.android.localnews.model.NewsMedia
import com.telrenia.android.localnews.ui.news.media.MediaDetailActivity
import com.telrenia.android.localnews.ui.settings.discovery.DiscoveryMediaActivity
import app.binding.ActivityFollowedMediaBinding
import app.followed.FollowedMediaViewModel
import kotlinx.coroutines.Dispatchers
import app.news.list.FollowedMediaAdapter
import app.utils.UpEventUtils
import app.utils.setDebouncedClickListener
import app.menu.CommonEmptyView
import app.home.FollowOfflineObserver

class FollowedMediaActivity : BaseBindingActivity<ViewBinding>() {

    private val viewModel: FollowedMediaViewModel by viewModels()
    @JvmField var binding2: CommonEmptyView? = null
    @JvmField var adapter: FollowedMediaAdapter? = null
    /**
     * Last tapped media; a followUpdate or FollowEvent that arrives after a second tap is applied
     * to the newer selection, not the first.
     */
    private var selectedMedia: NewsMedia? = null

    companion object Launcher {

        fun start(activity: Activity, from: String) {
            val intent = Intent(activity, FollowedMediaActivity::class.java)
            // The extra key has to match the one read in initViews, where it becomes the "From"
            // value of the show event.
            intent.putExtra("intent_param_arg", from)
            activity.startActivity(intent)
        }
    }

    override fun createBinding(parent: ViewGroup?): ViewBinding {
        return ActivityFollowedMediaBinding.inflate(layoutInflater, parent, false)
    }

    override fun initViews() {
        // A missing intent or extra falls back to an empty source instead of null.
        val from = intent?.getStringExtra("intent_param_arg") ?: ""
        UpEventUtils.trackSubBehavior("Sum_Following_Show", "From", from)

        showTitle(getString(R.string.App_Me_Followed_Media))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE

        val refreshLayout = (binding as ActivityFollowedMediaBinding).swipeRefresh
        val contentColor = ContextCompat.getColor(this, R.color.c5)
        refreshLayout.setColorSchemeColors(contentColor)
        // The spinner starts on because loadFollowed runs at the end of initViews.
        refreshLayout.isRefreshing = true

        // type 0 opens the media detail, type 1 toggles following
        adapter = FollowedMediaAdapter(this) { _: View, media: NewsMedia, type: Int ->
            if (type == 0) {
                // Stored before leaving so a FollowEvent from source 5 can later update this row.
                selectedMedia = media
                MediaDetailActivity.start(
                    this,
                    media.mediaId,
                    media.mediaName,
                    media.iconUrl,
                    media.homeUrl
                )
            } else if (type == 1) {
                selectedMedia = media
                // Passes the current follow value; the view model reports the new value through
                // followUpdate.
                viewModel.updateFollow(
                    media.mediaId,
                    media.follow,
                    7
                )
            }
        }
        (binding as ActivityFollowedMediaBinding).rlFollow.adapter = adapter

        // Runs after the adapter is attached, so loaded items have a list to go to.
        viewModel.loadFollowed()
    }

    override fun initData() {
        viewModel.followedLiveData.observe(this, FollowOfflineObserver(this, 1))

        (binding as ActivityFollowedMediaBinding).actionMore.setDebouncedClickListener {
            if (!TextUtils.isEmpty("Following_Add_Click")) {
                AnalyticsTracker.logEvent("Following_Add_Click", null)
                val app = NewsApplication
                app.instance
                if (!TextUtils.isEmpty("Following_Add_Click")) {
                    AnalyticsTracker.logEvent(app, "Following_Add_Click", null)
                }
            }
            DiscoveryMediaActivity.start(this)
        }

        (binding as ActivityFollowedMediaBinding).swipeRefresh.setOnRefreshListener {
            // A pull reloads the whole list rather than single rows.
            viewModel.loadFollowed()
        }
        viewModel.followUpdate.observe(this) {
            // With no selection, nothing is assigned, but updateFollowState still marks
            // needRefresh.
            selectedMedia?.follow = it
            updateFollowState()
        }

        EventBusHolder.get()?.observe(
            this,
            FollowEvent::class.java.name,
            Dispatchers.Main.immediate
        ) { event: FollowEvent ->
            when (event.from) {
                // Source 3 reloads everything, source 5 patches only the selected media, and any
                // other source is ignored.
                3 -> {
                    viewModel.loadFollowed()
                }

                5 -> {
                    selectedMedia?.let {
                        // Only a real change redraws; for example, isFollow true with follow 0
                        // becomes 1, while follow already at 1 causes neither a redraw nor a
                        // refresh.
                        if (event.isFollow) {
                            if (it.follow == 0) {
                                it.follow = 1
                                updateFollowState()
                            }
                        } else if (it.follow == 1) {
                            it.follow = 0
                            updateFollowState()
                        }
                    }
                }
            }
        }
    }

    private fun updateFollowState() {
        // Set even when there is no adapter or selection.
        needRefresh = true
        adapter?.let {
            selectedMedia?.let { media ->
                it.items.forEachIndexed { index, followedMedia ->
                    if (followedMedia is FollowedMedia.MediaItem &&
                            media.mediaId == followedMedia.newsMedia.mediaId) {
                        // Every MediaItem with the same mediaId is notified, duplicates included,
                        // and the "changeFollow" payload allows a partial rebind.
                        it.notifyItemChanged(index, "changeFollow")
                    }
                }
            }
        }
    }

    private var needRefresh: Boolean = false
    override fun onPause() {
        super.onPause()
        // Posts at most one RefreshUserEvent per pause, however many changes happened, then clears
        // the flag.
        if (needRefresh) {
            EventBusHolder.get()?.post(RefreshUserEvent::class.java.name, RefreshUserEvent())
            needRefresh = false
        }
    }
}
