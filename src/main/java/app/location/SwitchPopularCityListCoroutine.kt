package app.location

import com.google.gson.internal.c_2

fun SwitchPopularCityListCoroutine(viewModel: LocationViewModel) {
    // Same call as the error and timeout paths of the location request.
    viewModel.cities.value = c_2.d()
}
