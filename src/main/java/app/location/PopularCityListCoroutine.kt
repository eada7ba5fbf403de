package app.location

import com.google.gson.internal.c_2

fun PopularCityListCoroutine(viewModel: LocationViewModel) {
    // LiveData.value must be set on the main thread.
    viewModel.cities.value = c_2.d()
}
