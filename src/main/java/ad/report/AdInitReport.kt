/*
 * Reports an ad platform initialization, adding the platform and its initialize status to the
 * AdReport base fields.
 */
package ad.report

import com.google.gson.JsonObject
import enums.EnumOrdinals
import events.AdEventNames

data class AdInitReport(
    override val event: Int = 4,
    var adPlatform: Int = 0,
    var initializeStatus: Int = 0,
) : AdReport() {
    override fun buildJson(): JsonObject {
        val baseBody = buildBaseJson()
        putValue(baseBody, "ad_platform", adPlatform)
        // initializeStatus 0 is still written, because putValue skips only null and empty text.
        putValue(baseBody, "initialize_status", initializeStatus)
        return baseBody
    }

    // The event is hashed by its ordinal
    override fun hashCode(): Int {
        // Event 0 with both fields at 0 yields hash 0.
        var result = if (event == 0) 0 else EnumOrdinals.ordinal(event)
        result = 31 * result + adPlatform
        result = 31 * result + initializeStatus
        return result
    }

    override fun toString(): String {
        return "AdReportAdInit(event=${AdEventNames.toDisplayString(event)}, adPlatform=$adPlatform, " +
            "initializeStatus=$initializeStatus)"
    }
}
