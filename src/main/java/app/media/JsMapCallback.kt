package app.media

import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import cc.a_2
import jk.d0
import jk.e_2
import jk.f_2
import utils.getGson
import java.io.IOException

/**
 * Js请求返回
 */
class JsMapCallback : f_2 {

    override fun b(call: e_2, e: IOException) {
    }

    override fun a(call: e_2, response: d0) {
        try {
            // Failed requests, like non-success responses, keep the previously stored map.
            if (!response.c()) {
                return
            }
            val body = response.j ?: return
            val stringBody = body.d() ?: return
            val token = object : a_2<HashMap<String, String>>() {}.type
            val javaScriptMap: HashMap<String, String> = Gson().fromJson<HashMap<String, String>>(stringBody, token)
            MMKV.l()
            // A parse error throws before this write, so the old value survives.
            MMKV.l().q("web_view_js_map", getGson().toJson(javaScriptMap))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
