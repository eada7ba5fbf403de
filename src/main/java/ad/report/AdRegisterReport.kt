/*
 * Reports a registration with its type on top of the AdReport base fields.
 */
package ad.report

import com.google.gson.JsonObject
import enums.EnumOrdinals
import events.AdEventNames

data class AdRegisterReport(
    override val event: Int = 1,
    var registerType: Int = -1
) : AdReport() {
    override fun buildJson(): JsonObject {
        val baseBody = buildBaseJson()
        // The default registerType of -1 is a number, so it is still written.
        putValue(baseBody, "register_type", registerType)
        return baseBody
    }

    // The event is hashed by its ordinal
    override fun hashCode(): Int {
        var result = if (event == 0) 0 else EnumOrdinals.ordinal(event)
        // With event 0 the seed is 0, so the default hash is 31 * 0 + -1 = -1.
        result = 31 * result + registerType
        return result
    }

    override fun toString(): String {
        return "AdReportAdRegister(event=${AdEventNames.toDisplayString(event)}, registerType=$registerType)"
    }
}
