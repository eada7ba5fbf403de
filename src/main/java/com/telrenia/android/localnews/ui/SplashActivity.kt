/*
 * Runs the launch screen: it records launch analytics, counts launches, shows an app-open ad when
 * one is ready, and then opens either the preference setup screen on the first launch or the main
 * screen. onCreate starts background startup work, registers the ad callback and observes the
 * splash view model's launch state. That state triggers showSplashAd once, and showSplashAd or the
 * ad callback then calls navigateNext. The stored boot_time counter is read by onCreate,
 * showSplashAd and navigateNext, and the value 1 marks the first launch in all three. The flags
 * navigationStarted, navigating and mainLaunched keep the ad request and the screen switch from
 * running more than once.
 */
package com.telrenia.android.localnews.ui

import android.annotation.SuppressLint
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import bf.PreferenceCategoriesObserver
import bf.SplashAdCoroutine
import bf.SplashAnimatorListener
import app.splash.SplashViewModel
import bg.ContextHelper
import cc.MaxCache
import com.facebook.FacebookSdk
import com.facebook.applinks.AppLinkData
import com.google.gson.internal.b_2
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.network.event.NewsInteractLaunchEvent
import com.telrenia.android.localnews.ui.settings.PreferenceSettingsActivity
import com.tencent.mmkv.MMKV
import dg.GsonHelper
import analytics.AnalyticsTracker
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import od.LaunchEvent
import qc.AdSdk
import r9.AdReporter
import rc.RemoteConfigHelper
import sd.AdConfig
import app.splash.GuideViewModel
import td.AdCallback
import td.AdManager
import te.ActivitySplashBinding
import vf.EventLogger
import vf.setStatusBarColorCompat

@SuppressLint("CustomSplashScreen")
class SplashActivity : AppCompatActivity() {
    private val splashViewModel: SplashViewModel by viewModels()
    private val guideViewModel: GuideViewModel by viewModels()

    lateinit var binding: ActivitySplashBinding

    /**
     * Created only once in onStart, so later onStart calls do not build a second fade animation.
     */
    var alphaAnimator: ObjectAnimator? = null
    var progressValue: Int = 0
    /**
     * If still active when the launch state completes, it is cancelled and the load bar is filled
     * to its max.
     */
    var progressJob: Job? = null
    /**
     * Progress threshold in the same units as the load bar; it is replaced from remote config at
     * the end of onCreate, so 6000 only holds until then.
     */
    var adTimeoutMs = 6000
    /**
     * Set before the observer's single showSplashAd call so later launch state updates cannot
     * request the ad again.
     */
    var navigationStarted = false

    /**
     * Makes the guide category preload run only for the first launch state whose first value is
     * non-null.
     */
    var configLoaded = false
    /**
     * Set when the ad shows or is dismissed; onResume uses it to move on, and it is passed to the
     * preference screen.
     */
    var showedSplashAd = false
    var mainLaunched = false
    /**
     * Checked at the top of navigateNext so duplicate callbacks start at most one next screen.
     */
    var navigating = false

    companion object {
        const val INITIAL_STATE: Int = 0x00
        private const val IAD_PUB_ID = "IAD_PUB_10000357"
    }

    fun getGuideViewModel() = guideViewModel
    fun getSplashViewModel() = splashViewModel

    @SuppressLint("QueryPermissionsNeeded")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //初步设置欢迎启动页的状态栏颜色
        setStatusBarColorCompat(ContextCompat.getColor(this, R.color.launch_start))
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        splashViewModel.init(this)
        EventLogger.onAppStart()
        EventLogger.handleLaunchUri(intent?.data)

        // Startup work runs on the IO dispatcher so disk reads, SDK setup and the 1500 ms wait do
        // not block the main thread; being tied to lifecycleScope, it is cancelled if the activity
        // is destroyed.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val app = NewsApplication.get()

                // True only when neither the in-memory flag nor the stored flag is set; a failed
                // read counts as not booted, so setup runs again rather than being skipped.
                val firstInteractBoot = if (!EventLogger.interactBooted) {
                    val booted = try {
                        MMKV.defaultMMKV().decodeBool("first_interact_booted")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }
                    !booted
                } else false

                if (firstInteractBoot) {
                    // Both flags are set before setup, so later launches in the same process or
                    // after a restart skip it.
                    EventLogger.interactBooted = true
                    try {
                        MMKV.defaultMMKV().encode("first_interact_booted", true)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    //核心基础组件初始化
                    AnalyticsTracker.initialized = false
                    AnalyticsTracker.initialize(app)
                    FacebookSdk.setAutoInitEnabled(true)
                }
                //获取Facebook延迟深度链接
                AppLinkData.fetchDeferredAppLinkData(ContextHelper.getContext(app)) {}
                // When the shared field is still null it is filled from the auth model JSON saved
                // in MMKV; a missing string becomes empty, which Gson parses to null, and a read
                // or parse failure also leaves it null.
                if (b_2.a == null) {
                    val authModel = try {
                        val json = try {
                            MMKV.defaultMMKV().decodeString("key_auth_model") ?: ""
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ""
                        }
                        GsonHelper.getInstance().fromJson(json, AuthModel::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    b_2.a = authModel?.user
                }
                // With no stored user, the launch events wait 1500 ms before being sent.
                if (b_2.a == null) {
                    delay(1500)
                }
                NewsInteractLaunchEvent.onNewInteractionLaunchEvent()
                AnalyticsTracker.track(LaunchEvent())
            }
        }

        // Launch counter that stops at 3: the first launch reads 0 and stores 1, the second stores
        // 2, and from the third on it stays 3, so 1 means first launch here and in showSplashAd
        // and navigateNext. A failed read counts as 0.
        var bootTime = try {
            MMKV.defaultMMKV().decodeInt("boot_time")
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
        if (bootTime < 3) {
            bootTime++
            try {
                MMKV.defaultMMKV().encode("boot_time", bootTime)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // First launches are tagged NewUserGuid; later ones follow the intent_param_from extra,
        // e.g. 2 gives NotificationBar, 3 to 6 give Push, and a missing extra (-1) gives Common
        // with History=1 when the launch came from recents.
        if (bootTime == 1) {
            EventLogger.logEvent("OpenScreen_Show", "From", "NewUserGuid")
        } else {
            val from = when (intent?.getIntExtra("intent_param_from", -1)) {
                -1 -> if (intent != null) {
                    if ((intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) {
                        "Common,History=0"
                    } else {
                        "Common,History=1"
                    }
                } else "Common"
                2 -> "NotificationBar"
                3, 4, 5, 6 -> "Push"
                else -> "Others"
            }
            EventLogger.logEvent("OpenScreen_Show", "From", from)
        }

        // LiveData delivers only once the activity is started, which is after onCreate has already
        // replaced adTimeoutMs from remote config.
        splashViewModel.launchState.observe(this) { state ->
            if (state != null) {
                if (state.first != null) {
                    if (!configLoaded) {
                        val guideBootTime = try {
                            MMKV.defaultMMKV().decodeInt("boot_time")
                        } catch (e: Exception) {
                            e.printStackTrace()
                            0
                        }
                        // The guide preload only happens on launches after the first while
                        // boot_guide_done is unset; a failed read of either value counts as 0 or
                        // false.
                        if (guideBootTime != 1) {
                            val guideDone = try {
                                MMKV.defaultMMKV().decodeBool("boot_guide_done")
                            } catch (e: Exception) {
                                e.printStackTrace()
                                false
                            }
                            if (!guideDone) {
                                val cachedCategories = Ref.ObjectRef<Any?>()
                                if (b_2.a == null) {
                                    val authModel = try {
                                        val json = try {
                                            MMKV.defaultMMKV().decodeString("key_auth_model") ?: ""
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                            ""
                                        }
                                        GsonHelper.getInstance().fromJson(json, AuthModel::class.java)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        null
                                    }
                                    b_2.a = authModel?.user
                                }
                                // Null when there is no stored user; preloadCategories is called
                                // only after the observer is attached, so its result is not
                                // missed.
                                val categories = b_2.a?.preferenceCategories
                                guideViewModel.categories.observe(
                                    this,
                                    PreferenceCategoriesObserver(cachedCategories, categories, this)
                                )
                                guideViewModel.preloadCategories()
                            }
                        }
                    }
                    configLoaded = true
                }
                // With first true, the ad is requested once, either when progress passes
                // adTimeoutMs (e.g. 5200 against the default 5000) or when third is true with a
                // non-null progress; in the second case the bar is filled to adTimeoutMs first.
                if (state.first == true) {
                    val progress = state.second
                    if (progress != null && progress > adTimeoutMs && !navigationStarted) {
                        navigationStarted = true
                        showSplashAd()
                    } else if (state.third == true && state.second != null && !navigationStarted) {
                        navigationStarted = true
                        if (progressJob?.isActive == true) {
                            progressJob!!.cancel(null)
                            // The animated setProgress overload needs API 24, so older versions
                            // set the value directly.
                            if (Build.VERSION.SDK_INT > 23) {
                                binding.loadBar.setProgress(adTimeoutMs, true)
                            } else {
                                binding.loadBar.progress = adTimeoutMs
                            }
                        }
                        showSplashAd()
                    }
                }
            }
        }
        // Registers adCallback, which is already initialised because property initializers run
        // during construction, before onCreate.
        adLoadingPage()

        // After a one-second delay the app-open ad load starts, unless the activity is already
        // finishing.
        lifecycleScope.launch {
            delay(1_000)
            if (!this@SplashActivity.isFinishing) {
                MaxCache.getInstance().loadAppOpen(this@SplashActivity)
            }
        }
        // A missing remote value falls back to 5000, and a value that does not parse as an integer
        // also yields 5000; the bar max is set to the same number, so a full bar equals the
        // timeout.
        adTimeoutMs = try {
            Integer.parseInt(RemoteConfigHelper.getString("AD_ScreenLoad_Time") ?: "5000")
        } catch (e: Exception) {
            Integer.parseInt("5000")
        }
        binding.loadBar.max = adTimeoutMs
    }

    private fun adLoadingPage() {
        AdManager.registerOpenAdCallback(adCallback)
    }

    private val adCallback = object : AdCallback {
        override fun onAdShowed() {
            showedSplashAd = true
            // Stored in whole seconds since the epoch.
            val now = System.currentTimeMillis() / 1000
            try {
                MMKV.defaultMMKV().encode("key_ad_open_ad_show_last_time", now)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Dismissal stores the same timestamp and flag as onAdShowed, then leaves the splash
        // screen.
        override fun onAdDismissed() {
            val now = System.currentTimeMillis() / 1000
            try {
                MMKV.defaultMMKV().encode("key_ad_open_ad_show_last_time", now)
            }catch (e:Exception) {
                e.printStackTrace()
            }

            showedSplashAd = true
            navigateNext()
        }

        // A failed ad moves on straight away so the user is not left on the splash screen.
        override fun onAdFailed() {
            navigateNext()
        }

        override fun onAdLoaded() {
        }

        override fun onAdClicked() {
        }

        override fun onAdImpression() {
        }
    }

    override fun onStart() {
        super.onStart()
        // The earth view starts invisible and fades in over 1500 ms; if starting the animator
        // throws, it is shown fully opaque instead.
        binding.earth.alpha = 0F
        if (alphaAnimator == null) {
            alphaAnimator = ObjectAnimator.ofFloat(binding.earth, "alpha", 0f, 1f).apply {
                duration = 1500L
            }
            try {
                alphaAnimator?.start()
                alphaAnimator?.addListener(SplashAnimatorListener(this))
            } catch (e: Throwable) {
                e.printStackTrace()
                binding.earth.alpha = 1F
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Coming back to the splash after an ad was shown goes straight on to the next screen.
        if (showedSplashAd) {
            navigateNext()
        }
    }

    fun showSplashAd() {
        // The first launch uses the Open_Screen_New placement; every later launch uses
        // Open_Screen.
        val bootTime = try {
            MMKV.defaultMMKV().decodeInt("boot_time")
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
        val adScreen =
            if (bootTime == 1) {
                "Open_Screen_New"
            } else {
                "Open_Screen"
            }
        // showed is true only when the placement is not blocked, the request has been reported,
        // the ad controller reports ready and showAd returns true; any other outcome navigates at
        // once.
        val showed = if (!AdConfig.isAdBlocked(
                null, adScreen, false
            )
        ) {
            if (!TextUtils.isEmpty(adScreen)) {
                //广告打点
                AdReporter.reportShowRequest(IAD_PUB_ID, adScreen, 5)
                if (AdSdk.Holder.INSTANCE.adController.isReady(IAD_PUB_ID)) {
                    AdSdk.Holder.INSTANCE.adController.showAd(IAD_PUB_ID, this, adScreen)
                } else false
            } else false
        } else false
        if (!showed) {
            navigateNext()
        } else {
            // When the ad is shown, SplashAdCoroutine runs in lifecycleScope alongside it, and
            // otherwise navigation waits for the ad callback or onResume.
            lifecycleScope.launch {
                SplashAdCoroutine(this@SplashActivity).run()
            }
        }
    }

    fun navigateNext() {
        if (navigating) return
        navigating = true
        val bootTime = try {
            MMKV.defaultMMKV().decodeInt("boot_time")
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
        // The first launch goes to the preference settings screen with the NewUserGuid source and
        // whether an ad was shown; both branches copy the launching intent's extras and action so
        // the data the splash was started with reaches the next screen.
        if (bootTime == 1) {
            val nextActivity = Intent(this, PreferenceSettingsActivity::class.java).apply {
                putExtra("KEY_FROM", "NewUserGuid")
                putExtra("key_ad_show_splash", showedSplashAd)
                intent?.extras?.let {
                    putExtras(it)
                }
                intent?.action?.let {
                    action = it
                }
            }
            startActivity(nextActivity)
            finish()
        } else if (!mainLaunched) {
            mainLaunched = true
            val nextActivity = Intent(this, MainActivity::class.java).apply {
                intent?.extras?.let {
                    putExtras(it)
                }
                intent?.action?.let {
                    action = it
                }
            }
            startActivity(nextActivity)
            // Cleared so that onResume, if it runs before the activity finishes, does not try to
            // navigate again.
            showedSplashAd = false
            finish()
        }
    }

    /**
     * 启动页屏蔽返回键
     */
    override fun onBackPressed() {
    }
}
