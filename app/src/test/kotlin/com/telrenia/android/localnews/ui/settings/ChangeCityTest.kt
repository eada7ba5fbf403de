/*
 * Exercises LocationActivity and CitySearchActivity under Robolectric against TestBackend and
 * checks every city change in two places: the city name kept locally in MMKV and the city in the
 * backend's user info. openLocation grants the location permissions and enables the network
 * provider before each screen is built, and gpsFix injects fixes through the shadow
 * LocationManager. Polls go through idleUntil, and user taps go through tap, which spaces them
 * past the app's repeat-tap filter.
 */
package com.telrenia.android.localnews.ui.settings

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.news.api.NewsApiProvider
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.en.R
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.TestBackend

/**
 * Job 25: a city picked from the search and one located by GPS each become the user's city on the
 * backend and stay it across the next login. Job 26: the debug mock location dialog.
 */
@RunWith(RobolectricTestRunner::class)
class ChangeCityTest {
    /**
     * This is a getter, so each use reads TestBackend.server at that moment.
     */
    companion object {
        private val server get() = TestBackend.server
    }

    /**
     * Runs at most 80 rounds of a 100 ms sleep and a main looper drain, about 8 s. It never
     * throws, so the asserts after it report a timeout.
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(80) {
            if (!condition()) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
    }

    /** A user's tap: NewsViewUtils.isRapidRepeatTap drops taps within 300 ms of the last one. */
    private fun tap(view: View) {
        Thread.sleep(350)
        view.performClick()
    }

    /**
     * Falls back to an empty string, so a missing entry compares unequal to any city name instead
     * of being null.
     */
    private fun localCity() = MMKV.defaultMMKV().decodeString("key_location_db_city_name") ?: ""

    /**
     * The backend joins city and state with a comma and no space, e.g. Portland,Oregon, while the
     * local entry keeps only the city.
     */
    private fun backendCity() = runBlocking { NewsApiProvider.api.fetchUserInfo().data.user!!.city }

    /** Me → Location, as LocationActivity.start(activity, 2) builds it. */
    private fun openLocation(): LocationActivity {
        // Permissions and the provider are set before the activity is built, so they are in place
        // when it starts. Each call builds a new LocationActivity.
        val app = NewsApplication.INSTANCE
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        val intent = Intent(app, LocationActivity::class.java).putExtra("INTENT_KEY_FROM", 2)
        return Robolectric.buildActivity(LocationActivity::class.java, intent).setup().get()
    }

    /**
     * The fix carries the current clock time, and the idle afterwards delivers it on the main
     * looper before the caller checks.
     */
    private fun gpsFix(lat: Double, lon: Double) {
        val manager = NewsApplication.INSTANCE.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply {
            latitude = lat
            longitude = lon
            time = System.currentTimeMillis()
        })
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun searchedAndLocatedCitiesBecomeTheUsersCityAndSurviveTheNextLogin() {
        val location = openLocation()
        location.findViewById<View>(R.id.more_city_btn).performClick()
        // more_city_btn starts the search for a result, so its intent is taken from the for-result
        // queue.
        val searchIntent = shadowOf(location).nextStartedActivityForResult.intent
        val search = Robolectric.buildActivity(CitySearchActivity::class.java, searchIntent).setup().get()
        val input = search.findViewById<EditText>(R.id.input_city_key)
        val enter = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)

        // A blank query sends nothing and keeps the popular cities.
        input.setText("   ")
        // The query is only spaces. The list keeps cityAdapter, which shows the search adapter was
        // never swapped in.
        input.dispatchKeyEvent(enter)
        assertSame(search.cityAdapter, search.binding.rvCityList.adapter)

        input.setText("Port")
        input.dispatchKeyEvent(enter)
        idleUntil { search.searchAdapter.itemCount > 0 }
        // The search row shows the city with a space after the comma, unlike the backend form
        // checked below.
        assertEquals("Portland, Oregon", search.searchAdapter.snapshot()[0]!!.displayName)
        tap(search.binding.rvCityList.findViewHolderForAdapterPosition(0)!!.itemView)
        // Tapping the first row sends the city to the backend, and the local entry then holds only
        // Portland.
        idleUntil { backendCity() == "Portland,Oregon" }
        assertEquals("Portland,Oregon", backendCity())
        assertEquals("Portland", localCity())

        // The location row's locate button, then a GPS fix in Seattle.
        val locate = openLocation()
        // The list binds on a later layout pass, so the view holder of row 0 is null until then.
        idleUntil { locate.binding.rvCityList.findViewHolderForAdapterPosition(0) != null }
        tap(locate.binding.rvCityList.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.btn_location))
        // A fix at 47.61, -122.33 is expected to end as Seattle,Washington on the backend and
        // Seattle locally.
        gpsFix(47.61, -122.33)
        idleUntil { backendCity() == "Seattle,Washington" }
        assertEquals("Seattle,Washington", backendCity())
        assertEquals("Seattle", localCity())

        // The next login (the token is no longer known) copies the backend's city back: Seattle.
        server.revokeToken(JSONObject(MMKV.defaultMMKV().decodeString("key_auth_model")!!).getString("token"))
        // backendCity makes the first request after the revoke, and both cities still read Seattle
        // after it.
        assertEquals("Seattle,Washington", backendCity())
        assertEquals("Seattle", localCity())
    }

    @Test
    fun theMockLocationDialogMakesTheEnteredPlaceTheAppsLocation() {
        val location = openLocation()
        // A long press on the close button opens the dialog tagged mock_location, and the idle
        // lets its fragment transaction finish.
        location.findViewById<View>(R.id.action_close).performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = location.supportFragmentManager.findFragmentByTag("mock_location")!!
        val root = dialog.requireView()
        val latitude = root.findViewById<EditText>(R.id.latitude_edit)
        val longitude = root.findViewById<EditText>(R.id.longitude_edit)

        // The preset button fills in its test place; a latitude that is no number keeps the dialog.
        root.findViewById<View>(R.id.btn_location_1).performClick()
        assertEquals("43.08508", latitude.text.toString())
        latitude.setText("north")
        root.findViewById<View>(R.id.btn_ok).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A latitude that is not a number leaves the dialog open, so the tag still resolves.
        assertNotNull(location.supportFragmentManager.findFragmentByTag("mock_location"))

        latitude.setText("25.77")
        longitude.setText("-80.19")
        root.findViewById<View>(R.id.btn_ok).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Valid numbers close the dialog. 25.77, -80.19 then becomes Miami locally and
        // Miami,Florida on the backend.
        assertNull(location.supportFragmentManager.findFragmentByTag("mock_location"))
        idleUntil { localCity() == "Miami" && backendCity() == "Miami,Florida" }
        assertEquals("Miami", localCity())
        assertEquals("Miami,Florida", backendCity())
    }
}
