package pay

import ads.AdHelper
import app.news.paragraph.UserSessionUtils
import com.tencent.mmkv.MMKV
import com.telrenia.android.localnews.network.rsp.pay.UserPower
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.TestBackend

/** Job 50: with no store purchase the user is not VIP; only the backend's user power makes them VIP. */
@RunWith(RobolectricTestRunner::class)
class BuyVipTest {
    companion object {
        private val server get() = TestBackend.server
    }

    /** The app's own /api/pay/getUserPower sync (waits 3 s, then stores the answer in the auth model). */
    private fun syncUserPower(): UserPower? {
        val done = CountDownLatch(1)
        var answer: UserPower? = null
        PayHelper.syncUserPower(object : PayHelper.PowerCallback {
            override fun onResult(userPower: UserPower?) {
                answer = userPower
                done.countDown()
            }
        })
        assertTrue("no answer from /api/pay/getUserPower", done.await(10, TimeUnit.SECONDS))
        return answer
    }

    @Test
    fun userIsVipOnlyOnceTheBackendSaysSo() {
        assertNotNull(syncUserPower())
        assertFalse(AdHelper.isVipUser())
        val token = JSONObject(MMKV.defaultMMKV().decodeString("key_auth_model")!!).getString("token")
        val userId = server.userIdForToken(token)!!

        server.setVip(userId, true)
        assertEquals(1, syncUserPower()!!.status)
        assertTrue(AdHelper.isVipUser())
        assertTrue(UserSessionUtils.userPower!!.isVip)
        // Still the time-limited check: the stored power expires with the seconds it was given.
        UserSessionUtils.userPower!!.syncTime = System.currentTimeMillis() - 31L * 24 * 3600 * 1000
        assertFalse(AdHelper.isVipUser())
    }
}
