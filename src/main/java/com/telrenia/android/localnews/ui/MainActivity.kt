/*
 * Hosts the three bottom-bar tabs (home news, local news and me) as fragments in one container,
 * switching between them by hiding and showing rather than replacing. It also routes every
 * incoming intent (launcher shortcuts, push and notification extras, deep links) to the matching
 * screen, and gathers the start-up dialogs into the process-wide DialogQueue. initViews attaches
 * the fragments, selects a tab from the bean saved before recreation, then passes the launch
 * intent through onNewIntent. initData wires event-bus and LiveData observers back into this
 * activity. A version answer goes to checkVersion, then prepareDialogs, then DialogQueue.showNext,
 * and onPause and onResume turn the queue off and on. The shared state is currentTag, restoreBean,
 * newId, dialogShown and allowGuide, which the tab, intent and dialog code all read and write.
 */
package com.telrenia.android.localnews.ui

import qe.LocalNewsFragment
import android.accounts.AccountManager
import android.animation.ValueAnimator
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.activity.result.ActivityResultLauncher
import com.applovin.exoplayer2.a.c0_2
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.play.core.appupdate.AppUpdateManager
import analytics.AnalyticsTracker
import app.runtime.AppContextHolder
import ui.base.BaseBindingActivity
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.DayNightEvent
import com.telrenia.android.localnews.core.eventbus.ForyouFirstPageNewsEvent
import com.telrenia.android.localnews.core.eventbus.LoadDeepLink
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.core.eventbus.LocationModifyOpenEvent
import com.telrenia.android.localnews.core.eventbus.NewLocalNewsEvent
import com.telrenia.android.localnews.core.eventbus.RecommendNewsEvent
import com.telrenia.android.localnews.core.eventbus.RefreshEndEvent
import com.telrenia.android.localnews.core.eventbus.RefreshResetEvent
import com.telrenia.android.localnews.core.eventbus.SubscribeEvent
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.MainRestoreBean
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.event.EmailClickActionEvent
import com.telrenia.android.localnews.network.rsp.UpdateVersion
import com.telrenia.android.localnews.network.rsp.VersionResp
import com.telrenia.android.localnews.service.NotificationService
import com.telrenia.android.localnews.ui.home.NoticeListActivity
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity
import com.telrenia.android.localnews.ui.news.offline.OfflineNewsActivity
import com.telrenia.android.localnews.ui.splash.NewGuideLocationActivity
import com.tencent.mmkv.MMKV
import databinding.ActivityMainBinding
import app.binding.DialogUpdateBinding as UpdateDialogBinding
import app.news.detail.DeepLinkNewsPop
import app.news.detail.RecommendNewsPop as HotWordPop
import app.newsdetail2.NewsDetailNavigator
import app.dialog.ViewBindingFragment as DeepLinkNewsDialog
import app.dialog.BlankDialog as HotWordDialog
import dialog.InstallDialog
import app.dialog.LocationGuideDialog
import app.dialog.LocationPermissionDialog
import app.dialog.NotificationPermissionDialog
import app.dialog.NotificationPermissionDialog2
import app.dialog.ScoreDialog
import app.dialog.UpdateDialog
import eventbus.EventBus
import eventbus.EventBusHolder
import app.home.HomeFragment
import app.home.MeFragment
import app.home.NewsViewModel
import json.JsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.media.NewsMediaRequestTask
import app.location2.CityLocator
import observers.DayNightHandler
import observers.InstallStateListener
import observers.ToggleCallback as DeepLinkNewsCallback
import observers.ForyouEventHandler
import observers.LiveDataObserver as HomeTabObserver
import observers.ActivityObserver as HotWordObserver
import observers.LoadDeepLinkHandler
import observers.LocationModifyCallback
import observers.LocationPermissionCallback
import main.MainTabGuide
import observers.NewLocalNewsCallback
import observers.NewsObserver as ParamsObserver
import observers.RecommendEventCallback
import observers.RefreshEndCallback
import observers.RefreshResetHandler
import observers.SpinnerAnimatorListener
import observers.SubscribeEventCallback
import observers.SwitchNavBottomHandler
import observers.DispatchingObserver as UserProfileObserver
import observers.ResultObserver as VersionObserver
import prefs.ListPrefs
import tracker.AppActivityTracker
import app.utils.AnalyticsLogger
import app.settings.AppSettings
import app.utils.DialogQueue
import app.utils.DateUtils
import app.utils.NewsViewUtils
import app.utils.PermissionUtil
import app.utils.UpEventUtils
import widget.RotateIconDrawable
import java.lang.ref.SoftReference
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * The layout comes from createBinding, and every view access below goes through that binding's
 * bottomBar and nav_host_container.
 */
class MainActivity : BaseBindingActivity<ActivityMainBinding>() {
    /**
     * Holds the tab saved by onSaveInstanceState, and is non-null only while initViews runs; it is
     * cleared at the end of initViews. While it is set, onNewIntent skips intent routing, and
     * navigateTo takes its isEventReport flag from it.
     */
    var restoreBean: MainRestoreBean? = null
    var resultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Created by prepareDialogs only while "grade_view" is false and "show_guide_review" is true;
     * in every other case it is set back to null, so no review prompt is queued.
     */
    var reviewFragment: ScoreDialog? = null
    /**
     * Starts true and is switched off whenever an intent or deep link opens another screen.
     * prepareDialogs then never picks the full-screen notification guide and falls back to the
     * bottom guide.
     */
    var allowGuide = true

    /**
     * Built or refreshed by checkVersion; prepareDialogs queues it after the two notification
     * guides.
     */
    var updateDialog: UpdateDialog? = null
    /**
     * Reset to false in onPause. While it is true, prepareDialogs returns at once and checkVersion
     * shows a new update dialog directly instead of queueing it.
     */
    var dialogShown: Boolean = false
    /** Set by Me → Check for updates, so the answer shows the latest-version toast and offers an ignored version. */
    @JvmField
    var isActiveSession: Boolean = false

    /**
     * Created lazily by showInstallDialog and reused on later calls.
     */
    var installDialog: InstallDialog? = null
    /** Install-state listener of the in-app update; ResultObserver registers it once. */
    var guideDialog: InstallStateListener? = null

    /**
     * Matched against the request code in onActivityResult, together with RESULT_OK.
     */
    val accountRequestCode = 1111
    /**
     * prepareDialogs keeps at most one of each guide, and creates the bottom guide only while both
     * fields are null. Both are cleared once notifications are enabled.
     */
    var fullScreenGuideDialog: NotificationPermissionDialog2? = null
    var bottomGuideDialog: NotificationPermissionDialog? = null

    /**
     * The three tab fragments are assigned in initViews. If that step throws, they stay
     * uninitialised and navigateTo returns false from its catch.
     */
    lateinit var newsFragment: HomeFragment
    lateinit var localFragment: LocalNewsFragment
    lateinit var meFragment: MeFragment
    /**
     * Class name of the visible tab fragment. It selects which bottom-bar item updateRefreshIcon
     * changes (home gives index 0, anything else index 1), and onSaveInstanceState stores it.
     */
    var currentTag: String = HomeFragment::class.java.name
    val viewModel: NewsViewModel by viewModels()

    var bannerAd: AppUpdateManager? = null
    /**
     * Read by onActivityResult when the update screen comes back cancelled.
     */
    var versionResp: VersionResp? = null
    /**
     * Set by updateMeBadge to true when the app lacks location permission.
     */
    var notificationDisabled = false
    var backPressCount = 0

    var refreshDrawable: RotateIconDrawable? = null
    /**
     * Created on the first animated call to updateRefreshIcon as a 0 to 360 value over 600 ms. It
     * is shared by both tabs, so updateLocalTab or updateHomeTab cancels it whichever item it
     * spins on.
     */
    var refreshAnimator: ValueAnimator? = null
    /**
     * Id of the news last opened from a notification or deep link. prepareDialogs compares the
     * pending deep-link id with it, so news already opened is not offered again. openDeepLink can
     * set it to null.
     */
    var newId: Long? = 0L
    var mainTabGuide: MainTabGuide? = null
    var deepLinkNewsDialog: DeepLinkNewsDialog? = null
    var deepLinkNewsPop: DeepLinkNewsPop? = null
    var hotWordDialog: HotWordDialog? = null
    var hotWordPop: HotWordPop? = null
    var secondHotWordDialog: HotWordDialog? = null
    var secondHotWordPop: HotWordPop? = null

    /**
     * Registered only when the location prompt has not yet been marked as shown at initViews time;
     * otherwise it stays null and the launch call in checkLocationPermission does nothing.
     */
    var permissionLauncher: ActivityResultLauncher<String>? = null

    /**
     * Time of the last refresh started from the tab icon; updateRefreshIcon ignores repeats within
     * 700 ms of it.
     */
    var lastRefreshTime: Long = 0
    /**
     * On the first onResume, neither the location guide activity nor the config refresh runs.
     */
    var isFirstResume = true
    /**
     * True from onPause until onResume ends; meanwhile navigateTo skips the local and home show
     * logging.
     */
    var isPaused = false
    var markedLogin = false

    /**
     * Builds intents to NotifySplashActivity that carry the extras onNewIntent later reads, and
     * tells notification intents apart by their "intent_param_from" code.
     */
    companion object IntentHelper {
        @JvmField
        val intentHelper = IntentHelper

        /**
         * Same as createNewsIntent, under a second name.
         */
        fun buildIntent(from: Int, news: News?, pushId: Int): Intent = createNewsIntent(from, news, pushId)

        /** True once the user has chosen news interests; the splash sends a first run without any to the guide. */
        fun hasInterest(intent: Intent?): Boolean =
            // The user's own choice, not the fallback 801 that getPreferenceCategoryIds fills in.
            app.news.paragraph.UserSessionUtils.getCurrentUser()?.preferenceCategories.orEmpty().any { it != 801 }

        /**
         * Set once initData has subscribed. It lives in the companion, so it stays true for the
         * whole process after this activity is destroyed.
         */
        var eventsRegistered = false

        /**
         * Marks the intent with source 11, push id 10003 and jump_page "4", which onNewIntent
         * routes to NoticeListActivity. Each pair then becomes a string extra, so a later pair
         * with the same key overwrites an earlier one, and a pair named like a fixed extra
         * replaces it.
         */
        fun createNoticeListIntent(list: List<Pair<String, String>>): Intent {
            return Intent(
                NewsApplication.getApp(),
                NotifySplashActivity::class.java
            ).apply {
                putExtra("intent_param_from", 11)
                putExtra("intent_key_push_id", 10003)
                putExtra("jump_page", "4")
                if (!list.isEmpty()) {
                    for (element in list) {
                        putExtra(element.first, element.second)
                    }
                }
            }
        }

        /**
         * With a null news only the source and push id are set. onNewIntent then reads news id 0,
         * so sources 3, 4, 10 and 12 return early, and source 2 only sends its refresh broadcast.
         */
        fun createNewsIntent(from: Int, news: News?, pushId: Int): Intent {
            return Intent(
                NewsApplication.getApp(),
                NotifySplashActivity::class.java
            ).apply {
                putExtra("intent_param_from", from)
                putExtra("intent_key_push_id", pushId)
                if (news != null) {
                    putExtra("intent_key_push_group", news.pushGroup)
                    putExtra("intent_param_news", news.id)
                    putExtra("intent_param_news_id", news.newsId)
                }
            }
        }

        /**
         * Sources 1 to 10, 12 and 13 count as notification intents. Source 11 (the notice list), a
         * missing extra (read as -1) and a null intent give false. For example, from 9 is true and
         * from 11 is false.
         */
        fun isNotificationIntent(intent: Intent?): Boolean {
            return when (intent?.getIntExtra("intent_param_from", -1)) {
                2, 3, 4, 7, 5, 6, 1, 8 -> true
                9, 10, 13, 12 -> true
                else -> false
            }
        }
    }

    override fun createBinding(container: ViewGroup?): ActivityMainBinding {
        // attachToParent is false; the base class places the root view itself.
        return ActivityMainBinding.inflate(layoutInflater, container, false)
    }

    /**
     * The order matters. The saved tab is read first, then fragments are attached and a tab is
     * selected, then the launch intent is routed while restoreBean still blocks routing for a
     * restored start. Only after that is the saved bean deleted and data loaded.
     */
    override fun initViews() {
        val application = application
        val appContextHolder = AppContextHolder.getInstance()
        // Publishes a soft reference to the application and this activity as the current one on
        // the shared holder.
        appContextHolder.applicationRef = SoftReference(application)
        AppContextHolder.getInstance().currentActivity = this
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->

            }
        // A missing key decodes to "", which Gson turns into null. A parse failure is caught and
        // also gives null, so both cases count as a fresh start.
        restoreBean = try {
            val json = try {
                MMKV.defaultMMKV().decodeString("restore_main_bean") ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            JsonUtils.getGson()
                .fromJson(json, MainRestoreBean::class.java)

        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        restoreBean.toString()
        // Retention events and the Home_Show source are logged only on a fresh start, not after
        // recreation.
        if (restoreBean == null) {
            val cachedTime = AppSettings.firstInstallTime
            val installTime: Long
            // The install time comes from AppSettings, then from MMKV "appfirstinstalltime", then
            // from PackageManager. A failed lookup stores -1, which is non-zero and is therefore
            // reused on later starts.
            if (cachedTime != null && 0L != cachedTime) {
                installTime = AppSettings.firstInstallTime!!
            } else {
                val context = NewsApplication.getApp().applicationContext
                val savedTime = try {
                    MMKV.defaultMMKV().decodeLong("appfirstinstalltime")
                } catch (e: Exception) {
                    e.printStackTrace()
                    0L
                }
                if (0L == savedTime) {
                    var firstInstallTime = -1L
                    try {
                        firstInstallTime = context.packageManager
                            .getPackageInfo(context.packageName, 0).firstInstallTime
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                    AppSettings.firstInstallTime = firstInstallTime
                    try {
                        MMKV.defaultMMKV().encode("appfirstinstalltime", firstInstallTime)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    AppSettings.firstInstallTime = savedTime
                }
                installTime = AppSettings.firstInstallTime!!
            }
            // Days since install, counting today as a full day
            val calendar = Calendar.getInstance()
            calendar.time = Date()
            calendar.set(Calendar.HOUR_OF_DAY, 23)
            calendar.set(Calendar.MINUTE, 59)
            calendar.set(Calendar.SECOND, 59)
            // End of today minus the install time, in whole days, plus one. Installed at 10:00
            // today gives 0 + 1 = 1; the next day gives 1 + 1 = 2, which triggers the day-2 event.
            val dayCount = ((calendar.timeInMillis - installTime) / 86400000L).toInt() + 1
            // Day 2, 3 and 7 events each fire once, guarded by their own MMKV flag that is set
            // after logging to AppsFlyer and analytics. No other day count logs anything, so a
            // user who skips day 3 never gets that event.
            if (2 == dayCount) {
                if (false == try {
                        MMKV.defaultMMKV().decodeBool("user_day2_active", false)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }) {
                    val context = NewsApplication.getApp().applicationContext
                    val data = hashMapOf<String, Any>()
                    AppsFlyerLib.getInstance().logEvent(context, "user_day2_active", data)
                    AnalyticsLogger.logEvent("user_day2_active", null)
                    try {
                        MMKV.defaultMMKV().encode("user_day2_active", true)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else if (3 == dayCount) {
                if (false == try {
                        MMKV.defaultMMKV().decodeBool("user_day3_active", false)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }) {
                    val context = NewsApplication.getApp().applicationContext
                    val data = hashMapOf<String, Any>()
                    AppsFlyerLib.getInstance().logEvent(context, "user_day3_active", data)
                    AnalyticsLogger.logEvent("user_day3_active", null)
                    try {
                        MMKV.defaultMMKV().encode("user_day3_active", true)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else if (7 == dayCount) {
                if (false == try {
                        MMKV.defaultMMKV().decodeBool("user_day7_active", false)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }) {
                    val context = NewsApplication.getApp().applicationContext
                    val data = hashMapOf<String, Any>()
                    AppsFlyerLib.getInstance().logEvent(context, "user_day7_active", data)
                    AnalyticsLogger.logEvent("user_day7_active", null)
                    try {
                        MMKV.defaultMMKV().encode("user_day7_active", true)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // A missing key decodes to 0, which logs "Common"; only a value of exactly 1 logs
            // "NewUserGuid".
            val bootTime = try {
                MMKV.defaultMMKV().decodeInt("boot_time")
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
            if (1 == bootTime) {
                UpEventUtils.trackSubBehavior("Home_Show", "From", "NewUserGuid")
            } else {
                UpEventUtils.trackSubBehavior("Home_Show", "From", "Common")
            }
        }
        try {
            // Fragments the FragmentManager recreated after recreation are found by their
            // class-name tag and reused instead of being added a second time.
            val local =
                supportFragmentManager.findFragmentByTag(LocalNewsFragment::class.java.name)
            if (local != null && local is LocalNewsFragment) {
                this.localFragment = local
            } else {
                this.localFragment = LocalNewsFragment()
                supportFragmentManager.beginTransaction().add(
                    R.id.nav_host_container, localFragment,
                    LocalNewsFragment::class.java.name
                ).commit()
            }
            val me = supportFragmentManager.findFragmentByTag(MeFragment::class.java.name)
            if (me != null && me is MeFragment) {
                this.meFragment = me
            } else {
                this.meFragment = MeFragment()
                supportFragmentManager.beginTransaction().add(
                    R.id.nav_host_container, meFragment,
                    MeFragment::class.java.name
                ).commit()
            }

            // A restored news fragment is dropped and created again
            var nav = supportFragmentManager.findFragmentByTag(HomeFragment::class.java.name)
            if (restoreBean != null) {
                if (nav != null) {
                    supportFragmentManager.beginTransaction().remove(nav).commit()
                }
                nav = null
            }
            if (nav != null && nav is HomeFragment) {
                this.newsFragment = nav
            } else {
                this.newsFragment = HomeFragment()
                supportFragmentManager.beginTransaction().add(
                    R.id.nav_host_container,
                    newsFragment,
                    HomeFragment::class.java.name
                ).commit()
            }
            // The hide and show transaction commits after the add transactions, so the just-added
            // fragments exist when it runs. With no saved bean or an unknown tag, the news tab is
            // selected.
            when (restoreBean?.currentTag) {
                HomeFragment::class.java.name -> {
                    navigateTo(R.id.navigation_news)
                }
                LocalNewsFragment::class.java.name -> {
                    navigateTo(R.id.navigation_local)
                }
                MeFragment::class.java.name -> {
                    navigateTo(R.id.navigation_me)
                }
                else -> {
                    navigateTo(R.id.navigation_news)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The notification service is started only while notifications are enabled.
        if (PermissionUtil.isNotificationEnabled(this)) {
            NotificationService.startIfNeeded(applicationContext)
        }
        // The local media table (search, discover, followed) is synced at most once a day.
        NewsMediaRequestTask.run()
        supportFragmentManager.setFragmentResultListener(
            "install_dialog_request_key",
            this
        ) { _, _ ->

        }
        updateMeBadge()

        // Returning false from navigateTo keeps the bottom bar from marking an unknown item as
        // selected.
        binding.bottomBar.setOnItemSelectedListener { item ->
            navigateTo(item.itemId)
        }

        // A launch intent marked with source 1 is changed to -1 so that routing it does not call
        // refreshNews. It then goes to the launcher, deep-link or DDL branch instead.
        if (1 == intent.getIntExtra("intent_param_from", -1)) {
            intent.putExtra("intent_param_from", -1)
        }
        // The launch intent gets the same routing as later intents. After a recreation restoreBean
        // is still set here, so only the refresh and hot-word checks at the end of onNewIntent
        // run.
        onNewIntent(intent)
        if (false == try {
                MMKV.defaultMMKV().decodeBool("location_permisson_key", false)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }) {
            permissionLauncher = this.registerForActivityResult(
                ActivityResultContracts.RequestPermission()
            ) {
                c0_2(this, 3).onActivityResult(it)
            }
        }
        // Removing the saved bean lets the next onSaveInstanceState write the current tab, and
        // nulling the field lets later onNewIntent calls route their intents.
        try {
            MMKV.defaultMMKV()
                .removeValueForKey("restore_main_bean")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        restoreBean = null
        viewModel.loadData()
    }

    /**
     * Each handler receives this activity, and all run on Dispatchers.Main.immediate, so they
     * execute on the main thread without re-dispatch when already on it. If EventBusHolder returns
     * null, those subscriptions are skipped.
     */
    override fun initData() {
        val foryouHandler =
            ForyouEventHandler(this)
        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this,
            ForyouFirstPageNewsEvent::class.java.name,
            Dispatchers.Main.immediate,
            foryouHandler
        )
        val recommendHandler =
            RecommendEventCallback(this)
        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this,
            RecommendNewsEvent::class.java.name,
            Dispatchers.Main.immediate,
            recommendHandler
        )
        // LiveData observers are bound to this activity's lifecycle, so they stop receiving values
        // once it is destroyed.
        viewModel.navigateHomeTab.observe(this, HomeTabObserver(this, 0))
        viewModel.userProfileLiveData.observe(this, UserProfileObserver(this, 0))
        val subEvent =
            SubscribeEventCallback(this)
        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this, SubscribeEvent::class.java.name,
            Dispatchers.Main.immediate, subEvent
        )
        val newLocal =
            NewLocalNewsCallback(this)
        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this, NewLocalNewsEvent::class.java.name,
            Dispatchers.Main.immediate, newLocal
        )
        val refreshLoc =
            LocationModifyCallback(this)
        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this, LocationModifyOpenEvent::class.java.name,
            Dispatchers.Main.immediate, refreshLoc
        )
        val locPerm =
            LocationPermissionCallback(this)
        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this, LocationEvent::class.java.name, Dispatchers.Main.immediate, locPerm
        )
        val refreshEnd =
            RefreshEndCallback(this)
        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this, RefreshEndEvent::class.java.name, Dispatchers.Main.immediate,
            refreshEnd
        )
        val refreshReset =
            RefreshResetHandler(this)
        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this, RefreshResetEvent::class.java.name, Dispatchers.Main.immediate,
            refreshReset
        )
        val navBottomHandler =
            SwitchNavBottomHandler(this)
        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this, SwitchNavBottomEvent::class.java.name, Dispatchers.Main.immediate,
            navBottomHandler
        )
        val deepLinkHandler =
            LoadDeepLinkHandler(this)
        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this, LoadDeepLink::class.java.name, Dispatchers.Main.immediate,
            deepLinkHandler
        )
        eventsRegistered = true

        val dayNightHandler =
            DayNightHandler(this)
        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this, DayNightEvent::class.java.name, Dispatchers.Main.immediate,
            dayNightHandler
        )
        viewModel.versionLiveData.observe(this, VersionObserver(this, 0))
        viewModel.hotWordMixLiveData.observe(this, HotWordObserver(this, 0))
        viewModel.newsDetailLiveData.observe(this, ParamsObserver(this, 0))
    }

    /**
     * Returns true only for the three tab ids when no exception occurs; any other id, or a failure
     * such as uninitialised fragments, returns false. eventRecordFrom is true unless a saved bean
     * during initViews says otherwise.
     */
    fun navigateTo(menuItemId: Int): Boolean {
        var selected = false
        try {
            val eventRecordFrom = this.restoreBean?.isEventReport() ?: true
            when (menuItemId) {
                R.id.navigation_local -> {
                    // Each branch hides the other two fragments and shows its own in a single
                    // commit, so exactly one tab is visible.
                    supportFragmentManager.beginTransaction()
                        .hide(newsFragment)
                        .hide(meFragment)
                        .show(localFragment)
                        .commit()
                    // logLocalShow is skipped while the activity is paused, for example when a
                    // restored tab is applied before resume.
                    if (!isPaused && eventRecordFrom) {
                        localFragment.logLocalShow()
                    }
                    // Opening the local tab always hides its badge.
                    binding.bottomBar.getOrCreateBadge(R.id.navigation_local).setVisible(false)
                    applyStatusBar(this, ContextCompat.getColor(this, R.color.c1))
                    // currentTag still names the previous tab here. Selecting local again while
                    // its refresh is incomplete keeps or restarts the spinner. Coming from another
                    // tab marks the news item (from Home) or the local item (from Me); updateLocalTab
                    // here and updateHomeTab below put their icons and titles back.
                    if (LocalNewsFragment::class.java.name == currentTag) {
                        val refreshState = localFragment.refreshState
                        if (refreshState != null && !refreshState.isCompleted) {
                            updateRefreshIcon(true, -1)
                        }
                    } else {
                        updateRefreshIcon(false, 0)
                        updateLocalTab()
                    }
                    // Each selection restamps the local fragment's show time and whether it should
                    // report.
                    localFragment.apply {
                        this.showTime = System.currentTimeMillis()
                        this.isEventReport = eventRecordFrom
                    }
                    // The home fragment's current tab is paused only when leaving home with
                    // reporting on.
                    if (currentTag == HomeFragment::class.java.name && eventRecordFrom) {
                        newsFragment.pauseCurrentTab()
                    }

                    currentTag = LocalNewsFragment::class.java.name
                    updateHomeTab()
                    // Runs on every selection of the local tab; MMKV flags inside decide whether
                    // any prompt appears.
                    checkLocationPermission()
                }
                R.id.navigation_me -> {
                    supportFragmentManager.beginTransaction()
                        .hide(localFragment)
                        .hide(newsFragment)
                        .show(meFragment)
                        .commit()
                    // Me has no refresh icon, so both tab items are put back to their normal icon
                    // and title.
                    applyStatusBar(this, ContextCompat.getColor(this, R.color.c1_1))
                    if (currentTag == HomeFragment::class.java.name && eventRecordFrom) {
                        newsFragment.pauseCurrentTab()
                    }
                    // Leaving the local tab ends its show session and turns off its reporting
                    // until it is selected again.
                    if (currentTag == LocalNewsFragment::class.java.name && eventRecordFrom) {
                        localFragment.apply {
                            reportShowEnd()
                            isEventReport = false
                        }
                    }
                    currentTag = MeFragment::class.java.name
                    meFragment.refreshUserInfo()
                    meFragment.checkNoticeCount()
                    updateHomeTab()
                    updateLocalTab()
                    // Logs Me_Show both to AnalyticsTracker and to Firebase when reporting is on.
                    if (eventRecordFrom && !TextUtils.isEmpty("Me_Show")) {
                        AnalyticsTracker.logEvent("Me_Show", null)
                        val app = NewsApplication.Companion
                        app.getApp()
                        if (!TextUtils.isEmpty("Me_Show")) {
                            FirebaseAnalytics.getInstance(app.getApp())
                                .logEvent("Me_Show", null)
                        }
                    }
                }
                R.id.navigation_news -> {
                    supportFragmentManager.beginTransaction()
                        .hide(localFragment)
                        .hide(meFragment)
                        .show(newsFragment)
                        .commit()
                    // Show tracking and the first load run only while the activity is resumed and
                    // reporting is on.
                    if (!isPaused && eventRecordFrom) {
                        newsFragment.trackTabShow()
                        newsFragment.loadIfNeeded()
                    }
                    applyStatusBar(this, ContextCompat.getColor(this, R.color.c1))
                    // Reselecting home with content already loaded calls updateRefreshIcon with
                    // state -1, which spins and refreshes (at most once per 700 ms). Arriving from
                    // another tab passes state 0 instead.
                    if (currentTag == HomeFragment::class.java.name) {
                        if (newsFragment.hasLoadedContent()) {
                            this.updateRefreshIcon(true, -1)
                        }
                    } else {
                        this.updateRefreshIcon(false, 0)
                    }
                    newsFragment.markCurrentTabVisible(eventRecordFrom)
                    // Leaving the local tab ends its show session, as in the me branch.
                    if (currentTag == LocalNewsFragment::class.java.name) {
                        localFragment.apply {
                            reportShowEnd()
                            isEventReport = false
                        }
                    }
                    currentTag = HomeFragment::class.java.name
                    // updateRefreshIcon above ran while currentTag still named the previous tab,
                    // so it changed item 1; this call puts the local item back.
                    updateLocalTab()
                }
                else -> {
                    return selected
                }
            }
            selected = true
        } catch (e: Exception) {
        }
        return selected
    }

    fun loadDeepLinkNews() {
        val tempNews = try {
            val json = try {
                MMKV.defaultMMKV().decodeString("deep_link_news") ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            JsonUtils.getGson().fromJson(json, News::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        if (tempNews != null) {
            tempNews.id
            newId
        }
    }

    /**
     * The first time the local tab is opened without coarse location, a permission dialog is
     * shown. Open asks the system, close falls back to the guide, and the shown flag is saved so
     * this happens once. On any other call, the location guide appears until
     * "permission_guide_location_show" is true.
     */
    fun checkLocationPermission() {
        if (false == try {
                MMKV.defaultMMKV().decodeBool("location_permisson_key", false)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }) {

            // If the flag is false but permission is already granted, the permission dialog is
            // skipped and the guide check below still runs.
            if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(
                    applicationContext,
                    "android.permission.ACCESS_COARSE_LOCATION"
                )
            ) {
                LocationPermissionDialog().apply {
                    onOpenClick = {
                        permissionLauncher?.launch("android.permission.ACCESS_COARSE_LOCATION")
                    }
                    onCloseClick = {
                        LocationGuideDialog().showDialog(supportFragmentManager)
                    }
                    fromSource = "Local"
                    showDialog(supportFragmentManager)
                }
                try {
                    MMKV.defaultMMKV().encode("location_permisson_key", true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            }
        }
        if (false == try {
                MMKV.defaultMMKV().decodeBool("permission_guide_location_show", false)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }) {
            LocationGuideDialog().showDialog(supportFragmentManager)
        }
    }

    /**
     * Does nothing while finishing, reuses one dialog instance, and logs the show event through
     * both AnalyticsTracker overloads before showing.
     */
    fun showInstallDialog() {
        if (isFinishing) {
            return
        }
        if (installDialog == null) {
            installDialog = InstallDialog()
        }
        if (installDialog == null) {
            return
        }

        if (!TextUtils.isEmpty("Sum_UpdateInstallPush_Show")) {
            AnalyticsTracker.logEvent("Sum_UpdateInstallPush_Show", null)
            val app = NewsApplication.Companion
            app.getApp()
            if (!TextUtils.isEmpty("Sum_UpdateInstallPush_Show")) {
                AnalyticsTracker.logEvent(
                    app, "Sum_UpdateInstallPush_Show", null
                )
            }
        }

        installDialog?.show(supportFragmentManager)
    }

    // Collects the dialogs to show on the home screen into the dialog queue
    fun prepareDialogs() {

        // Once dialogs count as shown, nothing is rebuilt until onPause resets the flag.
        if (dialogShown) {
            return
        }

        // The guide day is checked with notifications still off. Values 1 or 2, with allowGuide
        // on, prefer the full-screen guide if it has not been shown today, else the bottom guide.
        // Any other value, or allowGuide off, offers only the bottom guide, and it too at most
        // once per formatted day.
        if (!PermissionUtil.isNotificationEnabled(this)) {
            val guideType = DateUtils.getPermissionGuideDay()
            if (1 != guideType && 2 != guideType) {
                val bottomGuideDate: String = try {
                    MMKV.defaultMMKV()
                        .decodeString("bottom_permission_guide_notice_show") ?: ""
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                // Example: if the bottom guide's stored date equals today's formatted date, no
                // bottom guide is created; the same applies when a full-screen guide already
                // exists.
                if (bottomGuideDate != DateUtils.formatDate(System.currentTimeMillis())
                    && bottomGuideDialog == null && fullScreenGuideDialog == null
                ) {
                    bottomGuideDialog = NotificationPermissionDialog()
                }
            } else if (allowGuide) {
                val lastGuideDate: String = try {
                    MMKV.defaultMMKV()
                        .decodeString("full_srreen_permission_guide_notice_show") ?: ""
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                if (lastGuideDate != DateUtils.formatDate(System.currentTimeMillis())
                    && fullScreenGuideDialog == null
                ) {
                    fullScreenGuideDialog = NotificationPermissionDialog2()
                } else {
                    val bottomGuideDate: String = try {
                        MMKV.defaultMMKV()
                            .decodeString("bottom_permission_guide_notice_show") ?: ""
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                    if (bottomGuideDate != DateUtils.formatDate(System.currentTimeMillis())
                        && bottomGuideDialog == null && fullScreenGuideDialog == null
                    ) {
                        bottomGuideDialog = NotificationPermissionDialog()
                    }
                }
            } else {
                val bottomGuideDate: String = try {
                    MMKV.defaultMMKV()
                        .decodeString("bottom_permission_guide_notice_show") ?: ""
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                if (bottomGuideDate != DateUtils.formatDate(System.currentTimeMillis())
                    && bottomGuideDialog == null && fullScreenGuideDialog == null
                ) {
                    bottomGuideDialog = NotificationPermissionDialog()
                }
            }
        } else {
            bottomGuideDialog = null
            fullScreenGuideDialog = null
        }

        // The review prompt needs "grade_view" false and "show_guide_review" true; otherwise the
        // field is cleared so nothing is queued.
        if (false == try {
                MMKV.defaultMMKV().decodeBool("grade_view", false)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }) {
            if (true == try {
                    MMKV.defaultMMKV().decodeBool("show_guide_review", false)
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }) {
                if (reviewFragment == null) {
                    reviewFragment = ScoreDialog()
                }
            } else {
                reviewFragment = null
            }
        } else {
            reviewFragment = null
        }
        // Resetting the shared queue first means repeated calls rebuild it instead of stacking
        // duplicates. Dialogs are then added in this order: full-screen guide, bottom guide,
        // update, deep-link news, hot word, review.
        DialogQueue.queue.clear()
        DialogQueue.current = null
        DialogQueue.showing = false
        fullScreenGuideDialog?.let { DialogQueue.enqueue(it) }
        bottomGuideDialog?.let { DialogQueue.enqueue(it) }
        updateDialog?.let { DialogQueue.enqueue(it) }

        // The in-memory deep-link id wins over the stored deep-link news. Either way, the dialog
        // is queued only when it differs from newId: with newId 42 and deep-link id 42, nothing is
        // added.
        val deepLinkId = UpEventUtils.deepLinkNewsId
        if (deepLinkId != null) {
            if (newId == null || newId != deepLinkId) {
                val dialog = DeepLinkNewsDialog()
                deepLinkNewsDialog = dialog
                deepLinkNewsPop = DeepLinkNewsPop(this)
                DialogQueue.enqueue(dialog)
            }
        } else {
            val news = try {
                val json = try {
                    MMKV.defaultMMKV().decodeString("deep_link_news") ?: ""
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                // Stored deep-link news is preloaded into the pop before its dialog joins the
                // queue; a missing or broken entry gives null and adds nothing.
                JsonUtils.getGson().fromJson(json, News::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (news != null) {
                if (newId == null || newId != news.id) {
                    deepLinkNewsDialog = DeepLinkNewsDialog()
                    val pop = DeepLinkNewsPop(this)
                    deepLinkNewsPop = pop
                    pop.preloadNews(news, DeepLinkNewsCallback(this))
                    deepLinkNewsDialog?.let { DialogQueue.enqueue(it) }
                }
            }
        }

        // The hot-word dialog is queued while "list_show_hot_word_dialog" is false. onNewIntent
        // sets that flag when a deep-link id is pending, which keeps the two from competing.
        if (false == try {
                MMKV.defaultMMKV().decodeBool("list_show_hot_word_dialog", false)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }) {
            if (hotWordDialog == null) {
                hotWordDialog = HotWordDialog()
            }
            if (hotWordPop == null) {
                hotWordPop = HotWordPop(this@MainActivity)
            }
            hotWordDialog?.let {
                viewModel.hotWordDialogShowing.postValue(true)
                DialogQueue.enqueue(it)
            }
            if (hotWordPop != null) {
                viewModel.hotWordDialogShowing.postValue(true)
            }
        }
        this.reviewFragment?.let { DialogQueue.enqueue(it) }
        // Showing starts in a coroutine tied to this activity's lifecycle, so it is cancelled if
        // the activity is destroyed first.
        lifecycleScope.launch {
            DialogQueue.showNext(supportFragmentManager)
        }
    }

    /**
     * Puts the second bottom item back to its local icon and title and stops the shared spinner;
     * menus with fewer than two items are left as they are.
     */
    fun updateLocalTab() {
        val menu = binding.bottomBar.menu
        if (menu.size() > 1) {
            menu.getItem(1).setIcon(getDrawable(R.drawable.ic_find_selector))
            menu.getItem(1).setTitle(getString(R.string.App_Home_Local))
            refreshAnimator?.cancel()
        }
    }

    /**
     * Same for the first bottom item and the home icon and title.
     */
    fun updateHomeTab() {
        val menu = binding.bottomBar.menu
        if (menu.size() > 0) {
            menu.getItem(0).setIcon(getDrawable(R.drawable.ic_home_selector))
            menu.getItem(0).setTitle(this@MainActivity.getString(R.string.App_Home))
            refreshAnimator?.cancel()
        }
    }

    /**
     * Replaces the current tab's item icon with a spinner. State 0 stops it, and state 1 plays one
     * last 600 ms turn. Any other state starts an endless spin and reloads the current tab, unless
     * the last such start was within 700 ms: taps 300 ms apart reload once.
     */
    fun updateRefreshIcon(animate: Boolean, state: Int) {
        val menu = binding.bottomBar.menu
        if (refreshDrawable == null) {
            refreshDrawable = RotateIconDrawable(resources, getDrawable(R.drawable.icon_recovery))
        }
        // Home uses item 0, while the local and me tags both use item 1.
        val menuIndex = if (currentTag == HomeFragment::class.java.name) 0 else 1
        if (menu.size() > 1) {
            if (refreshDrawable != null) {
                menu.getItem(menuIndex).icon = refreshDrawable
            } else {
                menu.getItem(menuIndex).setIcon(getDrawable(R.drawable.icon_recovery))
            }
            if (animate) {
                if (refreshAnimator == null) {
                    refreshAnimator = ValueAnimator.ofFloat(0f, 360f)
                    refreshAnimator?.duration = (600L)
                    refreshAnimator?.repeatCount = (ValueAnimator.INFINITE)
                    refreshAnimator?.interpolator = AccelerateDecelerateInterpolator()
                    refreshAnimator?.addUpdateListener(SpinnerAnimatorListener(this))
                }
                when (state) {
                    0 -> {
                        refreshAnimator?.cancel()
                    }
                    1 -> {
                        refreshAnimator?.repeatCount = 0
                        refreshAnimator?.cancel()
                        refreshAnimator?.start()
                    }
                    else -> {
                        if (System.currentTimeMillis() - lastRefreshTime > 700) {
                            lastRefreshTime = System.currentTimeMillis()
                            refreshAnimator?.repeatCount = (ValueAnimator.INFINITE)
                            refreshAnimator?.cancel()
                            refreshAnimator?.start()
                            if (currentTag == HomeFragment::class.java.name) {
                                newsFragment.refreshCurrentFragment()
                            } else if (currentTag == LocalNewsFragment::class.java.name) {
                                localFragment.enqueueLoad(0)
                            }
                        }
                    }
                }
            } else {
                // With animate false the spinner stops, yet the icon stays replaced and the title
                // is still set to refreshing below.
                refreshAnimator?.cancel()
            }
            menu.getItem(menuIndex).title = getString(R.string.App_Menu_Refreshing)
        }
    }

    /**
     * Null news does nothing. Otherwise the pending deep-link id moves into newId before being
     * cleared, so a later prepareDialogs will not offer the same news. The stored copy and
     * notification 40001 are also removed, and start-up guides are disabled before the detail
     * screen opens.
     */
    fun openDeepLink(news: News?, from: Int, extra: String) {
        if (news == null) {
            return
        }
        intent?.putExtra("intent_param_from", from)
        newId = UpEventUtils.deepLinkNewsId
        UpEventUtils.deepLinkNewsId = null
        try {
            MMKV.defaultMMKV().removeValueForKey("deep_link_news")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val application = NewsApplication.getApp()
        NotificationManagerCompat.from(application).cancel(40001)
        allowGuide = false

        // Source 8 is labelled "DeepLink"; other sources pass their own extra label.
        if (8 == from) {
            NewsDetailNavigator.openDetail(this, news.id, news.newsId, 8, null, "DeepLink")
        } else {
            NewsDetailNavigator.openDetail(this, news.id, news.newsId, from, null, extra)
        }
    }

    /**
     * The me badge is shown unless location permission is granted and both the permission and
     * preference badge clicks are recorded. Example: granted, with only the permission click
     * recorded, keeps it visible.
     */
    fun updateMeBadge() {
        val badge = binding.bottomBar.getOrCreateBadge(R.id.navigation_me)
        val locateEnabled =
            PermissionUtil.hasLocationPermission(this)
        var visible = true
        notificationDisabled = !locateEnabled
        badge.backgroundColor = ContextCompat.getColor(this, R.color.c7_2)
        if (!notificationDisabled) {
            val permissionClicked = try {
                MMKV.defaultMMKV().decodeBool("permission_red_brade_click", false)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            if (permissionClicked) {
                val preferenceClicked = try {
                    MMKV.defaultMMKV().decodeBool("preference_red_brade_click", false)
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
                if (preferenceClicked) {
                    visible = false
                }
            }
        }
        badge.setVisible(visible)
    }

    /**
     * With no new version, or no version info, only the queue is rebuilt. An optional version in
     * the ignore list is skipped without touching updateDialog. Otherwise the update dialog is
     * created or refreshed and queued through prepareDialogs. If dialogs were already shown, a
     * fresh update dialog is shown at once, outside the queue.
     */
    fun checkVersion(versionInfo: VersionResp, ignoreList: List<String>) {
        if (versionInfo.hasNewVersion()) {
            if (!dialogShown) {
                if (versionInfo.info != null) {
                    // Example: ignore list ["2.1"] with an optional update to "2.1" skips the
                    // prompt, while a forced "2.1" still prompts.
                    if (versionInfo.info.notForce() && ignoreList.contains(versionInfo.info.version)) {
                        prepareDialogs()
                    } else {
                        val version: UpdateVersion? = versionInfo.info
                        if (version != null) {
                            val dialog = updateDialog
                            if (dialog == null) {
                                updateDialog = UpdateDialog.FACTORY.create(version)
                            } else {
                                dialog.updateVersion = version
                                // If the dialog's view has not been created yet, the binding is
                                // null and only updateVersion changes; otherwise the text and
                                // buttons are refreshed in place.
                                val dialogBinding = dialog.binding as UpdateDialogBinding?
                                if (dialogBinding != null) {
                                    dialogBinding.tvContent.text = version.content
                                    dialogBinding.tvContent.movementMethod =
                                        ScrollingMovementMethod.getInstance()
                                    dialogBinding.tvVersion.text = version.version
                                    // A fully forced update cannot be dismissed and hides the
                                    // "next time" action.
                                    if (version.isFullForce()) {
                                        dialog.setCancelable(false)
                                        dialogBinding.actionNextTime.visibility = View.GONE
                                    } else {
                                        dialog.setCancelable(true)
                                        dialogBinding.actionNextTime.visibility = View.VISIBLE
                                    }
                                }
                            }
                            prepareDialogs()
                        }
                    }
                } else {
                    prepareDialogs()
                }
            } else if (versionInfo.info != null) {
                updateDialog = UpdateDialog.FACTORY.create(versionInfo.info)
                if (!isFinishing) {
                    updateDialog?.let { it1 ->
                        it1.showDialog(supportFragmentManager)
                    }
                }
            }
        } else {
            prepareDialogs()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == accountRequestCode && resultCode == RESULT_OK) {
            data?.getStringExtra(AccountManager.KEY_ACCOUNT_NAME)
            data?.getStringExtra(AccountManager.KEY_ACCOUNT_TYPE)

            val accounts = AccountManager.get(this).getAccountsByType("com.google")
            for (account in accounts) {
                val name = account.name
            }
        }
        // When the update screen comes back cancelled, the ignore list is rebuilt from MMKV keys
        // ignore_version0 up to the stored count (for example count 2 reads ignore_version0 and
        // ignore_version1). Empty entries are skipped, and each entry is decoded as a JSON string.
        if (requestCode == 1000086 && resultCode == RESULT_CANCELED) {
            val ignoreList = ArrayList<String>()
            try {
                val length = try {
                    MMKV.defaultMMKV().decodeInt("ignore_version_array_index")
                } catch (e: Exception) {
                    e.printStackTrace()
                    0
                }
                for (i in 0 until length) {
                    val key = "ignore_version$i"
                    val json = try {
                        MMKV.defaultMMKV().decodeString(key) ?: ""
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                    if (!TextUtils.isEmpty(json)) {
                        ignoreList.add(
                            JsonUtils.getGson().fromJson(json, object : TypeToken<String>() {}.type)
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val resp = versionResp
            if (resp != null && resp.info != null) {
                // An optional update adds its version to the list and saves it; a forced one runs
                // checkVersion again, which offers the update dialog once more.
                if (resp.info.notForce()) {
                    val tempIgnoreList = ignoreList.toMutableList()
                    if (!TextUtils.isEmpty(resp.info.version)) {
                        tempIgnoreList.add(resp.info.version)
                        ListPrefs.putList("ignore_version", tempIgnoreList)
                    }
                } else {
                    checkVersion(resp, ignoreList)
                }
            }
        }
    }

    /**
     * First back press selects the news tab, the second posts the exit flag for the back pop, and any later one
     * finishes. The count resets only when a notification intent arrives.
     */
    override fun onBackPressed() {
        // A press consumed by NewsViewUtils does not count toward the back-press sequence.
        if (NewsViewUtils.handleBackPressed()) {
            return
        }
        ++backPressCount
        when (backPressCount) {
            1 -> binding.bottomBar
                .setSelectedItemId(R.id.navigation_news)

            2 -> viewModel.hotWordLiveData.postValue(true)
            else -> finish()
        }
    }

    /**
     * Routing happens only when no saved bean is pending. Action shortcuts are handled first, then
     * either the jump_page extras or the "intent_param_from" code. Afterwards the source is reset
     * to -1 so the same intent is not routed twice. The refresh and hot-word checks at the end run
     * for every intent that does not return early.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (restoreBean == null) {
            if (intent != null) {
                // Weather, offline and top shortcut actions each open their screen labelled "ICON"
                // and disable the start-up guides; the extras branch below can still fire for the
                // same intent.
                val action = intent.action
                action?.let {
                    when (it) {
                        "com.telrenia.android.localnews.en.intent.weather" -> {
                            allowGuide = false
                            val weatherIntent = Intent(
                                this, WeatherDetailActivity::class.java
                            )
                            weatherIntent.putExtra("from", "ICON")
                            startActivity(weatherIntent)
                        }
                        "com.telrenia.android.localnews.en.intent.offline" -> {
                            allowGuide = false
                            val offlineIntent = Intent(
                                this, OfflineNewsActivity::class.java
                            )
                            offlineIntent.putExtra("from", "ICON")
                            startActivity(offlineIntent)
                        }
                        "com.telrenia.android.localnews.en.intent.top" -> {
                            allowGuide = false
                            val hotIntent = Intent(
                                this, HotNewsActivity::class.java
                            )
                            hotIntent.putExtra("from", "ICON")
                            startActivity(hotIntent)
                        }
                    }
                }
            }
            // A non-empty jump_page takes precedence over the source code and is handled in the
            // final branch.
            val pushIntent = intent?.getStringExtra("jump_page")
            if (pushIntent.isNullOrEmpty()) {
                // Every notification source resets the back-press sequence.
                if (isNotificationIntent(intent)) {
                    backPressCount = 0
                    if (intent != null) {
                        when (intent.getIntExtra("intent_param_from", -1)) {
                            1 -> {
                                viewModel.refreshNews()
                            }
                            // Opens the detail screen from the notification bar only for a
                            // non-zero id, but sends the resident refresh broadcast in every case.
                            2 -> {
                                val newsId = intent.getLongExtra("intent_param_news", 0)
                                if (newsId != 0L) {
                                    this.newId = newsId
                                    val channel =
                                        intent.getLongExtra("intent_param_news_id", 0)
                                    loadDeepLinkNews()
                                    allowGuide = false
                                    NewsDetailNavigator.openDetail(
                                        this, newsId, channel, 7, null,
                                        "NotificationBar", true
                                    )
                                }
                                sendBroadcast(Intent("com.telrenia.android.localnews.en.resident.refresh"))
                            }
                            // A zero news id returns immediately, skipping the -1 reset and the
                            // refresh and hot-word checks below; sources 4, 10 and 12 do the same.
                            3 -> {
                                val newsId = intent.getLongExtra("intent_param_news", 0)
                                if (newsId != 0L) {
                                    newId = newsId
                                    val channel =
                                        intent.getLongExtra("intent_param_news_id", 0)
                                    loadDeepLinkNews()
                                    allowGuide = false
                                    NewsDetailNavigator.openPush(this, newsId, channel, false)
                                } else {
                                    return
                                }
                            }
                            4 -> {
                                val newsId = intent.getLongExtra("intent_param_news", 0)
                                if (newsId != 0L) {
                                    newId = newsId
                                    val channel =
                                        intent.getLongExtra("intent_param_news_id", 0)
                                    loadDeepLinkNews()
                                    allowGuide = false
                                    NewsDetailNavigator.openPush(this, newsId, channel, false)
                                } else {
                                    return
                                }
                            }
                            5, 6 -> {
                                val weatherIntent = Intent(
                                    this, WeatherDetailActivity::class.java
                                )
                                weatherIntent.putExtra("from", "Push")
                                startActivity(weatherIntent)
                            }
                            7 -> {
                                val hotIntent = Intent(
                                    this, HotNewsActivity::class.java
                                )
                                hotIntent.putExtra("from", "Push")
                                startActivity(hotIntent)
                            }
                            // Opens the stored deep-link news under source 8 and removes the
                            // deep-link event key; openDeepLink does nothing if no news was
                            // stored.
                            8 -> {
                                val news = try {
                                    val json = try {
                                        MMKV.defaultMMKV().decodeString(
                                            "deep_link_news"
                                        ) ?: ""
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        ""
                                    }
                                    JsonUtils.getGson().fromJson(
                                        json, News::class.java
                                    )
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    null
                                }

                                try {
                                    MMKV.defaultMMKV().removeValueForKey(
                                        "deeplink_event_key"
                                    )
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                openDeepLink(news, 8, "")
                            }
                            9 -> {
                                val offlineIntent = Intent(
                                    this, OfflineNewsActivity::class.java
                                )
                                offlineIntent.putExtra("from", "Push")
                                startActivity(offlineIntent)
                            }
                            10 -> {
                                val newsId = intent.getLongExtra("intent_param_news", 0)
                                if (newsId != 0L) {
                                    newId = newsId
                                    val channel =
                                        intent.getLongExtra("intent_param_news_id", 0)
                                    loadDeepLinkNews()
                                    allowGuide = false
                                    NewsDetailNavigator.openDetail(
                                        this, newsId, channel, 6, null,
                                        "ListenNewsPush"
                                    )
                                } else {
                                    return
                                }
                            }
                            // Unlike the other push sources, this one leaves allowGuide unchanged.
                            12 -> {
                                val newsId = intent.getLongExtra("intent_param_news", 0)
                                if (newsId != 0L) {
                                    newId = newsId
                                    val channel =
                                        intent.getLongExtra("intent_param_news_id", 0)
                                    loadDeepLinkNews()
                                    NewsDetailNavigator.openPush(
                                        this, newsId, channel, true
                                    )
                                } else {
                                    return
                                }
                            }
                            // Email deep links open the stored news with the event label from the
                            // intent, then track a detail-show click. Any missing extra is sent as
                            // "".
                            13 -> {
                                val news = try {
                                    val json = try {
                                        MMKV.defaultMMKV().decodeString(
                                            "deep_link_news"
                                        ) ?: ""
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        ""
                                    }
                                    JsonUtils.getGson().fromJson(
                                        json, News::class.java
                                    )
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    null
                                }
                                val eventFrom =
                                    intent.getStringExtra("nor_event_from_str")
                                openDeepLink(news, 13, eventFrom ?: "")
                                val deepLink =
                                    intent.getStringExtra("deep_link_value") ?: ""
                                val newsId = intent.getStringExtra("news_id") ?: ""
                                val email = intent.getStringExtra("email") ?: ""
                                val mailItemId =
                                    intent.getStringExtra("email_id") ?: ""
                                AnalyticsTracker.track(
                                    EmailClickActionEvent(
                                        EmailClickActionEvent.Action.NEWS_DETAIL_SHOW,
                                        deepLink, email, mailItemId, newsId
                                    )
                                )
                            }
                            else -> {
                            }
                        }
                    }
                } else {
                    // A news id recorded at launch opens that detail screen, and onResume resets
                    // the id so it opens once. The location hint is requested only after more than
                    // 600000 ms in the background; a background time of 0 never asks.
                    if (NewsApplication.launchNewsId != -1L) {
                        val shouldCheckLocationHint =
                            NewsApplication.backgroundTime != 0L &&
                                (System.currentTimeMillis() - NewsApplication.backgroundTime) > 600000L
                        NewsDetailNavigator.openDetail(
                            this, NewsApplication.launchNewsId, NewsApplication.launchServerNewsId, 9,
                            null, "Launcher", shouldCheckLocationHint
                        )
                    } else if (UpEventUtils.deepLinkNewsId != null) {
                        // A pending deep-link id suppresses the hot-word dialog and fetches that
                        // news, but only when the id is not 0.
                        try {
                            MMKV.defaultMMKV()
                                .encode("list_show_hot_word_dialog", true)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        val deepLinkId = UpEventUtils.deepLinkNewsId
                        if (deepLinkId != null) {
                            if (deepLinkId != 0L) {
                                viewModel.fetchDeepLinkNews(deepLinkId)
                            }
                        }
                    } else if (intent != null) {
                        // Only the "DDL_TYPE_TOP" value opens the hot news screen; any other DDL
                        // value does nothing.
                        val extra = intent.getStringExtra("intent_param_ddl")
                        if (!TextUtils.isEmpty(extra) && extra == "DDL_TYPE_TOP") {
                            val hotIntent = Intent(
                                this, HotNewsActivity::class.java
                            )
                            hotIntent.putExtra("from", "GG_DDL")
                            startActivity(hotIntent)
                        }
                    }
                }
            } else {

                val intentExtra = intent?.getStringExtra("jump_page")
                val paramExtra = intent?.getStringExtra("jump_param1")
                // Page "1" needs a parameter and starts the push target in a coroutine, pages 2 to
                // 4 open hot news, weather and the notice list, and any other value is ignored.
                when (intentExtra) {
                    "1" -> {
                        if (paramExtra != null) {
                            lifecycleScope.launch {
                                NewsDetailNavigator.startFromPush(this@MainActivity, paramExtra)
                            }
                        }
                    }
                    "2" -> {
                        val hotIntent = Intent(this, HotNewsActivity::class.java)
                        hotIntent.putExtra("from", "Push")
                        startActivity(hotIntent)
                    }
                    "3" -> {
                        val weatherIntent = Intent(this, WeatherDetailActivity::class.java)
                        weatherIntent.putExtra("from", "Push")
                        startActivity(weatherIntent)
                    }
                    "4" -> {
                        val noticeIntent = Intent(this, NoticeListActivity::class.java)
                        noticeIntent.putExtra("intent_open_from", "Push")
                        startActivity(noticeIntent)
                    }
                }

            }
            intent?.putExtra("intent_param_from", -1)
        }
        // The refresh flag is consumed here, so one request causes one refresh.
        if (AppActivityTracker.needRefresh) {
            viewModel.refreshNews()
            AppActivityTracker.needRefresh = false
        }
        viewModel.checkHotWordDialog()
    }

    /**
     * Pausing turns off the shared queue and lets the next version answer rebuild the dialogs.
     */
    override fun onPause() {
        super.onPause()
        isPaused = true
        dialogShown = false
        DialogQueue.queueEnabled = false
    }

    /** The queue outlives the activity: a later MainActivity in this process starts from an empty one. */
    override fun onDestroy() {
        super.onDestroy()
        DialogQueue.queue.clear()
        DialogQueue.current = null
        DialogQueue.showing = false
    }

    override fun onResume() {
        // Launch news ids are cleared after the launch intent has used them, so a later
        // onNewIntent does not reopen that news.
        NewsApplication.launchNewsId = -1L
        NewsApplication.launchServerNewsId = -1L
        super.onResume()
        val dayNight = try {
            MMKV.defaultMMKV().decodeString("changeDayNight") ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        // A pending day/night change is applied once and then cleared.
        if (dayNight.isNotEmpty()) {
            NewsViewUtils.applyDayNightMode()
            try {
                MMKV.defaultMMKV()
                    .encode("changeDayNight", "")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // When nothing is queued, showing or paused, and this is not the first resume, the
        // location guide activity starts. Example: returning from a detail screen with an empty
        // queue opens it. Otherwise the queue is re-enabled and the next dialog shown.
        if (!DialogQueue.showing && DialogQueue.current == null &&
            DialogQueue.queue.isEmpty() && !DialogQueue.paused && !isFirstResume
        ) {
            NewGuideLocationActivity.start(this, true, true, null, null)
        } else {
            DialogQueue.queueEnabled = true
            DialogQueue.showNext(supportFragmentManager)
        }
        isPaused = false
        // Config is refreshed on every resume except the first.
        if (isFirstResume) {
            isFirstResume = false
        } else {
            lifecycleScope.launch {
                viewModel.refreshConfig()
            }
        }
    }

    /**
     * The current tab is written only when no readable bean is already stored. The tab kept is
     * therefore the one at the first save since initViews removed the key, and a later save on
     * another tab leaves it unchanged.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        val bean: MainRestoreBean? = try {
            val json = try {
                MMKV.defaultMMKV().decodeString("restore_main_bean") ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            JsonUtils.getGson().fromJson(json, MainRestoreBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (bean == null) {
            val defaultBean = MainRestoreBean(currentTag)
            val savedBean = MainRestoreBean(currentTag)
            try {
                MMKV.defaultMMKV()
                val json = JsonUtils.getGson().toJson(savedBean)
                try {
                    MMKV.defaultMMKV().encode("restore_main_bean", json)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            defaultBean.toString()
        }
        super.onSaveInstanceState(outState)
    }

}
