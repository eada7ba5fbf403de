/*
 * Click callback that posts a location event of -1 with empty text.
 */
package app.location

import android.view.View
import app.location2.CityLocator

object LocationResetClickHandler : ((View) -> Unit) {

    override operator fun invoke(v: View) {
        CityLocator.postLocationEvent(-1, "")
    }

}
