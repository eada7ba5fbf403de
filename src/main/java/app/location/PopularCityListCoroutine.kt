/*
 * Replaces cities with LocationUtils.d's list; setting value requires the main thread.
 */
package app.location

import com.google.gson.internal.LocationUtils

fun PopularCityListCoroutine(viewModel: LocationViewModel) {
    viewModel.cities.value = LocationUtils.d()
}
