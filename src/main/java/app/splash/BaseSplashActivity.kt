/*
 * Runs the launch splash screen and decides where the launch goes next. onCreate stores any
 * changed deferred deep link, advances the launch counter, reports where the launch came from,
 * starts ad and analytics work, and schedules loadJob to call loadDeepLinkNews after
 * adLoadTimeout. loadDeepLinkNews either routes at once or shows a splash ad with its own fallback
 * timer. routeNext sends the user to MainActivity or to the location guide. resumeCheck links the
 * ad callback, the timer and onResume, while routed and navigatedToMain keep navigation to a
 * single run. Subclasses supply setupViews and setupListeners.
 */
package app.splash

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import ads.AdHelper
import ads2.AdLifecycleListener
import ads2.AdManager
import analytics.AnalyticsTracker
import app.binding.SplashBinding
import app.config.RemoteConfigHelper
import app.event.AppOpenEvent
import app.event.UserStateEvent
import app.settings.AppSettings
import device.ContextUtils
import app.util.getGson
import com.google.gson.internal.LocationUtils
import app.news.paragraph.UserSessionUtils
import app.utils.DateUtils
import app.utils.NewsViewUtils
import app.utils.PermissionUtil
import app.utils.UpEventUtils
import com.facebook.FacebookSdk
import com.facebook.applinks.AppLinkData
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.LoadDeepLink
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.network.event.DeepLinkEvent
import com.telrenia.android.localnews.network.rsp.weather.WeatherInfo
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.splash.NewGuideLocationActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import load.DefaultLoadListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean

abstract class BaseSplashActivity : AppCompatActivity() {
    val viewModel by viewModels<SplashViewModel>()

    lateinit var binding: SplashBinding

    var permissionFlagE = false
    var permissionFlagF = false

    // 恢复检查
    var resumeCheck = false
    /**
     * Set the first time openMainActivity runs, so later calls from onResume, the ad timer or a
     * failed ad cannot start MainActivity a second time.
     */
    protected var navigatedToMain = false
    /**
     * Guards the whole of routeNext, including the guide branch, which navigatedToMain alone would
     * not cover.
     */
    private var routed = false

    /**
     * Becomes adLoadTimeout on a first launch where the permission is already granted, replacing
     * the remote-config value.
     */
    private val defaultTimeout = 3000

    // AD加载最打时间
    var adLoadTimeout = 5000

    // 动画展示总时长
    var animTotalMs = 2000

    var screenName: String = ""

    /**
     * The delayed coroutine that starts loadDeepLinkNews; loadDeepLinkNews cancels it first, so a
     * pending run cannot fire a second time.
     */
    private var loadJob: Job? = null

    val logTag = "SplashLog"

    /**
     * MMKV key for the last deep link value read from the deferred deep link prefs, so each
     * changed value is handled only once.
     */
    @JvmField val deepLinkKey = "key_ddl_deep_link"
    /**
     * Held with the listener below so onDestroy can unregister the same pair that onCreate
     * registered.
     */
    private var deepLinkPrefs: SharedPreferences? = null
    private var prefsListener: DeepLinkPrefsListener? = null

    /**
     * True only on a first launch without the permission granted; it makes loadDeepLinkNews skip
     * the splash ad and route straight away.
     */
    var permissionGuideShown = false

    // 加载广告 回调
    private val adCallback = object : AdLifecycleListener {
        // Setting resumeCheck stops the fallback timer in loadDeepLinkNews from routing and lets
        // onResume route instead; the timestamp is stored in seconds.
        override fun onLoaded() {
            resumeCheck = true
            try {
                val timeCurrent = System.currentTimeMillis() / 1000
                MMKV.defaultMMKV().encode("key_ad_open_ad_show_last_time", timeCurrent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Only refreshes the show timestamp and does not route; routing afterwards depends on
        // onResume finding resumeCheck already set by onLoaded.
        override fun onDismissed() {
            try {
                val timeCurrent = System.currentTimeMillis() / 1000
                MMKV.defaultMMKV().encode("key_ad_open_ad_show_last_time", timeCurrent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Routes immediately; if the fallback timer fires later, its routeNext call returns early
        // through the routed flag.
        override fun onFailed() {
            routeNext()
        }

        override fun onImpression() {

        }
    }

    // 打开主页面
    fun openMainActivity() {
        // Extras and action are copied so MainActivity sees the same launch payload; resumeCheck
        // is cleared before finish so a later onResume does not route again.
        if (navigatedToMain) return
        navigatedToMain = true
        val mainIntent = Intent(this, MainActivity::class.java)
        intent?.extras?.let { mainIntent.putExtras(it) }
        intent?.action?.let { mainIntent.action = it }
        startActivity(mainIntent)
        resumeCheck = false
        finish()
    }

    /**
     * A boot_time of 1 in MMKV marks a first launch. First-launch users without an interest go to
     * the location guide. The guide receives the action only when it is one of the three listed
     * ones, along with the extra that onCreate adds for a top deep link. For example, boot_time 1,
     * no interest and the weather action pass that action; any other action passes null.
     */
    fun routeNext() {
        if (routed) return
        routed = true
        // A failed read falls back to 0, which sends the user to MainActivity.
        val bootTime = try {
            MMKV.defaultMMKV().decodeInt("boot_time")
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
        val hasInterest = MainActivity.hasInterest(intent)
        val action = intent?.action
        val list = listOf(
            "com.telrenia.android.localnews.en.intent.top",
            "com.telrenia.android.localnews.en.intent.offline",
            "com.telrenia.android.localnews.en.intent.weather",
        )
        val isIntentAction = list.contains(action)

        if (bootTime == 1) {
            if (hasInterest) {
                openMainActivity()
            } else {
                NewGuideLocationActivity.start(
                    this,
                    resumeCheck,
                    false,
                    if (isIntentAction) action else null,
                    intent?.getStringExtra("intent_param_ddl")
                )
                finish()
            }
        } else {
            openMainActivity()
        }
    }

    /**
     * Cancels loadJob first, then clears two stored restore keys. With the permission guide
     * pending it routes without an ad. Otherwise, when showSplashAd reports that an ad is showing,
     * a second wait of adLoadTimeout routes unless onLoaded has set resumeCheck. Example: timeout
     * 3000 and the ad loads at 2000 ms, so the timer finds resumeCheck true and leaves routing to
     * onResume.
     */
    fun loadDeepLinkNews() {
        loadJob?.cancel()

        try {
            MMKV.defaultMMKV().removeValueForKey("restore_main_bean")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            MMKV.defaultMMKV().removeValueForKey("deep_link_livedata")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val isNewUser = try {
            MMKV.defaultMMKV().decodeInt("boot_time") == 1
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

        // The page name depends only on whether MMKV records this as the first launch.
        val pageLaunch = if (isNewUser) {
            "Open_Screen_NewUserGuid"
        } else {
            "Open_Screen"
        }

        if (permissionGuideShown) {
            routeNext()
        } else {
            if (AdHelper.showSplashAd(this, pageLaunch, adCallback)) {
                lifecycleScope.launch {
                    // Move on if the ad has not reported back in time
                    delay(adLoadTimeout.toLong())
                    if (!resumeCheck) {
                        routeNext()
                    }
                }
            } else {
                routeNext()
            }
        }
    }

    abstract fun setupViews()

    abstract fun setupListeners()

    /**
     * compareAndSet lets OpenScreen_Show be tracked at most once for this activity instance,
     * however often reportOpenScreen is called.
     */
    private val openScreenTracked = AtomicBoolean(false)
    fun reportOpenScreen(pageLaunch: String) {
        if (openScreenTracked.compareAndSet(false, true)) {
            UpEventUtils.trackSubBehavior("OpenScreen_Show", "From", pageLaunch)
        }
    }

    /**
     * The day/night mode is applied before super.onCreate. The binding is inflated before
     * setupViews uses it. adLoadTimeout is settled before loadJob is launched, because that delay
     * reads the value at launch time.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NewsViewUtils.applyDayNightMode()
        super.onCreate(savedInstanceState)

        // When the prefs value differs from the stored one, a non-empty link is reported once per
        // install (report_deep_link), tagged DDL_TYPE_TOP if it ends with /top, and then stored.
        // Example: stored "" and prefs "x/top" give an event, the extra and a stored "x/top"; the
        // next launch sees equal values and skips all of it.
        deepLinkPrefs = this.getSharedPreferences(
            "google.analytics.deferred.deeplink.prefs",
            MODE_PRIVATE
        )
        val deepLinkValue = deepLinkPrefs?.getString("deeplink", "")
        val beforeDeepLink = try {
            MMKV.defaultMMKV().decodeString(deepLinkKey) ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        if (beforeDeepLink != deepLinkValue) {
            val intent = intent
            if (!TextUtils.isEmpty(deepLinkValue) && deepLinkValue != null) {
                val reported = try {
                    MMKV.defaultMMKV().decodeBool("report_deep_link", false)
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
                if (!reported) {
                    AnalyticsTracker.instance.post(DeepLinkEvent("GG", deepLinkValue))
                    try {
                        MMKV.defaultMMKV().encode("report_deep_link", true)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (deepLinkValue.endsWith("/top")) {
                    intent?.putExtra(
                        "intent_param_ddl",
                        "DDL_TYPE_TOP"
                    )
                }
            }
            try {
                MMKV.defaultMMKV().encode(deepLinkKey, deepLinkValue ?: "")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The listener is built with this activity and unregistered in onDestroy.
        prefsListener = DeepLinkPrefsListener(this)
        prefsListener?.let { deepLinkPrefs?.registerOnSharedPreferenceChangeListener(it) }

        AdHelper.isVipUser()
        val statusColor = ContextCompat.getColor(this, R.color.splash_status)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = statusColor
        binding = SplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel.loadData(this)
        setupViews()

        // Restores a saved LoadDeepLink from JSON; an absent key yields an empty string, which
        // Gson parses to null, so nothing is posted.
        val loadDeepLink = try {
            val lSonKey = "deeplink_event_key"
            val mmKv = try {
                MMKV.defaultMMKV().decodeString(lSonKey) ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            getGson().fromJson(mmKv, LoadDeepLink::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        loadDeepLink?.let { UpEventUtils.postDeepLinkHandler(it) }

        // Runs on the IO dispatcher. The first-interaction setup runs once per process through the
        // static flag and once per install through MMKV. It releases held analytics events, starts
        // the tracker and fully initializes the Facebook SDK. Open and user-state events are
        // posted last.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val application = NewsApplication.getApp()
                val firstInteract = if (!UpEventUtils.firstInteractBooted) {
                    val booted = try {
                        MMKV.defaultMMKV().decodeBool("first_interact_booted", false)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }
                    !booted
                } else {
                    false
                }
                if (firstInteract) {
                    UpEventUtils.firstInteractBooted = true
                    try {
                        MMKV.defaultMMKV().encode("first_interact_booted", true)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    AnalyticsTracker.holdEvents = false
                    AnalyticsTracker.instance.start(application)
                    FacebookSdk.fullyInitialize()
                }
                // Requests the deferred app link; the callback body is empty, so the result is not
                // used here.
                AppLinkData.fetchDeferredAppLinkData(ContextUtils.wrap(application)) { }

                // Falls back to the saved auth JSON when the session has no user; a missing or bad
                // value leaves the user null.
                val user = UserSessionUtils.currentUser ?: run {
                    val authModel = try {
                        var json = ""
                        try {
                            val saved = MMKV.defaultMMKV().decodeString("key_auth_model")
                            if (saved != null) {
                                json = saved
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        getGson().fromJson(json, AuthModel::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    UserSessionUtils.currentUser = authModel?.user
                    UserSessionUtils.currentUser
                }
                // Give the login state a moment before reporting
                if (user == null) {
                    delay(1500)
                }
                AnalyticsTracker.instance.post(AppOpenEvent.create())
                AnalyticsTracker.instance.post(UserStateEvent())
            }
        }

        // Counts launches but stops at 3, so from a stored 0 the first launch sees 1, later ones 2
        // and then 3. Only the value 1 triggers the first-launch branches below.
        var bootTime = AppSettings.getInt("boot_time")
        if (bootTime < 3) {
            bootTime++
            AppSettings.putInt("boot_time", bootTime)
        }

        val gradeReviewSp = "grade_view"
        val guideReviewSp = "guide_review_launch_time"
        val hasGradeReview = AppSettings.getBoolean(gradeReviewSp)
        // The review guide is shown only when no grade was given and an earlier launch recorded
        // its time: the first launch records it and does not ask.
        if (hasGradeReview) {
            AppSettings.putBoolean("show_guide_review", false)
        } else {
            val guideReviewLaunchTime = AppSettings.getLong(guideReviewSp, 0L)
            if (guideReviewLaunchTime == 0L) {
                AppSettings.putLong(guideReviewSp, System.currentTimeMillis())
                AppSettings.putBoolean("show_guide_review", false)
            } else {
                AppSettings.putBoolean("show_guide_review", true)
            }
        }

        if (bootTime == 1) {
            reportOpenScreen("NewUserGuid")
        } else {
            // -1 means the extra is absent. Such launches are split by
            // FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY; for example, from=4 reports "Push" and from=7
            // reports "Others".
            val from = intent?.getIntExtra("intent_param_from", -1)
            val pageLaunch = when (from) {
                -1 -> if (intent != null) {
                    if ((intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) {
                        "Common,History=0"
                    } else {
                        "Common,History=1"
                    }
                } else {
                    "Common"
                }

                2 -> "NotificationBar"

                3, 4, 5, 6 -> "Push"

                else -> "Others"
            }
            reportOpenScreen(pageLaunch)
        }

        screenName = "Open_Screen"

        // For non-VIP users the banner is always loaded. The interstitial is loaded only without
        // the permission and when MMKV's boot_time is above 1.
        if (!AdHelper.isVipUser()) {
            if (!PermissionUtil.isGranted(NewsApplication.getApp())) {
                val openCount = try {
                    MMKV.defaultMMKV().decodeInt("boot_time")
                } catch (e: Exception) {
                    e.printStackTrace()
                    0
                }
                if (openCount > 1) {
                    AdManager.interstitialAd.loadAd(false, DefaultLoadListener())
                }
            }
            AdManager.bannerAd.load(false, DefaultLoadListener())
        }

        // Preloading waits one second and is skipped if the activity is already finishing.
        lifecycleScope.launch {
            delay(1000)
            if (!isFinishing) {
                AdHelper.preloadAds()
            }
        }

        var cityName = ""
        try {
            val savedCity = MMKV.defaultMMKV().decodeString("key_location_db_city_name")
            if (savedCity != null) {
                cityName = savedCity
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // An empty saved city name falls back to the current location's city.
        if (cityName.isEmpty()) {
            binding.city.text = LocationUtils.getCurrentLocation().cityName
        } else {
            binding.city.text = cityName
        }

        binding.tempUnit.text = WeatherInfo.unit
        binding.date.text = DateUtils.formatFullDate(this)

        viewModel.weatherInfo.observe(this, WeatherObserver(this))

        // A null or non-numeric remote value falls back to 5000 ms.
        try {
            adLoadTimeout = RemoteConfigHelper.getString("AD_ScreenLoad_Time")?.toInt() ?: "5000".toInt()
        } catch (e: Exception) {
            adLoadTimeout = "5000".toInt()
        }

        // A first launch overrides the remote value. Without the permission, the timeout is 0, so
        // loadDeepLinkNews runs almost at once and routes without an ad, and the guide dates are
        // recorded. With the permission, the timeout is 3000 ms.
        if (bootTime == 1) {
            if (!PermissionUtil.isGranted(this)) {
                permissionGuideShown = true
                val time = DateUtils.formatDate(System.currentTimeMillis())
                try {
                    MMKV.defaultMMKV().encode("permission_guide_auto_start_show", time)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val bottomTime = DateUtils.formatDate(System.currentTimeMillis())
                try {
                    MMKV.defaultMMKV().encode("bottom_permission_guide_auto_start_show", bottomTime)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                adLoadTimeout = 0
            } else {
                permissionGuideShown = false
                adLoadTimeout = defaultTimeout
            }
        } else {
            permissionGuideShown = false
        }

        // A local flag checked and set inside the coroutine before it calls loadDeepLinkNews.
        var timedOut = false
        loadJob = lifecycleScope.launch {
            delay(adLoadTimeout.toLong())
            if (!timedOut) {
                timedOut = true
                loadDeepLinkNews()
            }
        }

        viewModel.canEnterMerged.observe(this) {}

        // 启动动画
        val visibleViewList = arrayListOf<View>(
            binding.location, binding.date, binding.temp, binding.tempRange, binding.layoutWeather, binding.bottom,
        )

        // Spreads the animation time evenly: 2000 / 6 views gives 333 ms, so the views appear one
        // by one at 333, 666 and so on up to about 2 s.
        val lPerTimeVisible =
            ((animTotalMs * 1f) / visibleViewList.size).toLong()

        lifecycleScope.launch {
            for (view in visibleViewList) {
                delay(lPerTimeVisible)
                view.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Routes once resumeCheck has been set by a loaded ad, for example when the activity comes
     * back to the front after the ad.
     */
    override fun onResume() {
        super.onResume()

        if (resumeCheck) {
            routeNext()
        }
    }

    /**
     * Unregistering drops the prefs' reference to this activity's listener before destruction.
     */
    override fun onDestroy() {
        prefsListener?.let { deepLinkPrefs?.unregisterOnSharedPreferenceChangeListener(it) }
        prefsListener = null
        super.onDestroy()
    }

    /**
     * super is not called, so Back does nothing and the splash cannot be left before routing.
     */
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // 禁用闪屏页 返回按钮
    }
}
