/*
 * Adds signing and identity headers to every outgoing request and, on successful replies, may
 * rewrite the body. A POST with no usable body first gets an empty JSON object. A JSON description
 * of the device is then signed with NSZB.B, together with a random nonce, a timestamp and the
 * host-relative path. A stored token is attached unless the path is the init endpoint. After the
 * call, a BaseResponse<CryptRsp> whose data has sign_key and encryp_buffer goes to NSZB.C with the
 * current user's id, and a non-empty result replaces the data field; any failure on the way
 * returns the original response.
 */
package app.network.auth

import android.content.res.Resources
import android.os.Build
import android.text.TextUtils
import com.google.gson.internal.LocationUtils
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.CryptRsp
import com.nszb.NSZB
import com.tencent.mmkv.MMKV
import device.DeviceIds
import app.util.getGson
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONException
import org.json.JSONObject
import app.news.paragraph.UserSessionUtils
import app.util.getGson
import java.io.IOException
import java.nio.charset.Charset
import java.util.TimeZone

class SignatureInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val requestBuilder = request.newBuilder()
        val method = request.method
        if ("POST" == method) {
            val body = request.body
            // && binds tighter than ||, so the body is replaced when it is null, or when it
            // reports length zero or less and has no content type. For example, a body of length 0
            // with a JSON content type is kept.
            if (body == null || body.contentLength() <= 0 && body.contentType() == null) {
                requestBuilder.post(
                    "{}".toRequestBody(
                        "application/json;charset=utf-8".toMediaTypeOrNull()
                    )
                )
            }
        }
        request = requestBuilder.build()
        // This JSON text is sent as the "base" header and is also the first input to NSZB.B, so
        // both get the same string.
        val json = JSONObject()
        try {
            json.put("device_id", DeviceIds.deviceId(NewsApplication.INSTANCE))
            json.put("os", 1)
            json.put("device_model", Build.BRAND + " " + Build.MODEL)
            val locale = Resources.getSystem().configuration.locales[0]
            val sysLang = locale.language + "_" + locale.country
            LocationUtils.a()

            json.put("app_lang", "en")
            json.put("sys_lang", sysLang)
            json.put("app_version", "10211002")
            json.put("sys_version", Build.VERSION.RELEASE)
            json.put("channel", "")
            json.put("version_name", "2.11.2")
            json.put("country", LocationUtils.a())
            json.put("time_zone", TimeZone.getDefault().id)
            json.put("package_name", "com.example.reader.en")
            json.put("guid", DeviceIds.guid(NewsApplication.INSTANCE))
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val t = json.toString()

        val string = StringBuilder()
        val length = 10
        // Each character is a code from 97 to 122 (random value in [0, 26) plus 97), giving ten
        // lowercase letters.
        for (i in 0 until length) {
            val result = ((Math.random() * 26 + 97).toInt())
            string.append(result.toChar())
        }
        val nc = string.toString()

        // Each entry becomes a request header of the same name in the loop below.
        val keyMap: MutableMap<String, String> = HashMap()
        keyMap["base"] = t
        val timeStamp = System.currentTimeMillis().toString()
        keyMap["timestamp"] = timeStamp
        keyMap["nonce"] = nc

        var url = request.url.toString()
        // The system property localnews.api.url names the server in runs and tests.
        val host = System.getProperty("localnews.api.url", "https://api.service.example/")
        val tokenPosition = url.indexOf(host)
        if (tokenPosition >= 0) {
            url = url.substring(tokenPosition + host.length - 1, url.length)
        }
        val signR = NSZB.B(t, nc, timeStamp, url)
        // sign and c_sign are sent only when the result's a is 0; otherwise the request goes out
        // without them.
        if (signR.a == 0) {
            keyMap["sign"] = signR.b
            keyMap["c_sign"] = signR.c
        }

        // TokenRefreshInterceptor reads this "token" header to decide whether to log in before
        // sending.
        if (!url.contains("/api/enter/init")) {
            // A missing MMKV key becomes "", which Gson parses to null. Read or parse errors also
            // give null, so the token header is left out.
            val authModel = try {
                val authJson = try {
                    MMKV.defaultMMKV().decodeString("key_auth_model")
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                } ?: ""
                getGson().fromJson(authJson, AuthModel::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            val token = authModel?.token ?: ""
            if (!TextUtils.isEmpty(token)) {
                keyMap["token"] = token
            }
        }

        val builder = request.newBuilder()
        for (key in keyMap.keys) {
            // header() replaces any existing header with that name, so values set earlier under
            // these keys are overwritten.
            builder.header(key, keyMap[key] ?: "")
        }
        request = builder.build()

        val requestResponse = chain.proceed(request)

        requestResponse.isSuccessful.toString()

        // Only 2xx responses are candidates for decryption; other responses are returned as
        // received.
        return if (requestResponse.isSuccessful) {
            try {

                val responseBody = requestResponse.body
                responseBody?.let {
                    val source = it.source()
                    // Buffer the entire body.
                    source.request(Long.MAX_VALUE)
                    val buffer = source.buffer
                    // The platform default charset is used unless the response's content type
                    // names one.
                    var charset = Charset.defaultCharset()
                    val contentType = it.contentType()
                    contentType?.let {
                        charset = contentType.charset(charset)
                    }
                    // Reading a clone leaves the buffered bytes in the source, so the untouched
                    // response can still be returned and read in full.
                    val bodyStr = buffer.clone().readString(charset)
                    if (!TextUtils.isEmpty(bodyStr)) {
                        val gson = getGson()
                        val rsp = gson.fromJson<BaseResponse<CryptRsp>>(
                            bodyStr,
                            CryptResponseType().type
                        )
                        val code = rsp.code
                        val msg = rsp.message
                        val data = rsp.data

                        // The user is cached in UserSessionUtils. When it is absent, the stored
                        // auth model is loaded and its user cached, which may be null.
                        val currentUser = if (UserSessionUtils.currentUser != null) {
                            UserSessionUtils.currentUser.toString()
                            UserSessionUtils.currentUser
                        } else {
                            val authModel = try {
                                val authJson = try {
                                    MMKV.defaultMMKV().decodeString("key_auth_model")
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    null
                                } ?: ""
                                getGson().fromJson(authJson, AuthModel::class.java)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                null
                            }
                            val user = authModel?.user
                            UserSessionUtils.currentUser = user
                            user.toString()
                            UserSessionUtils.currentUser
                        }

                        // Decryption needs both crypt fields and a known user, whose id is passed
                        // as a string.
                        if (data != null && data.sign_key != null && data.encryp_buffer != null && currentUser != null) {
                            val cpArr = NSZB.C(
                                data.sign_key,
                                data.encryp_buffer,
                                currentUser.id.toString()
                            )
                            if (cpArr.a == 0 && !TextUtils.isEmpty(cpArr.b)) {
                                // Keeps the original code and message. The message goes through
                                // JSONObject.quote so quotes and backslashes stay valid, but
                                // cpArr.b is inserted raw and must already be JSON. Example: code
                                // 0 and message Hi give {"code": 0,"message": "Hi","data": <b>}.
                                val bodyJson = "{\"code\": $code,\"message\": ${JSONObject.quote(msg.toString())},\"data\": ${cpArr.b}}"
                                // A result that does not parse as an object is only printed; the
                                // rewrite still goes ahead.
                                kotlin.runCatching {
                                    JSONObject(cpArr.b).optJSONArray("list")?.let { jsonArray ->
                                        val size = jsonArray.length()
                                        for (i in 0 until size) {
                                            val item: String = jsonArray.getString(i)
                                        }
                                    }
                                }.onFailure {
                                    it.printStackTrace()
                                }

                                // The new body keeps the original content type.
                                val newResponseBody = bodyJson.toResponseBody(contentType)
                                requestResponse.newBuilder()
                                    .body(newResponseBody)
                                    .build()
                            } else {
                                requestResponse
                            }
                        } else {
                            requestResponse
                        }
                    } else {
                        requestResponse
                    }
                } ?: requestResponse
            } catch (e: Exception) {
                // Any exception, such as Gson failing on a body that is not an envelope, falls
                // back to the unmodified response.
                e.printStackTrace()
                e.printStackTrace()
                requestResponse
            }
        } else {
            requestResponse
        }
    }
}
