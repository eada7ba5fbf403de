/*
 * Wraps the given cities in a fixed PagingData and suspends while submitting it to the activity's
 * cityAdapter.
 */
package app.location

import androidx.paging.PagingData
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.ui.settings.CitySearchActivity

suspend fun CitySearchSaveCoroutine(
    activity: CitySearchActivity,
    cities: ArrayList<City>,
) {
    activity.cityAdapter.submitData(
        PagingData.from(cities)
    )
}
