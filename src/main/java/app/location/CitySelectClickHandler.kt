/*
 * Click callback that applies the tapped city through CityLocator as a user selection, without
 * forcing a save.
 */
package app.location

import app.location2.CityLocator
import com.telrenia.android.localnews.model.City

object CitySelectClickHandler : ((City) -> Unit) {

    override operator fun invoke(city: City) {
        CityLocator.applyCity(
            city = city,
            fromUserSelection = true,
            forceSave = false
        )
    }

}
