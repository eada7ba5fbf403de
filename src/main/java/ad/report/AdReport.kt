/*
 * Base of a sealed hierarchy of ad reports. Each subclass supplies its event and its buildJson,
 * which starts from buildBaseJson and appends its own keys through putValue. Shared metadata lives
 * in mutable fields here, and timestamp is fixed when the object is created. copyFrom pulls in
 * strategy data and must run before buildJson for that data to be sent. Because these fields sit
 * outside the subclasses' constructors, data-class equality ignores them.
 */
package ad.report

import android.text.TextUtils
import app.ad.config.AdConfigManager
import app.ad.config.SdkInitializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import events.AdEventNames
import strategy.StrategyInfo

sealed class AdReport {
    var mcc = 0
    var mnc = 0
    var strategyId: Long = -1
    var country = ""
    var strategyVersion: Long = -1
    var requestId = ""
    var isLocal: Int = -1
    var timestamp = System.currentTimeMillis()

    abstract val event: Int

    abstract fun buildJson(): JsonObject

    fun buildBaseJson(): JsonObject {
        val baseBody = JsonObject()
        // For event 0 the name lookup is skipped and a null value is passed for event.
        baseBody.addProperty("event", event.takeIf { it != 0 }?.let { AdEventNames.nameOf(it) })
        baseBody.addProperty("timestamp", timestamp)
        baseBody.addProperty("ad_app_id", SdkInitializer.getInstance().adAppConfig?.adAppId)
        // pool_test is only sent once a config is available
        AdConfigManager.getInstance().config?.let { baseBody.addProperty("pool_test", it.poolTest) }
        putValue(baseBody, "country", country)
        putValue(baseBody, "strategy_id", strategyId)
        putValue(baseBody, "strategy_version", strategyVersion)
        putValue(baseBody, "request_id", requestId)
        // The -1 defaults for strategy_id, strategy_version and is_local are still sent, while the
        // empty default country and request_id are dropped.
        putValue(baseBody, "is_local", isLocal)

        putValue(baseBody, "mcc", mcc)
        putValue(baseBody, "mnc", mnc)
        return baseBody
    }

    // Null values and empty strings or chars are left out of the report
    fun putValue(json: JsonObject, key: String, value: Any?) {
        if (value == null) return
        when (value) {
            is String -> {
                if (TextUtils.isEmpty(value)) return
                json.addProperty(key, value)
            }

            is Number -> {
                json.addProperty(key, value)
            }

            is Boolean -> {
                json.add(key, JsonPrimitive(value))
            }

            is Char -> {
                if (TextUtils.isEmpty(value.toString())) return
                json.add(key, JsonPrimitive(value))
            }

            is JsonElement -> {
                json.add(key, value)
            }

            else -> {
                json.addProperty(key, value.toString())
            }
        }
    }

    /**
     * A null argument leaves every field at its current value.
     */
    fun copyFrom(adInfo: StrategyInfo?) {
        if (adInfo != null) {
            country = adInfo.country
            strategyId = adInfo.strategyId
            strategyVersion = adInfo.strategyVersion
            requestId = adInfo.requestId
            isLocal = adInfo.isLocal
        }
    }
}
