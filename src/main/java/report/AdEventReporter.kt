package report

import com.optimobi.ads.admanager.log.AdLog

/**
 * Reports of the ad units' requests to show, by ad unit, scene and ad type (2 interstitial,
 * 3 native).
 */
object AdEventReporter {
    @JvmStatic
    fun logEvent(adUnitId: String?, location: String?, adType: Int) {
        AdLog.d("AdEventReporter", "show request: unit=$adUnitId location=$location type=$adType")
    }
}
