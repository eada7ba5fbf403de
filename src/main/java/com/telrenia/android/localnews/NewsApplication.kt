package com.telrenia.android.localnews

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import com.telrenia.android.localnews.model.ImageLoadBean
import com.telrenia.android.localnews.service.NotificationService
import com.telrenia.android.localnews.ui.NotifySplashActivity
import com.telrenia.android.localnews.ui.push.HotNewsPushActivity
import com.telrenia.android.localnews.ui.push.NormalPushActivity
import com.telrenia.android.localnews.ui.push.WeatherPushActivity
import com.nszb.NSZB
import com.tencent.mmkv.MMKV
import boot.Initializer
import app.utils.AnalyticsLogger
import app.utils.PermissionUtil
import app.utils.StoreLauncher
import hook.HandlerCallback
import app.lifecycle.ActivityLifecycleTracker
import app.AppsFlyerConversionListener
import setup.AppSetup
import appstate.AppStateCallback
import com.appsflyer.AppsFlyerLib
import ads.AdHelper
import ads2.AdManager
import load.DefaultLoadListener
import config.AppConfig
import config.AppConfigHolder
import device.ContextUtils
import device.DeviceIds
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import scheduler.ServiceScheduler
import lifecycle.AppComponents
import lifecycle.AppLifecycleManager
import lifecycle.ActivityCallbacks
import app.runtime.AppContextHolder

/**
 * Only the main process gets the full setup in onCreate; any other process only starts the
 * notification scheduler.
 */
open class NewsApplication : Application() {
    companion object {
        /**
         * Set at the start of onCreate. Reading it earlier, for example from attachBaseContext,
         * throws UninitializedPropertyAccessException.
         */
        lateinit var INSTANCE: NewsApplication
        @JvmField
        val helper = AppHelper()
        var isFirstRun = true
        val imageLoadList = ArrayList<ImageLoadBean>()


        var lastStartTime = -1L
        var lastPauseTime = -1L
        val timestampMap = HashMap<String, Long>()
        var isInBackground = false
        var foregroundDuration = 0L
        var isPortrait = true

        // The other names callers use for the application, its context and the values above.
        @get:JvmName("instanceValue") val instance: NewsApplication get() = INSTANCE
        @get:JvmName("appValue") val app: NewsApplication get() = INSTANCE
        @get:JvmName("contextValue") val context: Context get() = INSTANCE
        @JvmStatic fun getInstance(): NewsApplication = INSTANCE
        fun get(): NewsApplication = INSTANCE
        fun getApp(): NewsApplication = INSTANCE
        fun getApplication(): Application = INSTANCE
        fun getContext(): Context = INSTANCE
        fun getAppContext(): Context = INSTANCE
        fun appContext(): Context = INSTANCE
        val imageLoadTimes get() = timestampMap
        /** News id the launcher opens, -1 for none; MainActivity resets it. */
        var launchNewsId = -1L
        var launchServerNewsId = -1L
        /** When the app last went to the background, 0 while unknown. */
        var backgroundTime = 0L
        @JvmField
        var readDuration = 0L
        fun trackEvent(name: String, params: Bundle?) = AnalyticsLogger.logEvent(name, params)
        fun logEvent(name: String, params: Bundle?) = AnalyticsLogger.logEvent(name, params)
    }

    /**
     * Runs before onCreate, so INSTANCE is not yet set here.
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Failures are printed and swallowed so that startup continues.
        try {
            Initializer.initialize(this)
            StoreLauncher.initWebViewDataDir(this)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }

        // Below Android 11, wrap the callback of ActivityThread's main handler
        if (Build.VERSION.SDK_INT < 30) {
            try {
                val activityThreadClass = Class.forName("android.app.ActivityThread")
                val handlerClass = Class.forName("android.app.ActivityThread\$H")
                // mH is ActivityThread's main-thread Handler. Its mCallback is replaced by a
                // HandlerCallback built from the handler and its handleMessage method.
                val handlerField = activityThreadClass.getDeclaredField("mH")
                handlerField.isAccessible = true
                val handler = handlerField[activityThreadClass.getDeclaredMethod("currentActivityThread").invoke(
                        null)]
                val callbackField = Handler::class.java.getDeclaredField("mCallback")
                val method = handlerClass.getMethod("handleMessage", Message::class.java)
                callbackField.isAccessible = true
                callbackField[handler] = HandlerCallback(handler, method)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        // init does not read INSTANCE, so calling it before onCreate is allowed.
        helper.init(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Keeps isPortrait current after rotation. onCreate sets the starting value.
        isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    override fun onCreate() {
        super.onCreate()
        INSTANCE = this
        val processName = ContextUtils.getProcessName(this)
        // The process name matches the package name only in the main process. An empty or unknown
        // name goes to the sub-process branch.
        if (!TextUtils.isEmpty(processName) && processName == packageName) {
            AppContextHolder.getInstance().applicationRef = java.lang.ref.SoftReference(applicationContext as Application)
            NSZB.A(this)
            // Must run before any MMKV.defaultMMKV() call below.
            MMKV.initialize(this)
            var firstTimestamp = 0
            try {
                firstTimestamp = MMKV.defaultMMKV().decodeInt("key_boot_first_timestamp")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Zero means unset or unreadable. The first launch stores the current time and later
            // launches keep that value. The value is in seconds, for example 12_345_678 ms becomes
            // 12_345 s.
            if (firstTimestamp == 0) {
                firstTimestamp = (System.currentTimeMillis() / 1000).toInt()
                try {
                    MMKV.defaultMMKV().encode("key_boot_first_timestamp", firstTimestamp)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            var firstDay = 0L
            try {
                firstDay = MMKV.defaultMMKV().decodeLong("permission_guide_first_day")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Unlike the value above, this one is stored in milliseconds as a Long.
            if (firstDay == 0L) {
                firstDay = System.currentTimeMillis()
                try {
                    MMKV.defaultMMKV().encode("permission_guide_first_day", firstDay)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            CoroutineScope(Dispatchers.IO).launch { }

            val appStateCallback = AppStateCallback()
            AppComponents.application = this
            val lifecycleManager = AppLifecycleManager()
            AppComponents.lifecycleManager = lifecycleManager
            // Read back after AppComponents.application is assigned above, so the order of these
            // assignments matters.
            val application = AppComponents.application
            lifecycleManager.application = application
            val activityCallbacks = ActivityCallbacks()
            application.registerActivityLifecycleCallbacks(activityCallbacks)
            lifecycleManager.activityCallbacks = activityCallbacks
            AppComponents.stateListener = appStateCallback
            lifecycleManager.stateListener = appStateCallback
            AppSetup.init(this)

            val tracker = ActivityLifecycleTracker()
            val startedClassNames = arrayListOf(NotifySplashActivity::class.java.name,
                    NormalPushActivity::class.java.name,
                    WeatherPushActivity::class.java.name,
                    HotNewsPushActivity::class.java.name)
            // Clearing first makes the list replace, rather than add to, any names already held.
            tracker.startedClassNames.clear()
            tracker.startedClassNames.addAll(startedClassNames)
            registerActivityLifecycleCallbacks(tracker)

            Log.e("AFConversionListener", "AFConversionListener")
            var hasFbSource = false
            try {
                hasFbSource = MMKV.defaultMMKV().decodeBool("key_gy_from", false)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            // The conversion listener is attached only when key_gy_from is false or cannot be
            // read.
            if (!hasFbSource) {
                Log.e("AFConversionListener", "AFConversionListener 11")
                AppsFlyerLib.getInstance().registerConversionListener(this, AppsFlyerConversionListener())
            }


            isPortrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
            DeviceIds.init(helper.getApplication(), null)

            AdHelper.sdkInitialized = AdManager.initAds(this)
            var hasPreloadAd = false
            try {
                hasPreloadAd = MMKV.defaultMMKV().decodeBool("key_preload_ad", false)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            // The flag is written before loading, so the preload happens at most once, even if the
            // load fails. VIP users also get the flag set, so they never preload on a later
            // launch.
            if (!hasPreloadAd) {
                try {
                    MMKV.defaultMMKV().encode("key_preload_ad", true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (!AdHelper.isVipUser()) {
                    AdManager.interstitialAd.loadAd(false, DefaultLoadListener())
                    AdManager.openAd.loadAd(false, DefaultLoadListener())
                }
            }

            val appConfig = AppConfig()
            AppConfigHolder.application = this
            AppConfigHolder.config = appConfig
            AppConfigHolder.initialized = true

            CoroutineScope(Dispatchers.IO).launch { }
            helper.onAppStart(this, "appStart")
            CoroutineScope(Dispatchers.IO).launch { }
        } else {
            // Non-main processes only start the notification service.
            helper.onAppStart(this, "appStart_sub")
        }
    }

    class AppHelper {
        @get:JvmName("applicationValue") val application: Application get() = INSTANCE
        @get:JvmName("contextValue") val context: Context get() = INSTANCE
        val appContext: Context get() = INSTANCE
        val isInBackground: Boolean get() = NewsApplication.isInBackground
        fun getContext(): Context = INSTANCE
        fun context(): Context = INSTANCE
        fun getApp(): Application = INSTANCE
        fun getInstance(): NewsApplication = INSTANCE
        fun instance(): NewsApplication = INSTANCE
        fun isDarkMode(): Boolean = isDayNightMode()

        /**
         * Valid only after onCreate has set INSTANCE.
         */
        fun getApplication(): Application {
            return INSTANCE
        }

        /**
         * Runs twice in the main process, from attachBaseContext and from onAppStart. The context
         * is updated each time, but the enabled guard keeps the second call from resetting
         * serviceClass or intervalMs.
         */
        fun init(context: Context) {
            try {
                // 60 * 1000 = 60_000 ms, which is one minute.
                val interval: Int? = 60 * 1000
                val scheduler = ServiceScheduler
                scheduler.context = context
                if (!scheduler.enabled) {
                    scheduler.enabled = true
                    scheduler.serviceClass = NotificationService::class.java
                    interval?.let {
                        scheduler.intervalMs = it
                    }
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }

        /**
         * The service is started only when PermissionUtil reports permission granted. from is
         * "appStart" in the main process and "appStart_sub" elsewhere.
         */
        fun onAppStart(context: Context, from: String) {
            init(context)
            try {
                if (PermissionUtil.isPermissionGranted(context)) {
                    ServiceScheduler.start(NotificationService::class.java, from, false)
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }

        /**
         * Returns false when the key is unset or the MMKV read throws.
         */
        fun isDayNightMode(): Boolean {
            try {
                return MMKV.defaultMMKV().decodeBool("DAY_NIGHT_MODE", false)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            return false
        }
    }
}
