/*
 * Reports an ad load request with placement, ad type, an activity flag and a UUID on top of the
 * AdReport base fields. Values are read when buildJson runs.
 */
package ad.report

import com.google.gson.JsonObject
import enums.EnumOrdinals
import events.AdEventNames
import java.util.UUID

data class AdLoadReport(
    override val event: Int = 11,
    var adPlacementId: String? = null,
    var adType: Int = 0,
    var isActivity: Int = 0,
    var uuid: UUID? = null,
) : AdReport() {
    override fun buildJson(): JsonObject {
        val baseBody = buildBaseJson()
        putValue(baseBody, "ad_placement_id", adPlacementId)
        putValue(baseBody, "ad_type", adType)
        // isActivity is an Int, so it is written as a number rather than a JSON boolean.
        putValue(baseBody, "is_activity", isActivity)
        putValue(baseBody, "uuid", uuid)
        return baseBody
    }

    // The event is hashed by its ordinal
    override fun hashCode(): Int {
        // Event 0, an empty placement and zeros elsewhere give a hash of 0, and a null uuid also
        // adds 0.
        var result = if (event == 0) 0 else EnumOrdinals.ordinal(event)
        result = 31 * result + (adPlacementId?.hashCode() ?: 0)
        result = 31 * result + adType
        result = 31 * result + isActivity
        result = 31 * result + (uuid?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AdReportAdLoad(event=${AdEventNames.toDisplayString(event)}, adPlacementId=$adPlacementId, " +
            "adType=$adType, isActivity=$isActivity, uuid=$uuid)"
    }
}
