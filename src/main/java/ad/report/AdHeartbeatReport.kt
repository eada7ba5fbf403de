/*
 * Builds a heartbeat report that carries only the AdReport base fields. Its hash depends on the
 * event alone, so every default instance hashes the same.
 */
package ad.report

import com.google.gson.JsonObject
import enums.EnumOrdinals
import events.AdEventNames

data class AdHeartbeatReport(override val event: Int = 2) : AdReport() {
    override fun buildJson(): JsonObject {
        return buildBaseJson()
    }

    // The event is hashed by its ordinal
    override fun hashCode(): Int {
        return if (event == 0) 0 else EnumOrdinals.ordinal(event)
    }

    override fun toString(): String {
        return "AdReportAdHeartbeat(event=${AdEventNames.toDisplayString(event)})"
    }
}
