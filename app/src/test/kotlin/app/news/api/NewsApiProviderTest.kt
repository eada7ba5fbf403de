package app.news.api

import com.telrenia.android.localnews.network.req.ForyouNewsReq
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.TestBackend

/** The app's own Retrofit client and interceptors against the backend stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
class NewsApiProviderTest {
    companion object {
        private val server get() = TestBackend.server
    }

    private fun storedToken() = JSONObject(MMKV.defaultMMKV().decodeString("key_auth_model")!!).getString("token")

    @Test
    fun pagesTheForYouFeedAndRenewsAnUnknownToken() = runBlocking {
        val api = NewsApiProvider.api

        // No token yet: the interceptor gets a guest token from /api/enter/init first.
        val first = api.getForYouNews(ForyouNewsReq("", 0, "")).first()
        assertEquals(0, first.code)
        val page = first.data
        assertEquals(10, page.list!!.size)
        assertTrue(page.list!!.all { it.title.isNotEmpty() && it.imgUrl.startsWith(server.url()) })
        // refresh_mode 1 pages on from the token, as the feed's load-more asks (0 starts again).
        val second = api.getForYouNews(ForyouNewsReq("", 1, page.token)).first().data
        assertNotEquals(page.list!![0].newsId, second.list!![0].newsId)
        val guestToken = storedToken()
        assertNotNull(server.userIdForToken(guestToken))

        // The server forgets the token: -8, then /api/enter/init, then the same request again.
        server.revokeToken(guestToken)
        val renewed = api.getForYouNews(ForyouNewsReq("", 0, "")).first()
        assertEquals(0, renewed.code)
        assertEquals(10, renewed.data.list!!.size)
        val newToken = storedToken()
        assertNotEquals(guestToken, newToken)
        assertNotNull(server.userIdForToken(newToken))
    }
}
