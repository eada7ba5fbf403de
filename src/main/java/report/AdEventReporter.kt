package report

import com.optimobi.ads.ad.data.OptAdInfoInner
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

    /** The outcome of a show of a cached ad (unitType 2 interstitial): shown or not, in which scene. */
    @JvmStatic
    fun reportShow(
        adUnitId: String?, sourceId: String?, adType: Int, unitType: Int, requestId: String?,
        adInfo: OptAdInfoInner?, location: String?, shown: Boolean
    ) {
        AdLog.d(
            "AdEventReporter",
            "show: unit=$adUnitId source=$sourceId type=$adType unit type=$unitType request=$requestId " +
                "platform=${adInfo?.platformId} location=$location shown=$shown"
        )
    }
}
