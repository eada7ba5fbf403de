/*
 * Describes a banner refresh event as a report. Its buildJson starts from the shared AdReport base
 * fields and then appends ad identity, the refresh interval and revenue data. Properties are
 * mutable, so callers can fill them after construction and before calling buildJson, and copyFrom
 * supplies the base-class strategy fields. Equality comes from the data class and covers only
 * constructor properties, while hashCode mixes the same properties in declaration order.
 */
package ad.report

import com.google.gson.JsonObject
import enums.EnumOrdinals
import events.AdEventNames
import java.util.UUID

data class AdBannerRefreshReport(
    override val event: Int = 10,
    var adId: String? = null,
    var uuid: UUID? = null,
    var instanceId: Long = 0,
    var adPlacementId: String? = null,
    var adPlatform: Int = 0,
    var adSource: String? = null,
    var adStep: String? = null,
    var adType: Int = 0,
    var bannerRefreshInterval: Long = 0,
    var revenue: Double = 0.0,
    var currency: String? = null,
    var precision: Int = 0,
) : AdReport() {
    /**
     * Keys are added after the base fields. putValue drops null or empty strings, but numeric
     * zeros such as instanceId 0 or revenue 0.0 are still written.
     */
    override fun buildJson(): JsonObject {
        val jsonBody = buildBaseJson()
        putValue(jsonBody, "ad_id", adId)
        putValue(jsonBody, "uuid", uuid)
        putValue(jsonBody, "instance_id", instanceId)
        putValue(jsonBody, "ad_placement_id", adPlacementId)
        putValue(jsonBody, "ad_platform", adPlatform)
        putValue(jsonBody, "ad_source", adSource)
        putValue(jsonBody, "ad_step", adStep)
        putValue(jsonBody, "ad_type", adType)
        putValue(jsonBody, "banner_refresh_interval", bannerRefreshInterval)

        putValue(jsonBody, "revenue", revenue)
        putValue(jsonBody, "currency", currency)
        putValue(jsonBody, "precision", precision)
        return jsonBody
    }

    // The event is hashed by its ordinal
    override fun hashCode(): Int {
        // Event 0 seeds the hash with 0 without a lookup, and each later step multiplies by 31
        // with Int wraparound.
        var result = if (event == 0) 0 else EnumOrdinals.ordinal(event)
        result = 31 * result + (adId?.hashCode() ?: 0)
        result = 31 * result + (uuid?.hashCode() ?: 0)
        result = 31 * result + instanceId.hashCode()
        result = 31 * result + (adPlacementId?.hashCode() ?: 0)
        result = 31 * result + adPlatform
        result = 31 * result + (adSource?.hashCode() ?: 0)
        result = 31 * result + (adStep?.hashCode() ?: 0)
        result = 31 * result + adType
        result = 31 * result + bannerRefreshInterval.hashCode()
        result = 31 * result + revenue.hashCode()
        result = 31 * result + (currency?.hashCode() ?: 0)
        result = 31 * result + precision
        return result
    }

    override fun toString(): String {
        return "AdReportAdBannerRefresh(event=${AdEventNames.toDisplayString(event)}, adId=$adId, uuid=$uuid, " +
            "instanceId=$instanceId, adPlacementId=$adPlacementId, adPlatform=$adPlatform, adSource=$adSource, " +
            "adStep=$adStep, adType=$adType, bannerRefreshInterval=$bannerRefreshInterval, revenue=$revenue, " +
            "currency=$currency, precision=$precision)"
    }
}
