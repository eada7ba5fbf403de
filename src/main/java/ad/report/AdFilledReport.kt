/*
 * Describes a filled ad as a report. It combines the AdReport base fields with ad identity, fill
 * time, revenue with currency and precision, and a forecast level. Callers fill the mutable
 * properties and optionally call copyFrom before buildJson, which reads every value at call time.
 * Equality and hashCode cover only constructor properties, so two fills that differ only in
 * timestamp or strategy data are equal.
 */
package ad.report

import com.google.gson.JsonObject
import enums.EnumOrdinals
import events.AdEventNames
import java.util.UUID

data class AdFilledReport(
    override val event: Int = 7,
    var adId: String? = null,
    var uuid: UUID? = null,
    var instanceId: Long = 0,
    var adPositionId: String? = null,
    var adPlacementId: String? = null,
    var adPlatform: Int = 0,
    var adStep: String? = null,
    var adType: Int = 0,
    var adFilledTime: Long = 0,
    var revenue: Double = 0.0,
    var currency: String? = null,
    var precision: Int = 0,
    var forecastLevel: Int = 0,
) : AdReport() {
    override fun buildJson(): JsonObject {
        val baseBody = buildBaseJson()
        putValue(baseBody, "ad_id", adId)
        // ad_platform is added right after ad_id, so the key order in the object differs from the
        // constructor order, because Gson's JsonObject keeps insertion order.
        putValue(baseBody, "ad_platform", adPlatform)
        putValue(baseBody, "uuid", uuid)
        putValue(baseBody, "instance_id", instanceId)
        putValue(baseBody, "ad_position_id", adPositionId)
        putValue(baseBody, "ad_placement_id", adPlacementId)
        putValue(baseBody, "ad_step", adStep)
        putValue(baseBody, "ad_type", adType)
        putValue(baseBody, "ad_filled_time", adFilledTime)
        // revenue 0.0, precision 0 and forecastLevel 0 are all written, since putValue never drops
        // numbers.
        putValue(baseBody, "revenue", revenue)
        putValue(baseBody, "currency", currency)
        putValue(baseBody, "precision", precision)
        putValue(baseBody, "forecast_level", forecastLevel)
        return baseBody
    }

    // The event is hashed by its ordinal
    override fun hashCode(): Int {
        var result = if (event == 0) 0 else EnumOrdinals.ordinal(event)
        result = 31 * result + (adId?.hashCode() ?: 0)
        result = 31 * result + (uuid?.hashCode() ?: 0)
        result = 31 * result + instanceId.hashCode()
        result = 31 * result + (adPositionId?.hashCode() ?: 0)
        result = 31 * result + (adPlacementId?.hashCode() ?: 0)
        result = 31 * result + adPlatform
        result = 31 * result + (adStep?.hashCode() ?: 0)
        result = 31 * result + adType
        result = 31 * result + adFilledTime.hashCode()
        // Double.hashCode works from the bit pattern, so 0.0 and -0.0 give different
        // contributions.
        result = 31 * result + revenue.hashCode()
        result = 31 * result + (currency?.hashCode() ?: 0)
        result = 31 * result + precision
        result = 31 * result + forecastLevel
        return result
    }

    override fun toString(): String {
        return "AdReportAdFilled(event=${AdEventNames.toDisplayString(event)}, adId=$adId, uuid=$uuid, " +
            "instanceId=$instanceId, adPositionId=$adPositionId, adPlacementId=$adPlacementId, " +
            "adPlatform=$adPlatform, adStep=$adStep, adType=$adType, adFilledTime=$adFilledTime, " +
            "revenue=$revenue, currency=$currency, precision=$precision, forecastLevel=$forecastLevel)"
    }
}
