package com.telrenia.android.localnews.ui.comment

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.util.getGson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.telrenia.android.localnews.model.AuthModel
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import testsupport.TestBackend
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Test steps for the comment and notice jobs: a second reader talks to the backend stand-in over
 * its HTTP API, and the app's own reader is read from what the app stored.
 */
object InteractSeed {
    const val NEWS_ID = 1001L

    fun post(path: String, body: JsonObject, token: String? = null, device: String = ""): JsonObject {
        val conn = URL(TestBackend.server.url().trimEnd('/') + path).openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json")
        conn.setRequestProperty("base", "{\"device_id\":\"$device\"}")
        token?.let { conn.setRequestProperty("token", it) }
        conn.outputStream.use { it.write(body.toString().toByteArray()) }
        return conn.inputStream.use { JsonParser.parseString(it.readBytes().decodeToString()).asJsonObject }
    }

    /** A new guest reader; returns its token. */
    fun newReader(): String =
        post("/api/enter/init", JsonObject(), device = UUID.randomUUID().toString())
            .getAsJsonObject("data").get("token").asString

    fun obj(vararg pairs: Pair<String, Any>) = JsonObject().apply {
        pairs.forEach { (k, v) -> if (v is Number) addProperty(k, v) else addProperty(k, v.toString()) }
    }

    /** Gives the app a fresh guest session, stored where the app keeps it; returns its token. */
    fun appToken(): String {
        val model = post("/api/enter/init", JsonObject(), device = UUID.randomUUID().toString()).getAsJsonObject("data")
        MMKV.defaultMMKV().encode("key_auth_model", model.toString())
        return getGson().fromJson(MMKV.defaultMMKV().decodeString("key_auth_model"), AuthModel::class.java).token
    }

    fun comment(token: String, content: String): Long =
        post("/api/interact/comment", obj("news_id" to NEWS_ID, "content" to content), token)
            .getAsJsonObject("data").getAsJsonObject("comment").get("comment_id").asLong

    fun notices(token: String) =
        post("/api/interact/queryRemind", obj("sequence" to 0), token).getAsJsonObject("data").getAsJsonArray("list")

    fun waitFor(what: String, cond: () -> Boolean) {
        repeat(80) {
            if (cond()) return
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(what, cond())
    }

    /** Lets the debounce window of the app's click listeners (wall-clock time) pass. */
    fun pause() {
        Thread.sleep(650)
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS)
    }

    fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
