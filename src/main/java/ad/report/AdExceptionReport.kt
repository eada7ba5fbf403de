/*
 * Describes an ad error as a report, carrying error code, message, position and stack text on top
 * of the AdReport base fields. Unlike the other reports it has no ad id and calls its placement
 * field placementId, yet it still writes that field under ad_placement_id. Properties are set
 * after construction and are read only when buildJson runs.
 */
package ad.report

import com.google.gson.JsonObject
import enums.EnumOrdinals
import events.AdEventNames
import java.util.UUID

data class AdExceptionReport(
    override val event: Int = 19,
    var placementId: String? = null,
    var adPlatform: Int = 0,
    var uuid: UUID? = null,
    var instanceId: Long = 0,
    var errorCode: Int = 0,
    var errorMsg: String? = null,
    var errorPosition: String? = null,
    var stack: String? = null,
    var adType: Int = 0,
) : AdReport() {
    override fun buildJson(): JsonObject {
        val jsonObject = buildBaseJson()
        putValue(jsonObject, "ad_platform", adPlatform)
        // Converting here sends the value through putValue's String branch, and the written text
        // matches what the UUID branch would produce.
        putValue(jsonObject, "uuid", uuid?.toString())
        putValue(jsonObject, "instance_id", instanceId)
        putValue(jsonObject, "ad_placement_id", placementId)
        putValue(jsonObject, "error_code", errorCode)
        putValue(jsonObject, "error_msg", errorMsg)
        putValue(jsonObject, "error_position", errorPosition)
        putValue(jsonObject, "stack", stack)
        putValue(jsonObject, "ad_type", adType)
        return jsonObject
    }

    // The event is hashed by its ordinal
    override fun hashCode(): Int {
        // The hash follows the constructor order, so placementId, not adPlatform, is mixed in
        // first.
        var result = if (event == 0) 0 else EnumOrdinals.ordinal(event)
        result = 31 * result + (placementId?.hashCode() ?: 0)
        result = 31 * result + adPlatform
        result = 31 * result + (uuid?.hashCode() ?: 0)
        result = 31 * result + instanceId.hashCode()
        result = 31 * result + errorCode
        result = 31 * result + (errorMsg?.hashCode() ?: 0)
        result = 31 * result + (errorPosition?.hashCode() ?: 0)
        result = 31 * result + (stack?.hashCode() ?: 0)
        result = 31 * result + adType
        return result
    }

    override fun toString(): String {
        return "AdReportAdException(event=${AdEventNames.toDisplayString(event)}, placementId=$placementId, " +
            "adPlatform=$adPlatform, uuid=$uuid, instanceId=$instanceId, errorCode=$errorCode, " +
            "errorMsg=$errorMsg, errorPosition=$errorPosition, stack=$stack, adType=$adType)"
    }
}
