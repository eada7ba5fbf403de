/*
 * Starts a non-user-initiated position update and fills cities with whichever outcome arrives
 * first: a saved location, an error, or a five-second timeout. The called flag keeps later
 * outcomes from overwriting the first one. Each path also skips the update once the activity is
 * finishing or destroyed.
 */
package app.location

import android.app.Activity
import app.location2.CityLocator
import com.google.gson.internal.LocationUtils
import com.telrenia.android.localnews.model.City
import kotlinx.coroutines.delay

suspend fun RequestLocationUpdateCoroutine(
    activity: Activity, viewModel: LocationViewModel,
) {
    // The first outcome sets this flag, and every later outcome sees it and does nothing.
    var called = false
    CityLocator().startPositionUpdates(activity, isUserInitiated = false, callback = object :
        CityLocator.LocationCallback {

        override fun onLocationSaved(City: String?, dbCityName: String, dbStateName: String, Longitude: Double, Latitude: Double) {
            if (activity?.isFinishing == false && activity?.isDestroyed == false) {
                if (!called) {
                    called = true
                    // postValue lets this callback set the list from any thread.
                    viewModel.cities.postValue(LocationUtils.c(dbCityName, dbStateName, Longitude, Latitude))
                }
            }
        }

        override fun onLocationChosen(City: City?, alternateCity: City?) {

        }

        override fun onError(code: Int, msg: String) {
            if (activity?.isFinishing == false && activity?.isDestroyed == false) {
                if (!called) {
                    called = true
                    viewModel.cities.postValue(LocationUtils.d())
                }
            }
        }
    })

    // If neither callback fired within five seconds, the fallback list is set here. Setting value
    // directly works because viewModelScope runs on the main thread.
    delay(5000L)
    if (activity?.isFinishing == false && activity?.isDestroyed == false) {
        if (!called) {
            called = true
            viewModel.cities.value = LocationUtils.d()
        }
    }
}
