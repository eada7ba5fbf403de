/*
 * Builds the profile tab, which shows user counts, the notice bell, cache size, VIP state and menu
 * badges, and routes each menu tap to another screen or action. Several values are shared through
 * MMKV keys. "third_auth_key" holds a ThirdAuthModel JSON that decides the signed-in look,
 * "unread_notice_count" is written by checkNoticeCount and read by drawNoticeCount, and the
 * red-dot flags are set by the first tap and read back by refreshBadges. Sign-out runs in steps: a
 * loading dialog is shown, the Facebook or Google client signs out, then viewModel.signOut runs,
 * and the clearCacheResultLiveData observer dismisses the dialog and shows the result. Event-bus
 * events and view-model LiveData trigger the same redraw methods that setupViews calls.
 */
package app.home

import analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.binding.ProfileBinding
import app.dialog.CleanCacheDialog
import app.dialog.ContactUsDialog
import app.dialog.LoadingDialogFragment
import app.location2.CityLocator
import app.menu.DarkModeSwitchListener
import app.news.api.NewsApiProvider
import app.news.paragraph.UserSessionUtils
import app.utils.NewsViewUtils
import app.utils.setDebouncedClickListener
import app.utils.PermissionUtil
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.AllPermissionOpenEvent
import com.telrenia.android.localnews.core.eventbus.FavorNewsEvent
import com.telrenia.android.localnews.core.eventbus.FollowEvent
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.core.eventbus.LocationModifyOpenEvent
import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.model.ThirdAuthModel
import com.telrenia.android.localnews.network.req.NoticeReq
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.home.NoticeListActivity
import com.telrenia.android.localnews.ui.login.LoginActivity
import com.telrenia.android.localnews.ui.me.favor.FavorNewsActivity
import com.telrenia.android.localnews.ui.me.follow.FollowedMediaActivity
import com.telrenia.android.localnews.ui.me.read.ReadNewsActivity
import com.telrenia.android.localnews.ui.mycontent.MyContentActivity
import com.telrenia.android.localnews.ui.news.offline.OfflineNewsActivity
import com.telrenia.android.localnews.ui.settings.AboutActivity
import com.telrenia.android.localnews.ui.settings.BrowserModeActivity
import com.telrenia.android.localnews.ui.settings.LocationActivity
import com.telrenia.android.localnews.ui.settings.PermissionManagerActivity
import com.telrenia.android.localnews.ui.settings.PreferenceSettingsActivity
import com.telrenia.android.localnews.ui.settings.discovery.DiscoveryMediaActivity
import com.telrenia.android.localnews.ui.vip.VipActivity
import com.tencent.mmkv.MMKV
import eventbus.EventBusHolder
import app.util.getGson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import observers.BaseActivity
import observers.BaseBindingFragment
import observers.LiveDataObserver

/**
 * Every view access goes through the nullable binding, so calls made after the view is gone change
 * nothing instead of throwing.
 */
class MeFragment : BaseBindingFragment<ProfileBinding>() {
    override fun createBinding(): ProfileBinding {
        return ProfileBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to the host activity, so this fragment shares the view model with the activity and
     * with other fragments of that activity, and it outlives fragment recreation.
     */
    private val viewModel: MeViewModel by activityViewModels()

    /**
     * Created on the first logout tap and then reused; the sign-out observer and onSignOutFailed
     * both dismiss this same instance.
     */
    var logoutDialog: LoadingDialogFragment? = null

    /**
     * Bundle key that onSaveInstanceState writes and onViewStateRestored reads back.
     */
    private val scrollKey = "ScrollY"

    /**
     * Built on the first Google sign-out and kept for later taps.
     */
    private var googleSignInClient: GoogleSignInClient? = null

    /**
     * Left uninitialized until the first Contact tap; that handler checks isInitialized before
     * using it.
     */
    private lateinit var mContactUsDialog: ContactUsDialog

    /**
     * Holds the Job returned by cleanCacheDelayed; each Clear Cache tap replaces the stored
     * reference.
     */
    private var cacheClearJob: Job? = null
    @JvmField var cleanCacheDialog: CleanCacheDialog? = null

    override fun setupViews() {
        refreshBadges()
        binding?.menuLocation?.setRightText(CityLocator.LocationStore.getDisplayCityName2())

        // The view model refresh runs alongside the local refreshUserInfo, which draws the cached
        // user right away so the counts do not wait on it.
        viewModel.refreshUserInfo()
        refreshUserInfo()

        // Collecting in the view lifecycle scope ties the cache-size text to this view;
        // launchWhenStarted pauses collection while the view is below STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.getSummaryFormattedSizeFlow()
                .collect {
                    binding?.menuClearCache?.setRightText(it)
                }
        }
        // The stored count is drawn first so the bell shows the last known value, then
        // checkNoticeCount asks the backend and redraws.
        drawNoticeCount()
        checkNoticeCount()
    }

    /** Asks the backend for the unread count (each time the tab is shown), stores it for the bell and draws it. */
    fun checkNoticeCount() {
        // Launched in the fragment's own scope, not the view's; drawNoticeCount only touches views
        // through binding?, so a late reply with no view is harmless.
        lifecycleScope.launch {
            // A read failure falls back to 0, so the request is still sent.
            val lastNoticeId = try { MMKV.defaultMMKV().decodeLong("last_notice_id") } catch (e: Exception) { 0L }
            // The block gets the backend reply; its unReadCount is stored first so
            // drawNoticeCount, which reads only MMKV, sees the new value.
            NewsApiProvider.collect(NewsApiProvider.asFlow { checkRemind(NoticeReq(lastNoticeId)) }) {
                MMKV.defaultMMKV().encode("unread_notice_count", it.unReadCount)
                drawNoticeCount()
            }
        }
    }

    /** Draws the bell's count as last stored under unread_notice_count. */
    fun drawNoticeCount() {
        // A failed read counts as 0, which hides the bell count.
        val readCount = try {
            MMKV.defaultMMKV().decodeLong("unread_notice_count")
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }

        // Worked values: 5 gives "5", 150 gives "99+", and 0 gives empty text.
        val noticeCount = if (readCount > 99) "99+" else readCount.toString()
        binding?.tvNoticeCount?.text = if (readCount > 0) noticeCount else ""
        // Only exactly zero hides the view; any other value leaves it visible.
        binding?.tvNoticeCount?.visibility = if (readCount == 0L) View.GONE else View.VISIBLE
    }

    override fun setupListeners() {
        // Observed with the fragment as owner; a value of 1 is a successful sign-out and anything
        // else goes to onSignOutFailed, and the loading dialog is dismissed first in both cases.
        viewModel.clearCacheResultLiveData.observe(this, Observer {
            logoutDialog?.dismiss()
            when (it) {
                1 -> {
                    // After success the stored third-party model is read again; if none can be
                    // read back, the host activity is finished, and the success toast is shown
                    // either way.
                    val model =
                        try {
                            val value =
                                MMKV.defaultMMKV().decodeString("third_auth_key") ?: ""
                            getGson().fromJson(
                                value,
                                ThirdAuthModel::class.java
                            )

                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                    if (model == null) {
                        requireActivity().finish()
                    }
                    NewsViewUtils.showTextToast(getString(R.string.App_Login_Sign_Out_Success))
                }
                else -> {
                    onSignOutFailed()
                }
            }
        })

        // Shown only when the host is a BaseActivity; with any other host the value is ignored.
        viewModel.showAnnounceDialog.observe(this) {
            (requireActivity() as? BaseActivity<*>)?.showAnnounceDialog(it)
        }

        // Recomputes all three badges from their current sources instead of trusting what is on
        // screen.
        viewModel.refreshMenu.observe(this) {
            refreshBadges()
        }

        viewModel.cacheCleaned.observe(this, ResultObserver(this, 0))
        viewModel.readNewsCount.observe(this, LiveDataObserver(this, 1))

        binding?.let {
            // The first tap stores the flag so the badge stays hidden for good, since
            // refreshBadges reads the same key; the settings screen opens on every tap, not only
            // the first.
            it.menuPreference.setDebouncedClickListener {
                val state = try {
                    MMKV.defaultMMKV().decodeBool("preference_red_brade_click", false)
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
                if (!state) {
                    try {
                        MMKV.defaultMMKV().encode(
                            "preference_red_brade_click", true
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    binding?.menuPreference?.setBadgeVisible(false)

                    // updateMeBadge is called only when the host is MainActivity.
                    if (requireActivity() is MainActivity) {
                        (requireActivity() as MainActivity).updateMeBadge()
                    }
                }
                PreferenceSettingsActivity.LAUNCHER.start(
                    activity,
                    "Me"
                )
            }

            // Clears the bell on screen only; unread_notice_count keeps its old value until
            // checkNoticeCount writes a new one.
            it.btnNotice.setDebouncedClickListener {
                binding?.tvNoticeCount?.text = ""
                binding?.tvNoticeCount?.visibility = View.GONE
                NoticeListActivity.launch(requireActivity(), "me")
            }

            it.menuVip.setDebouncedClickListener {
                VipActivity.start(activity, "Me")
            }
            it.menuFind.setDebouncedClickListener {
                // Each tracked tap logs the same event name twice, once through the tracker
                // instance and once through the static call with the application.
                if (!TextUtils.isEmpty("Me_FollowingMedia_Click")) {
                    AnalyticsTracker.instance.logEvent(
                        "Me_FollowingMedia_Click",
                        null
                    )
                    AnalyticsTracker.logEvent(NewsApplication.helper.application, "Me_FollowingMedia_Click", null)
                }
                DiscoveryMediaActivity.LAUNCHER.start(activity)
            }
            it.menuMyContent.setDebouncedClickListener {
                requireActivity().startActivity(
                    Intent(
                        requireActivity(),
                        MyContentActivity::class.java
                    )
                )
            }

            it.menuLocation.setDebouncedClickListener {
                LocationActivity.start(
                    requireActivity(),
                    2
                )
            }
            it.menuAbout.setDebouncedClickListener {
                startActivity(Intent(context, AboutActivity::class.java))
            }

            it.menuUpdate.setDebouncedClickListener {
                if (!TextUtils.isEmpty("Me_Update_Click")) {
                    AnalyticsTracker.instance.logEvent(
                        "Me_Update_Click",
                        null
                    )
                    AnalyticsTracker.logEvent(NewsApplication.helper.application, "Me_Update_Click", null)
                }
                // Both steps run only in MainActivity; isActiveSession is set before checkUpdate
                // is called.
                if (requireActivity() is MainActivity) {
                    (requireActivity() as MainActivity).isActiveSession = true
                    (requireActivity() as MainActivity).viewModel.checkUpdate()
                }
            }

            it.menuContact.setDebouncedClickListener {
                // One dialog instance is kept and shown again on later taps.
                if (!::mContactUsDialog.isInitialized) mContactUsDialog = ContactUsDialog()
                mContactUsDialog.showDialog(requireActivity().supportFragmentManager)
            }

            // Works like the preference tap, but after the first tap the badge comes from the real
            // permission state, not from the flag, so it stays visible while any permission is
            // missing.
            it.menuPermission.setDebouncedClickListener {
                val state = try {
                    MMKV.defaultMMKV().decodeBool("permission_red_brade_click", false)
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
                if (!state) {
                    try {
                        MMKV.defaultMMKV().encode(
                            "permission_red_brade_click", true
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    binding?.menuPermission?.setBadgeVisible(
                        !PermissionUtil.hasAllPermissions(
                            requireContext()
                        )
                    )

                    if (requireActivity() is MainActivity) {
                        (requireActivity() as MainActivity).updateMeBadge()
                    }
                }
                startActivity(Intent(
                    activity, PermissionManagerActivity::class.java
                ))
            }

            // The sign-in label and the avatar both lead to the same login check.
            it.loginLabel.setDebouncedClickListener {
                openLoginIfNeeded()
            }

            it.appIcon.setDebouncedClickListener {
                openLoginIfNeeded()
            }

            it.menuLogout.setDebouncedClickListener {
                // The loading dialog is shown before the provider is known; the observer or
                // onSignOutFailed dismisses it later.
                if (logoutDialog == null) logoutDialog = LoadingDialogFragment()
                logoutDialog?.let { it2 ->
                    it2.showDialog(requireActivity().supportFragmentManager)
                }

                // A failed read becomes an empty string and then goes through the same parse
                // below.
                val value = try {
                    MMKV.defaultMMKV().decodeString("third_auth_key") ?: ""
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                val model = try {
                    getGson().fromJson(
                        value,
                        ThirdAuthModel::class.java
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                // Type 2 signs out of Facebook and at once calls viewModel.signOut; type 3 waits
                // for the Google task. Any other type, or no model, starts no sign-out from this
                // tap.
                if (model != null) {
                    when (model.type) {
                        2 -> {
                            LoginManager.getInstance().logOut()
                            viewModel.signOut()
                        }
                        3 -> {
                            // The options are built on every Google sign-out but are used only
                            // when the client does not exist yet.
                            val gso =
                                GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                    .requestIdToken(getString(R.string.default_web_client_id))
                                    .requestEmail()
                                    .build()

                            if (googleSignInClient == null) googleSignInClient =
                                GoogleSignIn.getClient(
                                    requireActivity(),
                                    gso
                                )

                            // viewModel.signOut runs only after Google succeeds; cancel and
                            // failure both go to onSignOutFailed.
                            googleSignInClient?.signOut()
                                ?.addOnSuccessListener {
                                    viewModel.signOut()
                                }
                                ?.addOnCanceledListener {
                                    onSignOutFailed()
                                }
                                ?.addOnFailureListener {
                                    onSignOutFailed()
                                }
                        }
                    }
                }
            }

            it.menuOfflineNews.setDebouncedClickListener {
                if (!TextUtils.isEmpty("Me_OffLine_Click")) {
                    AnalyticsTracker.instance.logEvent(
                        "Me_OffLine_Click",
                        null
                    )
                    AnalyticsTracker.logEvent(NewsApplication.helper.application, "Me_OffLine_Click", null)
                }
                OfflineNewsActivity.start(
                    requireActivity(), "Me"
                )
            }
            it.menuBrowser.setDebouncedClickListener {
                if (!TextUtils.isEmpty("Me_ReadMode_Click")) {
                    AnalyticsTracker.instance.logEvent(
                        "Me_ReadMode_Click",
                        null
                    )
                    AnalyticsTracker.logEvent(NewsApplication.helper.application, "Me_ReadMode_Click", null)
                }
                startActivity(
                    Intent(
                        requireContext(),
                        BrowserModeActivity::class.java
                    )
                )
            }
            it.menuDayNight.let {
                // The stored flag picks the icon, title and switch state; a failed read counts as
                // light mode.
                val isDarkTheme = try {
                    MMKV.defaultMMKV().decodeBool("DAY_NIGHT_MODE", false)
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
                if (isDarkTheme) {
                    it.binding.menuIcon.setImageResource(R.drawable.icon_sleep)
                    it.binding.menuTitle.text =
                        it.context?.getString(R.string.App_Menu_DayNight) ?: ""
                } else {
                    it.binding.menuIcon.setImageResource(R.drawable.icon_day)
                    it.binding.menuTitle.text =
                        it.context?.getString(R.string.App_Menu_Day) ?: ""
                }
                // The switch is set before the listener is attached, so this starting value does
                // not reach DarkModeSwitchListener.
                it.binding.switchButton.isChecked = isDarkTheme

                it.binding.switchButton.setOnCheckedChangeListener(
                    DarkModeSwitchListener(it)
                )
            }
            it.layoutRead.setDebouncedClickListener {
                if (!TextUtils.isEmpty("Me_Read_Click")) {
                    AnalyticsTracker.instance.logEvent(
                        "Me_Read_Click",
                        null
                    )
                    AnalyticsTracker.logEvent(NewsApplication.helper.application, "Me_Read_Click", null)
                }
                startActivity(Intent(requireContext(), ReadNewsActivity::class.java))
            }

            it.layoutFollow.setDebouncedClickListener {
                if (!TextUtils.isEmpty("Me_Followed_Click")) {
                    AnalyticsTracker.instance.logEvent(
                        "Me_Followed_Click",
                        null
                    )
                    AnalyticsTracker.logEvent(NewsApplication.helper.application, "Me_Followed_Click", null)
                }
                FollowedMediaActivity.Launcher.start(
                    requireActivity(), "Me"
                )
            }

            it.layoutFavor.setDebouncedClickListener {
                if (!TextUtils.isEmpty("Me_Collection_Click")) {
                    AnalyticsTracker.instance.logEvent(
                        "Me_Collection_Click",
                        null
                    )
                    AnalyticsTracker.logEvent(NewsApplication.helper.application, "Me_Collection_Click", null)
                }
                startActivity(Intent(requireContext(), FavorNewsActivity::class.java))
            }

            it.menuClearCache.setDebouncedClickListener {
                if (!TextUtils.isEmpty("Me_CleanData_Click")) {
                    AnalyticsTracker.instance.logEvent(
                        "Me_CleanData_Click",
                        null
                    )
                    AnalyticsTracker.logEvent(NewsApplication.helper.application, "Me_CleanData_Click", null)
                }
                // The dialog is shown first, then the delayed clean starts and its Job is kept.
                if (cleanCacheDialog == null) cleanCacheDialog = CleanCacheDialog()
                cleanCacheDialog?.showDialog(requireActivity().supportFragmentManager)
                cacheClearJob = viewModel.cleanCacheDelayed()
            }
        }

        // When the bus is null no events are subscribed; Dispatchers.Main.immediate runs each
        // handler at once if it is already on the main thread.
        EventBusHolder.getEventBus()?.let {
            it.observeEvent<LocationModifyOpenEvent>(
                this,
                LocationModifyOpenEvent::class.java.name,
                Dispatchers.Main.immediate
            ) { event ->
                if (!event.isFromLocal)
                    refreshBadges()
            }
            it.observeEvent<AllPermissionOpenEvent>(
                this,
                AllPermissionOpenEvent::class.java.name,
                Dispatchers.Main.immediate
            ) {
                refreshBadges()
            }

            it.observeEvent<LocationEvent>(this, LocationEvent::class.java.name, Dispatchers.Main.immediate) {
                // Redraws the city text with the same call setupViews uses.
                binding?.menuLocation?.setRightText(CityLocator.LocationStore.getDisplayCityName2())
            }

            it.observeEvent<RefreshUserEvent>(
                this,
                RefreshUserEvent::class.java.name,
                Dispatchers.Main.immediate
            ) {
                // User refresh, favorite and follow events all lead to the same redraw of counts
                // and sign-in state.
                refreshUserInfo()
            }

            it.observeEvent<FavorNewsEvent>(
                this,
                FavorNewsEvent::class.java.name,
                Dispatchers.Main.immediate
            ) {
                refreshUserInfo()
            }

            it.observeEvent<FollowEvent>(
                this,
                FollowEvent::class.java.name,
                Dispatchers.Main.immediate
            ) {
                refreshUserInfo()
            }
        }
    }

    fun refreshUserInfo() {

        // The in-memory session user comes first; if it is missing, the user is parsed from
        // key_auth_model and written back to the session, even when that gives null.
        var user = UserSessionUtils.currentUser
        if (user == null) {
            val value = try {
                MMKV.defaultMMKV().decodeString("key_auth_model")
            } catch (e: Exception) {
                e.printStackTrace(); null
            }
            val authModel = try {
                getGson().fromJson(
                    value ?: "", AuthModel::class.java
                )
            } catch (e2: Exception) {
                e2.printStackTrace()
                null
            }
            user = authModel?.user
            UserSessionUtils.currentUser = user
        }
        // With no user, nothing here is redrawn and the views keep what they last showed.
        user?.let { currentUser ->
            binding?.let {
                it.followNum.text = currentUser.followCount.toString()
                it.favorNum.text = currentUser.favorCount.toString()

                // The stored third-party model, not the user, decides whether the signed-in layout
                // is used.
                val v = try {
                    MMKV.defaultMMKV().decodeString("third_auth_key") ?: ""
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                val model = try {
                    getGson().fromJson(
                        v, ThirdAuthModel::class.java
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }

                // No model gives the app logo, the sign-in text and hidden login views.
                if (model == null) {
                    it.appIcon.setImageResource(R.drawable.ic_logo)
                    it.loginLabel.text = getString(R.string.App_Me_Sign_in)
                    hideLoginViews()
                } else {
                    if (model.avatar != null) {
                        // Glide is bound to the application context, so the load does not follow
                        // this fragment's lifecycle.
                        com.bumptech.glide.Glide.with(NewsApplication.helper.application)
                            .load(
                                model.avatar
                            )
                            .placeholder(R.drawable.menu_icon_bg).into(it.appIcon)
                        it.thirdType.visibility = View.VISIBLE
                        // Type 2 shows the Facebook mark and type 3 the Google mark; other types
                        // make thirdType visible without setting an image.
                        when (model.type) {
                            2 -> {
                                it.thirdType.setImageResource(R.drawable.ic_facebook)
                            }
                            3 -> {
                                it.thirdType.setImageResource(R.drawable.ic_google)
                            }
                        }
                        it.menuLogout.visibility = View.VISIBLE
                        it.menuContact.setUnderLineHidden(false)
                    } else {
                        hideLoginViews()
                    }
                    // The name replaces the label only when it is not empty; otherwise the label
                    // keeps its earlier text.
                    if (!TextUtils.isEmpty(model.name)) it.loginLabel.text = model.name
                }
            }
        }
    }

    /**
     * isRapidRepeatTap() is checked on top of the debounced listener. The login screen opens only when
     * no third-party auth model is stored; otherwise the tap does nothing.
     */
    private fun openLoginIfNeeded() {
        if (!NewsViewUtils.isRapidRepeatTap()) {
            val model =
                try {
                    val value =
                        MMKV.defaultMMKV().decodeString("third_auth_key")
                            ?: ""
                    getGson().fromJson(
                        value,
                        ThirdAuthModel::class.java
                    )

                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            if (model == null) {
                activity?.let {
                    it.startActivity(
                        Intent(
                            it,
                            LoginActivity::class.java
                        )
                    )
                    // The custom transition is applied right after startActivity so it applies to
                    // this launch.
                    it.overridePendingTransition(
                        R.anim.translate_in_activity,
                        R.anim.translate_out_fix_activity
                    )
                }
            }
        }
    }

    /**
     * Used both when no model is stored and when the stored model has no avatar.
     */
    fun hideLoginViews() {
        binding?.thirdType?.visibility = View.GONE
        binding?.menuLogout?.visibility = View.GONE
        binding?.menuContact?.setUnderLineHidden(true)
    }

    /**
     * Reached from the sign-out observer's failure branch and from Google sign-out cancel or
     * failure.
     */
    fun onSignOutFailed() {
        logoutDialog?.dismiss()
        val message = getString(R.string.App_Login_Sign_Out_Fail)
        NewsViewUtils.showTextToast(message)
    }

    override fun onResume() {
        super.onResume()
        binding?.let {
            // When the flag is true the VIP dot is hidden; a failed read shows the dot.
            val hideVipMenuItem = try {
                MMKV.defaultMMKV().decodeBool("vip_activity_show", false)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            if (hideVipMenuItem) it.ivVipDot.visibility = View.GONE
            else it.ivVipDot.visibility = View.VISIBLE
        }
        binding?.let {
            // Only an explicit true counts as VIP, so a null power shows the 24dp not-subscribed
            // animation, while VIP uses 18dp.
            if (UserSessionUtils.getUserPower()?.isVip == true) {
                it.vipStatus.text = getString(R.string.App_Vip_Subscribe_Done)
                val params = it.vipLottie.layoutParams
                params.width = NewsViewUtils.dpToPx(18).toInt()
                params.height = NewsViewUtils.dpToPx(18).toInt()
                it.vipLottie.setAnimation(R.raw.json_vip)
            } else {
                it.vipStatus.text = getString(R.string.App_Vip_Subscribe)
                val params = it.vipLottie.layoutParams
                params.width = NewsViewUtils.dpToPx(24).toInt()
                params.height = NewsViewUtils.dpToPx(24).toInt()
                it.vipLottie.setAnimation(R.raw.json_vip_not_opened)
            }
            // Playback starts after whichever animation the branch set.
            it.vipLottie.playAnimation()
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the current scroll offset, or 0 when there is no view.
        outState.putInt(scrollKey, binding?.scrollView?.scrollY ?: 0)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // With no saved state or no stored key, DEFAULT_INDEX (0) scrolls to the top.
        val scrollY = savedInstanceState?.getInt(scrollKey, DEFAULT_INDEX) ?: DEFAULT_INDEX
        binding?.let {
            // The day/night switch is refreshed, then the saved offset is restored on the scroll
            // view.
            it.menuDayNight.refreshDayNightSwitch()
            it.scrollView.scrollTo(0, scrollY)
        }
        binding?.let {
            it.menuDayNight.refreshDayNightSwitch()
        }
    }

    fun refreshBadges() {
        // The location badge stays on until CityLocator reports that the location was changed from
        // this tab.
        binding?.menuLocation?.setBadgeVisible(!CityLocator.LocationStore.isOpenModifiedFromMy())
        binding?.menuPreference?.setBadgeVisible(
            !try {
                MMKV.defaultMMKV().decodeBool("preference_red_brade_click", false)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        )
        // requireContext throws if the fragment is detached, so this is only safe to call while
        // attached.
        binding?.menuPermission?.setBadgeVisible(!PermissionUtil.hasAllPermissions(requireContext()))
    }

    companion object {
        /**
         * Scroll offset used when no saved offset is available.
         */
        const val DEFAULT_INDEX = 0
    }

}
