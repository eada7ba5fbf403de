/*
 * Checks that giving FCMService a new token makes the backend store that token on the user of the
 * app's current session. The test calls onNewToken on a Robolectric-built service. It then polls:
 * it reads the session the app saved under key_auth_model, asks the server which user owns that
 * session's token, and reads that user's fcmToken field.
 */
package com.telrenia.android.localnews.service

import com.tencent.mmkv.MMKV
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.TestBackend

/** Job 51: a new FCM token reaches the backend for the current user through /api/user/fcmToken. */
@RunWith(RobolectricTestRunner::class)
class FcmPushTest {
    companion object {
        private val server get() = TestBackend.server
    }

    /** The stand-in keeps the uploaded token on its user record; it has no hook to read it. */
    private fun serverFcmToken(userId: Long): String? {
        // Reads the backend's private usersById map by reflection; a user not yet in it yields
        // null, so polling goes on.
        val backend = server.javaClass.getDeclaredField("backend").apply { isAccessible = true }.get(server)
        val users = backend.javaClass.getDeclaredField("usersById").apply { isAccessible = true }.get(backend) as Map<*, *>
        val user = users[userId] ?: return null
        synchronized(backend) {
            return user.javaClass.getDeclaredField("fcmToken").apply { isAccessible = true }.get(user) as String?
        }
    }

    @Test
    fun newTokenIsUploadedForTheUser() {
        val service = Robolectric.buildService(FCMService::class.java).create().get()
        service.onNewToken("fcm-token-t4")

        var userId: Long? = null
        var uploaded: String? = null
        // Up to 50 tries of 100 ms each, about five seconds; once the token matches, the remaining
        // iterations skip their body.
        repeat(50) {
            if (uploaded != "fcm-token-t4") {
                Thread.sleep(100)
                val auth = MMKV.defaultMMKV().decodeString("key_auth_model")
                userId = auth?.let { server.userIdForToken(JSONObject(it).getString("token")) }
                uploaded = userId?.let { serverFcmToken(it) }
            }
        }
        assertEquals("fcm-token-t4", uploaded)
    }
}
