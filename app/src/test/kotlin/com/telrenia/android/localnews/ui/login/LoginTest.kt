package com.telrenia.android.localnews.ui.login

import android.accounts.Account
import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.followed.FollowedMediaViewModel
import app.home.MeFragment
import app.home.MeViewModel
import app.media.NewsMediaRequestTask
import app.news.repository.DbNewsRepository
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.FollowedMedia
import viewmodel.updateMediaFollow
import app.location2.CityLocator
import app.news.api.NewsApiProvider
import app.util.getGson
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.model.ThirdAuthModel
import com.telrenia.android.localnews.ui.comment.InteractSeed.pause
import com.telrenia.android.localnews.ui.comment.InteractSeed.waitFor
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.GoogleSignOutDevice
import testsupport.TestBackend

/**
 * Login (job 38): the screen shows its choices; a Google sign-in answered through the app's own
 * result callback logs in on the stand-in and is recorded, so Me shows the account; sign-out drops it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [GoogleSignOutDevice::class])
class LoginTest {
    private val app = org.robolectric.RuntimeEnvironment.getApplication()

    private fun label(me: MeFragment) = me.requireView().findViewById<TextView>(R.id.login_label).text.toString()

    /** What the Followed list shows: the names its view model reads from the media table. */
    private fun followedNames() = FollowedMediaViewModel().run {
        loadFollowed()
        testsupport.waitFor { followedLiveData.value }!!.filterIsInstance<FollowedMedia.MediaItem>().map { it.newsMedia.mediaName }.sorted()
    }

    /** Follows through the app's own path (Discover's follow button): the backend, then the media table. */
    private fun follow(vararg ids: Int) = runBlocking { ids.forEach { DbNewsRepository(NewsDb.getInstance(app)).updateMediaFollow(it, 0, 3) } }

    @Test
    fun googleSignInIsRecordedAndSignOutDropsIt() {
        TestBackend.server.url()
        val login = Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java)).setup().get()
        mapOf(R.id.action_login_google to R.string.login_google_15, R.id.action_login_facebook to R.string.login_facebook_15,
            R.id.action_login_guest to R.string.login_guest_15).forEach { (id, word) ->
            assertEquals(app.getString(word), login.findViewById<TextView>(id).text.toString())
        }

        // The reader's city, as picking it sends it to the backend.
        CityLocator.saveLocation(true, "Portland", "Portland", "Oregon", "Oregon", -122.67, 45.52)
        CityLocator.LocationStore.updateUserCity()
        fun backendCity() = runBlocking { NewsApiProvider.api.fetchUserInfo().data.user!!.city }
        waitFor("guest's city") { backendCity() == "Portland,Oregon" }
        // The media table as the app's start syncs it; the guest follows three sources.
        MMKV.defaultMMKV().encode("first_interact_booted", true)
        NewsMediaRequestTask.run()
        waitFor("media synced") { MMKV.defaultMMKV().decodeLong("key_media_fresh_time") != 0L }
        follow(101, 103, 104)

        pause()
        login.findViewById<TextView>(R.id.action_login_google).performClick()
        val asked = shadowOf(login).nextStartedActivityForResult
        assertEquals(SignInHubActivity::class.java.name, asked.intent.component!!.className)
        // What Google's sign-in screen hands back for a chosen account.
        val account = GoogleSignInAccount.fromAccount(Account("ann@example.com", "com.google"))
        shadowOf(login).receiveResult(asked.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        waitFor("login answered") { login.isFinishing }
        assertEquals(1, shadowOf(login).resultIntent.getIntExtra(LoginActivity.RESULT_KEY_LOGIN_TYPE, -1))
        val record = getGson().fromJson(MMKV.defaultMMKV().decodeString("third_auth_key"), ThirdAuthModel::class.java)
        assertEquals(3, record.type)
        val token = getGson().fromJson(MMKV.defaultMMKV().decodeString("key_auth_model"), AuthModel::class.java).token
        assertNotNull(TestBackend.server.userIdForToken(token))
        // The new account gets the city the app shows, so its pushes stay local.
        waitFor("account's city") { backendCity() == "Portland,Oregon" }
        // The new account follows nothing yet: the guest's follows are gone from the lists.
        assertEquals(emptyList<String>(), followedNames())
        follow(108)

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val me = MeFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, me).commitNow()
        waitFor("Me shows the account") { label(me) == "ann@example.com" }

        pause()
        me.requireView().findViewById<android.view.View>(R.id.menu_logout).performClick()
        // Signing out drops the record and logs in again as a new guest.
        fun guestToken() = getGson().fromJson(MMKV.defaultMMKV().decodeString("key_auth_model"), AuthModel::class.java).token
        waitFor("signed out") { MMKV.defaultMMKV().decodeString("third_auth_key").isNullOrEmpty() && guestToken() != token }
        // The guest's follows come back, without the account's Weekend Table.
        waitFor("sign-out done") { ViewModelProvider(host)[MeViewModel::class.java].clearCacheResultLiveData.value == 1 }
        assertEquals(listOf("Metro Sports Wire", "Riverside Daily", "Valley Courier"), testsupport.waitFor { followedNames().ifEmpty { null } })
    }
}
