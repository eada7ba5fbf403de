/*
 * Decides whether and how to show interstitial, app-open and native ads, and keeps the counters
 * that the other ad callbacks read. Each show call first runs a skip check (VIP status, SDK flag,
 * network) that reports either a skip or a should-show event. It then wraps the caller's listener
 * in a callback that adds tracking before forwarding. State lives in MMKV: a count of shown
 * interstitials, the last app-open show time and the last in-feed ad event time. recordAdEventTime
 * writes the two times and isOpenAdDue reads them; maybeShowVipPage turns the interstitial count
 * into a subscription prompt.
 */
package ads

import app.util.isNetworkAvailable
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import adrequest.AdUnitRequest
import banner.BannerAdLoader
import banner.BannerCallback
import banner.BannerLoader
import app.boot.CacheBoot
import app.ad.config.AdConfigManager
import load.DefaultLoadListener
import loader.ConfigCallback
import loader.ConfigLoader
import app.config.RemoteConfigHelper
import report.AdEventReporter
import sdk.AdSdk
import app.news.paragraph.UserSessionUtils
import app.utils.NewsViewUtils
import app.utils.UpEventUtils
import nativead.NativeAdView
import ads2.AdLifecycleListener
import ads2.AdManager
import ads2.InterstitialAdListener
import ads2.NativeAdListener
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.ui.vip.VipActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Entry point for loading and showing interstitial and native ads.
 */
object AdHelper {

    /**
     * Starts true; when false, trackAdShowOrSkip and showNative treat every request as skipped
     * with type initFailed.
     */
    @JvmField
    var sdkInitialized = true

    /**
     * True only when a user power object exists and marks VIP; a null from the session counts as
     * non-VIP, so ads are shown.
     */
    fun isVipUser(): Boolean {
        val power = UserSessionUtils.getUserPower()
        return power != null && power.isVip
    }

    /**
     * Wraps an interstitial listener: on show it bumps the persisted interstitial counter that
     * maybeShowVipPage reads, and on show and click it reports to AdManager under reportScene
     * before forwarding.
     */
    class InterstitialCallback(
        private val listener: AdListener?,
        private val reportScene: String
    ) : AdListener {
        override fun onAdShown(platform: Int) {
            var noVipCount: Int
            // A read failure is treated as a count of 0, so this show writes 1.
            try {
                noVipCount = MMKV.defaultMMKV().decodeInt("no_vip_insert_ad_time", 0)
            } catch (e: Exception) {
                e.printStackTrace()
                noVipCount = 0
            }

            // Count interstitials seen by non-VIP users, capped at 6
            if (noVipCount < 6) {
                noVipCount += 1
                try {
                    MMKV.defaultMMKV().encode("no_vip_insert_ad_time", noVipCount)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            AdManager.trackAdShow(
                platform,
                reportScene,
                true
            )
            listener?.onAdShown(platform)
        }

        override fun onAdClosed(reward: Boolean) {
            listener?.onAdClosed(reward)
        }

        override fun onAdClicked(platform: Int) {
            AdManager.trackAdClick(
                platform,
                reportScene,
                true
            )
            listener?.onAdClicked(platform)
        }

        override fun onAdPrepare() {
            listener?.onAdPrepare()
        }
    }

    /**
     * Wraps a native listener: reports show and click events with location and platform label, and
     * on prepare reveals the container.
     */
    class NativeAdCallback(
        private val listener: AdListener?,
        private val location: String,
        private val container: ViewGroup,
        private val position: Int
    ) : AdListener {
        override fun onAdShown(platform: Int) {
            val platformName = platformName(platform)
            UpEventUtils.trackBehavior(
                "Sum_NativeAd_Show",
                "Location", location, "Platform", platformName
            )
            listener?.onAdShown(platform)
        }

        override fun onAdClicked(platform: Int) {
            val platformName = platformName(platform)
            UpEventUtils.trackBehavior(
                "Sum_NativeAd_Click",
                "Location", location, "Platform", platformName
            )
            listener?.onAdClicked(platform)
        }

        override fun onAdPrepare() {
            listener?.onAdPrepare()
            // View changes are posted to the main dispatcher so they run on the UI thread; the
            // caller's onAdPrepare runs first, on whichever thread invoked this method.
            CoroutineScope(Dispatchers.Main).launch {
                container.visibility = View.VISIBLE
                NewsViewUtils.setLayoutAnimationStyle(container, position)
            }
        }

        override fun onAdClosed(reward: Boolean) {
            listener?.onAdClosed(reward)
        }
    }

    /**
     * Wraps the read-more listener; after the caller's onAdClosed, a rewarded close on the back
     * path (isGo false) may open the VIP page, while the go path never does.
     */
    class ReadMoreCallback(
        private val listener: AdListener?,
        private val isGo: Boolean,
        private val activity: Activity
    ) : AdListener {
        override fun onAdShown(platform: Int) {
            listener?.onAdShown(platform)
        }

        override fun onAdClosed(reward: Boolean) {
            listener?.onAdClosed(reward)
            if (reward && !isGo) {
                maybeShowVipPage(activity)
            }
        }

        override fun onAdClicked(platform: Int) {
            listener?.onAdClicked(platform)
        }

        override fun onAdPrepare() {}
    }

    class NativeAdHandle(private val view: NativeAdView) : AdHandle {
        override fun destroy() = view.destroy()
    }

    /**
     * True when the shared native ad manager holds non-null adInfo.
     */
    fun isAdLoaded(): Boolean {
        val nativeAd = AdManager.nativeAd
        return nativeAd.adInfo != null
    }

    /**
     * VIP users load nothing. Otherwise an interstitial load starts at once, and native and banner
     * configs are queued with AdConfigManager only while AdSdk is enabled.
     */
    fun initAds() {
        if (isVipUser()) return
        AdManager.interstitialAd.loadAd(true, DefaultLoadListener())

        val nativeAdManager = AdManager.nativeAd
        val listener = DefaultLoadListener()
        if (AdSdk.isEnabled()) {
            val configCallback = ConfigLoader.getInstance()
            val adUnitId = nativeAdManager.adRequest.adUnitId
            AdConfigManager.getInstance().enqueueConfig(
                NewsApplication.getInstance(),
                adUnitId,
                ConfigCallback(configCallback, adUnitId, listener)
            )
        }

        val bannerAdManager = AdManager.bannerAd
        val bannerListener = DefaultLoadListener()
        if (AdSdk.isEnabled()) {
            // The cast throws ClassCastException if the banner manager's loader is not a
            // BannerAdLoader.
            val bannerAdLoader = bannerAdManager.loader as BannerAdLoader
            val configCallback = BannerLoader.getInstance()
            val adUnitId = bannerAdLoader.placementId
            AdConfigManager.getInstance().enqueueConfig(
                NewsApplication.getInstance(),
                adUnitId,
                BannerCallback(configCallback, adUnitId, bannerListener)
            )
        }
    }

    /**
     * Decides from two epoch-second timestamps whether an app-open ad may show; read failures fall
     * back to 0. Example with the default 60 s cooldown: last in-feed ad event at 1000 and now
     * 1050 gives 50 < 60, so false; at 1060 it becomes true. A read time of 0 means no event is
     * recorded, so the answer is true.
     */
    fun isOpenAdDue(): Boolean {
        val lastShow = try {
            MMKV.defaultMMKV().decodeLong("key_ad_open_ad_show_last_time")
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }
        val now = System.currentTimeMillis() / 1000
        val cooldownSeconds = try {
            // The cooldown in seconds comes from remote config; a null or non-numeric value falls
            // back to 60.
            val configValue = RemoteConfigHelper.getString("NewsDetails_AD_CDTime")
            if (configValue != null) Integer.parseInt(configValue) else 60
        } catch (e: Exception) {
            // keep the default cooldown
            60
        }
        // An app-open show recorded within the current second, or a stored time ahead of now,
        // clears the read time and returns false; once past this guard, the cleared time makes the
        // next check return true.
        if (now - lastShow < 1L) {
            try {
                MMKV.defaultMMKV().encode("key_ad_open_read_news_time", 0L)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            return false
        }
        val readTime = try {
            MMKV.defaultMMKV().decodeLong("key_ad_open_read_news_time")
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }
        return if (readTime == 0L) {
            true
        } else now - readTime >= cooldownSeconds
    }

    /**
     * Holds the simple class name of AdManager, not of this object.
     */
    @JvmField
    val TAG: String = AdManager::class.java.simpleName

    /**
     * Skipped for VIP users; otherwise starts interstitial and app-open loads with the flag false,
     * whereas initAds passes true for the interstitial.
     */
    fun preloadAds() {
        if (isVipUser()) return
        AdManager.interstitialAd.loadAd(false, DefaultLoadListener())
        AdManager.openAd.loadAd(false, DefaultLoadListener())
    }

    /**
     * Returns true when the show should be skipped, after reporting a skip event for the
     * interstitial or open-screen family. A non-null skipType is used as given; with null,
     * initFailed takes precedence over NotNetwork. When nothing skips, a should-show event is
     * reported and false returned.
     */
    fun trackAdShowOrSkip(
        skipType: String?,
        location: String?,
        isInterstitial: Boolean
    ): Boolean {
        var skip: String? = skipType
        if (skipType == null) {
            skip = if (!sdkInitialized) {
                "initFailed"
            } else if (!isNetworkAvailable(NewsApplication.getInstance().applicationContext)) {
                "NotNetwork"
            } else {
                null
            }
        }
        if (skip != null) {
            if (isInterstitial) {
                UpEventUtils.trackBehavior(
                    "Sum_InterstitialAd_Skip",
                    "Location",
                    location,
                    "SkipType",
                    skip
                )
            } else {
                UpEventUtils.trackBehavior(
                    "Sum_OpenScreen_Skip",
                    "Location",
                    location,
                    "SkipType",
                    skip
                )
            }
            return true
        }
        if (!isInterstitial) {
            UpEventUtils.trackSubBehavior("Sum_OpenScreen_Should_Show", "Location", location)
        } else {
            UpEventUtils.trackSubBehavior("Sum_InterstitialAd_Should_Show", "Location", location)
        }
        return false
    }

    /**
     * Returns true only when a cached interstitial result exists and showAd was called. False
     * covers both a skip and nothing cached, and in neither case is the listener called, so
     * callers must handle false themselves, as showReadMoreAd does.
     */
    fun showInterstitial(
        activity: Activity,
        location: String,
        listener: AdListener?,
        skipType: String?
    ): Boolean {
        if (trackAdShowOrSkip(skipType, location, true)) return false
        val callback = InterstitialCallback(listener, location)
        val adManager = AdManager.interstitialAd
        val adUnitRequest = adManager.holder as AdUnitRequest
        AdEventReporter.logEvent(adUnitRequest.adUnitId, location, 2)
        if (adManager.interstitialResult != null) {
            adManager.showAd(activity, location, InterstitialAdListener(callback))
            return true
        }
        return false
    }

    /**
     * Shows the app-open ad on the splash screen, loading it first when none is cached. Returns
     * false on a skip; otherwise the listener hears how it went.
     */
    fun showSplashAd(activity: Activity, location: String, listener: AdLifecycleListener): Boolean {
        // VIP users return before skip tracking, so they produce no skip or should-show event.
        if (isVipUser()) return false
        if (trackAdShowOrSkip(null, location, false)) return false
        AdManager.openAd.show(activity, location, listener)
        return true
    }

    /**
     * Opens the subscription page when a non-VIP user has seen at least 5 interstitials and the
     * force_show_subscribe_done flag is not set. Example: a stored count of 4 returns false; after
     * the fifth interstitial show raises it to 5, the call starts VipActivity with Tip_Buy and
     * returns true.
     */
    fun maybeShowVipPage(context: Activity): Boolean {
        val power = UserSessionUtils.getUserPower()
        if (power != null && power.isVip) {
            return false
        }

        // A read failure counts as false, so the count check still runs.
        val forceShow = try {
            MMKV.defaultMMKV().decodeBool("force_show_subscribe_done", false)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            false
        }
        if (!forceShow) {
            val noVipCount = try {
                MMKV.defaultMMKV().decodeInt("no_vip_insert_ad_time", 0)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                0
            }
            if (noVipCount >= 5) {
                VipActivity.start(context, "Tip_Buy")
                return true
            }
        }
        return false
    }

    /**
     * Stamps the current epoch second into one of the two MMKV times that isOpenAdDue compares.
     * The five in-feed scenes set the read-news time, Open_Screen sets the last app-open show
     * time, and any other scene writes nothing.
     */
    fun recordAdEventTime(scene: String) {
        val validScene = when (scene) {
            "NewsList",
            "NewsDetail_Go",
            "NewsDetail_Swipe_Left",
            "NewsDetail_Swipe_Right",
            "WeatherDetail_Back" -> true
            else -> false
        }
        if (validScene) {
            val now = System.currentTimeMillis() / 1000
            try {
                MMKV.defaultMMKV().encode("key_ad_open_read_news_time", now)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            android.text.format.DateFormat.format("hh:mm:ss", now * 1000).toString()
        } else {
            if (scene == "Open_Screen") {
                val now = System.currentTimeMillis() / 1000
                try {
                    MMKV.defaultMMKV().encode("key_ad_open_ad_show_last_time", now)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                android.text.format.DateFormat.format("hh:mm:ss", now * 1000).toString()
            }
        }
    }

    /**
     * Maps platform ids to report labels; any id not listed becomes Ads.
     */
    fun platformName(platform: Int): String {
        return when (platform) {
            13 -> "InMobi"
            14 -> "Mintegral"
            22 -> "TradPlus"
            19 -> "BIGO"
            20 -> "MAX"
            11 -> "Facebook"
            4 -> "AdMob"
            else -> "Ads"
        }
    }

    /**
     * Gives the caller onAdClosed(false) whenever no ad is shown, either for VIP users or when
     * showInterstitial returns false; otherwise closing reaches the caller through
     * ReadMoreCallback.
     */
    fun showReadMoreAd(
        activity: Activity,
        isGo: Boolean,
        listener: AdListener?
    ) {
        if (isVipUser()) {
            listener?.onAdClosed(false)
            return
        }
        val location = if (isGo) {
            "ReadMore_Go"
        } else {
            "ReadMore_Back"
        }
        val callback = ReadMoreCallback(listener, isGo, activity)
        val shown = showInterstitial(activity, location, callback, null)
        if (!shown) {
            listener?.onAdClosed(false)
        }
    }

    /**
     * Skips VIP users, then shows the normal native layout at position 0.
     */
    fun showNativeAd(
        container: ViewGroup,
        location: String,
        listener: AdListener?
    ): AdHandle? {
        if (isVipUser()) return null
        return showNative(container, location, R.layout.layout_ad_native_normal, 0, listener)
    }

    /**
     * Does no VIP check of its own. Reports a skip and returns null when the SDK flag is false or
     * there is no network; otherwise reports should-show and asks the native manager to load into
     * container. The returned handle wraps the view so the host can destroy it, and is null when
     * loadNative returns null.
     */
    fun showNative(
        container: ViewGroup,
        location: String,
        layoutResId: Int,
        position: Int,
        listener: AdListener?
    ): AdHandle? {
        val skipType = when {
            !sdkInitialized -> "initFailed"
            !isNetworkAvailable(NewsApplication.getInstance().applicationContext) -> "NotNetwork"
            else -> null
        }
        if (skipType != null) {
            UpEventUtils.trackBehavior(
                "Sum_NativeAd_Skip",
                "Location",
                location,
                "SkipType",
                skipType
            )
            return null
        }
        UpEventUtils.trackSubBehavior("Sum_NativeAd_Should_Show", "Location", location)
        val callback = NativeAdCallback(listener, location, container, position)
        val adManager = AdManager.nativeAd
        AdEventReporter.logEvent(adManager.adRequest.adUnitId, location, 3)
        // Only the Foryou_First slot also reports Sum_AdError_Show, with the cached ad's platform
        // label, or an empty string when no ad info is held.
        if (location == "Foryou_First") {
            val adInfo = adManager.adInfo
            UpEventUtils.trackBehavior(
                "Sum_AdError_Show",
                "Location", location,
                "Platform", if (adInfo != null) {
                    platformName(adInfo.platformId)
                } else "",
                "Style", "Native"
            )
        }
        val nativeAdLoader = adManager.loadNative(
            container,
            location,
            layoutResId,
            NativeAdListener(callback, location, container, layoutResId)
        )
        return if (nativeAdLoader != null) NativeAdHandle(nativeAdLoader) else null
    }

    fun showNativeAdSimple(
        container: ViewGroup,
        location: String,
        listener: AdListener?
    ): AdHandle? {
        if (isVipUser()) return null
        return showNative(container, location, R.layout.layout_ad_native_normal, 0, listener)
    }

    /**
     * Counts shows for the five in-feed scenes by incrementing showNewDedicateTime on the
     * CacheBoot session; other scenes change nothing.
     */
    @JvmStatic
    fun recordDedicateEvent(scene: String) {
        val validScene = when (scene) {
            "NewsList",
            "NewsDetail_Go",
            "NewsDetail_Swipe_Left",
            "NewsDetail_Swipe_Right",
            "WeatherDetail_Back" -> true
            else -> false
        }
        if (validScene) {
            val session = CacheBoot.session
            session.showNewDedicateTime = session.showNewDedicateTime + 1
            CacheBoot.session.showNewDedicateTime
        }
    }
}
