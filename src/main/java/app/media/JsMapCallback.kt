/*
 * Handles an HTTP response holding a JSON object of string pairs and saves it to default MMKV
 * storage under web_view_js_map.
 */
package app.media

import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.google.gson.reflect.TypeToken
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import app.util.getGson
import java.io.IOException

/**
 * Js请求返回
 */
class JsMapCallback : Callback {

    override fun onFailure(call: Call, e: IOException) {
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            // Non-success responses are closed unread, leaving any stored map unchanged.
            if (!response.isSuccessful) {
                response.close()
                return
            }
            val body = response.body ?: return
            val stringBody = body.string() ?: return
            val token = object : TypeToken<HashMap<String, String>>() {}.type
            // Malformed or non-object JSON throws here and is caught below, so nothing is stored.
            val javaScriptMap: HashMap<String, String> = Gson().fromJson<HashMap<String, String>>(stringBody, token)
            MMKV.defaultMMKV()
            MMKV.defaultMMKV().encode("web_view_js_map", getGson().toJson(javaScriptMap))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
