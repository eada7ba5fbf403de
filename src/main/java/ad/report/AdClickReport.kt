/*
 * Describes an ad click as a report, serializing the shared AdReport base fields followed by ad
 * identity, position, cache unit and click time. Fields are mutable and should be set before
 * buildJson is called, since serialization reads them at that moment. Base-class fields such as
 * timestamp and strategy data are left out of both data-class equality and this hashCode.
 */
package ad.report

import com.google.gson.JsonObject
import enums.EnumOrdinals
import events.AdEventNames
import java.util.UUID

data class AdClickReport(
    override val event: Int = 8,
    var adId: String? = null,
    var uuid: UUID? = null,
    var instanceId: Long = 0,
    var adPositionId: String? = null,
    var adPlacementId: String? = null,
    var adPlatform: Int = 0,
    var adUsingCacheUnitId: String? = null,
    var adStep: String? = null,
    var adType: Int = 0,
    var adClickTime: Long = 0,
) : AdReport() {
    /**
     * uuid is passed as a UUID object, so putValue falls to its toString branch. adClickTime 0 is
     * still written because numbers are never filtered.
     */
    override fun buildJson(): JsonObject {
        val jsonObject = buildBaseJson()
        putValue(jsonObject, "ad_id", adId)
        putValue(jsonObject, "uuid", uuid)
        putValue(jsonObject, "instance_id", instanceId)
        putValue(jsonObject, "ad_position_id", adPositionId)
        putValue(jsonObject, "ad_placement_id", adPlacementId)
        putValue(jsonObject, "ad_platform", adPlatform)
        putValue(jsonObject, "ad_using_cache_unit_id", adUsingCacheUnitId)
        putValue(jsonObject, "ad_step", adStep)
        putValue(jsonObject, "ad_type", adType)
        putValue(jsonObject, "ad_click_time", adClickTime)
        return jsonObject
    }

    // The event is hashed by its ordinal
    override fun hashCode(): Int {
        // With event 0 and every other property at its default, each step adds 0 and the hash
        // stays 0.
        var result = if (event == 0) 0 else EnumOrdinals.ordinal(event)
        result = 31 * result + (adId?.hashCode() ?: 0)
        result = 31 * result + (uuid?.hashCode() ?: 0)
        result = 31 * result + instanceId.hashCode()
        result = 31 * result + (adPositionId?.hashCode() ?: 0)
        result = 31 * result + (adPlacementId?.hashCode() ?: 0)
        result = 31 * result + adPlatform
        result = 31 * result + (adUsingCacheUnitId?.hashCode() ?: 0)
        result = 31 * result + (adStep?.hashCode() ?: 0)
        result = 31 * result + adType
        result = 31 * result + adClickTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "AdReportAdClick(event=${AdEventNames.toDisplayString(event)}, adId=$adId, uuid=$uuid, " +
            "instanceId=$instanceId, adPositionId=$adPositionId, adPlacementId=$adPlacementId, " +
            "adPlatform=$adPlatform, adUsingCacheUnitId=$adUsingCacheUnitId, adStep=$adStep, adType=$adType, " +
            "adClickTime=$adClickTime)"
    }
}
