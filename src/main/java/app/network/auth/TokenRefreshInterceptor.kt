/*
 * Makes sure requests carry a login token, and logs in again when the server answers with code -8
 * or -5. For a request with no "token" header, loginWithThirdAuth calls initEnter with an InitType
 * taken from the stored third-party auth. A good result is saved through UserSessionUtils, and
 * attachToken resends the request with the token read back from MMKV. Init calls and requests that
 * already have a token go through handleResponse, which peeks at the body and runs the same login
 * and retry on those codes. tokenLock lets one thread log in at a time, while the others wait and
 * then use the saved token.
 */
package app.network.auth

import android.text.TextUtils
import app.news.api.NewsApiProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.model.ThirdAuthModel
import com.telrenia.android.localnews.network.header.ApiClientException
import com.telrenia.android.localnews.network.header.ApiSever502Exception
import com.telrenia.android.localnews.network.header.ApiSeverException
import com.telrenia.android.localnews.network.req.InitType
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.tencent.mmkv.MMKV
import app.util.getGson
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import app.news.paragraph.UserSessionUtils
import app.util.getGson
import java.io.IOException
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class TokenRefreshInterceptor : Interceptor {
    /**
     * If initEnter's call passes back through this interceptor on the same thread,
     * handleResponse's isHeldByCurrentThread check returns that response without starting a nested
     * login.
     */
    val tokenLock = ReentrantLock()

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.toUri()
        val requestUrl = url.path
        // Init requests skip the token logic, so the login call never takes or waits on the lock
        // here.
        if (requestUrl.contains("/api/enter/init")) {
            return handleResponse(chain, request)
        }
        // A request that already has a token is sent as is and only checked after the reply.
        val token = request.header("token")
        if (!TextUtils.isEmpty(token)) {
            return handleResponse(chain, request)
        }
        // Only the thread that wins tryLock logs in; the others wait on the lock below and then
        // retry with whatever token was saved.
        if (tokenLock.tryLock()) {
            var authorised = false
            try {
                val model = loginWithThirdAuth()
                if (model != null) {
                    val code = model.code
                    // Codes -8 and -5 from the login itself mean no new token, so the request is
                    // sent unchanged.
                    return if (code != -8 && code != -5) {
                        val authModel = model.data
                        authModel?.let {
                            it.toString()
                            UserSessionUtils.saveAuthModel(it)
                            UserSessionUtils.reportUserLocation()
                            val refreshToken = it.token
                            authorised = true
                            chain.proceed(attachToken(chain))
                        } ?: chain.proceed(request)
                    } else {
                        chain.proceed(request)
                    }
                }
            } catch (e: Exception) {
                // Once the retry with the new token has started, its exception propagates.
                // Failures before that fall back to sending the original request.
                if (authorised) throw e
                return chain.proceed(request)
            } finally {
                tokenLock.unlock()
            }
            // Reached only when loginWithThirdAuth returned a null body; the request is then sent
            // and checked like one with a token.
            return handleResponse(chain, request)
        }
        // Waits until the logging-in thread releases the lock. If that login saved nothing,
        // attachToken sends an empty token.
        tokenLock.withLock {}
        return chain.proceed(attachToken(chain))
    }

    /**
     * Reads ThirdAuthModel from "third_auth_key". Types 2 and 3 are carried over, while any other,
     * missing or unreadable value uses the InitType() defaults. execute() runs the call
     * synchronously on this thread, and body() is null for a non-2xx reply.
     */
    fun loginWithThirdAuth(): BaseResponse<AuthModel>? {
        val thirdAuth = try {
            val json = try {
                MMKV.defaultMMKV().decodeString("third_auth_key")
            } catch (e: Exception) {
                e.printStackTrace()
                null
            } ?: ""
            getGson().fromJson(json, ThirdAuthModel::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        val initRequest = thirdAuth?.let {
            when (it.type) {
                2 -> InitType(2)
                3 -> InitType(3)
                else -> InitType()
            }

        } ?: InitType()

        return NewsApiProvider.api.initEnter(initRequest).execute().body()
    }

    /**
     * Starts from chain.request(), the request as this interceptor received it, and sets "token"
     * from the stored AuthModel. A missing or unreadable model gives an empty token. The method
     * and body are kept.
     */
    fun attachToken(chain: Interceptor.Chain): Request {
        val authModel = try {
            val json = try {
                MMKV.defaultMMKV().decodeString("key_auth_model")
            } catch (e: Exception) {
                e.printStackTrace()
                null
            } ?: ""
            getGson().fromJson(json, AuthModel::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        val token = authModel?.token ?: ""
        val newRequest = chain.request()
        val url = newRequest.url.toUri()
        val path = url.path
        val builder = newRequest.newBuilder()
        builder.header("token", token)
        builder.method(newRequest.method, newRequest.body)
        return builder.build()
    }

    fun handleResponse(
        chain: Interceptor.Chain,
        request: Request
    ): Response {
        val response = chain.proceed(request)

        // peekBody copies the body without consuming it, so the same response can still be
        // returned to the caller.
        val body = response.peekBody(Long.MAX_VALUE).string()
        // Set once the response is closed for a retry: a failing retry is thrown, not answered
        // with the closed response.
        var retried = false

        if (!TextUtils.isEmpty(body)) {
            try {
                request.url.toUri().path

                // Only the envelope code is read. A non-empty body that is not JSON throws and is
                // handled by the reporting branch below.
                val code = getGson().fromJson(
                    body,
                    BaseResponse::class.java
                ).code

                // Any other code returns at once. So does a response seen while this thread holds
                // tokenLock, such as the login's own call.
                if ((code != -8 && code != -5) || tokenLock.isHeldByCurrentThread) {
                    return response
                }

                if (tokenLock.tryLock()) {

                    try {
                        val model = loginWithThirdAuth()
                        if (model != null) {
                            val code = model.code
                            if (code != -8 && code != -5) {
                                val authModel = model.data
                                authModel?.let {
                                    it.toString()
                                    UserSessionUtils.saveAuthModel(it)
                                    UserSessionUtils.reportUserLocation()
                                    val refreshToken = it.token
                                    // OkHttp requires the earlier response to be closed before
                                    // chain.proceed is called again.
                                    response.close()
                                    retried = true
                                    return chain.proceed(attachToken(chain))
                                } ?: return response
                            } else {
                                return response
                            }
                        } else {
                            return response
                        }
                    } catch (e: Exception) {
                        if (retried) throw e
                        e.printStackTrace()
                        return response
                    } finally {
                        tokenLock.unlock()
                    }
                } else {
                    // Another thread is logging in: wait for it, then retry with the token it
                    // saved.
                    tokenLock.withLock {}
                    response.close()
                    retried = true
                    return chain.proceed(attachToken(chain))
                }
            } catch (e: Exception) {
                if (retried) throw e
                e.printStackTrace()
                // Reports an unparseable body. It labels the user, logs the URL and body, and
                // records an exception chosen by HTTP status: 502 first, then other 5xx, then 4xx,
                // otherwise the raw exception. A 503 with an HTML body, for example, becomes
                // ApiSeverException.
                try {
                    val requestUrl = request.url.toUri().path
                    val crashlytics = FirebaseCrashlytics.getInstance()

                    val currentUser = if (UserSessionUtils.currentUser != null) {
                        UserSessionUtils.currentUser.toString()
                        UserSessionUtils.currentUser
                    } else {
                        val authModel = try {
                            val authJson = try {
                                MMKV.defaultMMKV().decodeString("key_auth_model")
                            } catch (e2: Exception) {
                                e2.printStackTrace()
                                null
                            } ?: ""
                            getGson().fromJson(authJson, AuthModel::class.java)
                        } catch (e2: Exception) {
                            e2.printStackTrace()
                            null
                        }
                        val user = authModel?.user
                        UserSessionUtils.currentUser = user
                        user.toString()
                        UserSessionUtils.currentUser
                    }
                    // The user's toString is used as the id, or an empty string when no user is
                    // known.
                    crashlytics.setUserId(currentUser?.toString() ?: "")

                    FirebaseCrashlytics.getInstance().log("requestApi: $requestUrl, response json: $body")

                    val c = response.code
                    if (c == 502) {
                        FirebaseCrashlytics.getInstance().recordException(ApiSever502Exception(e.message))
                        return response
                    }

                    if (c in 500..599) {
                        FirebaseCrashlytics.getInstance().recordException(ApiSeverException(e.message))
                        return response
                    }

                    if (c in 400..499) {
                        FirebaseCrashlytics.getInstance().recordException(ApiClientException(e.message))
                        return response
                    }

                    FirebaseCrashlytics.getInstance().recordException(e)
                } catch (e1: Exception) {
                    // Failures while reporting are only printed, and the original response is
                    // still returned.
                    e1.printStackTrace()
                }
            }

        }

        // Reached for empty bodies and after reporting a parse failure whose status is not 4xx or
        // 5xx.
        return response
    }

}
