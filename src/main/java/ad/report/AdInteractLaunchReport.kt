/*
 * Builds an interact launch report with only the AdReport base fields. Equality and hash depend
 * solely on event, so base fields like timestamp never make two instances differ.
 */
package ad.report

import com.google.gson.JsonObject
import enums.EnumOrdinals
import events.AdEventNames

data class AdInteractLaunchReport(override val event: Int = 3) : AdReport() {
    override fun buildJson(): JsonObject {
        return buildBaseJson()
    }

    // The event is hashed by its ordinal
    override fun hashCode(): Int {
        return if (event == 0) 0 else EnumOrdinals.ordinal(event)
    }

    override fun toString(): String {
        return "AdReportAdInteractLaunch(event=${AdEventNames.toDisplayString(event)})"
    }
}
