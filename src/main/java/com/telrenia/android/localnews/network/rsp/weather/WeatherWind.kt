/*
 * Builds a localized wind description by choosing one of four direction strings from the bearing
 * and filling in the speed.
 */
package com.telrenia.android.localnews.network.rsp.weather

import android.content.Context
import com.telrenia.android.localnews.en.R

data class WeatherWind(
    var speed: Float?,
    val deg: Float?,
) {
    fun getWindDes(context: Context): String? {
        val deg = deg ?: return null
        val speed = speed ?: return null
        // Quarter-turn bands: 45 gives NE, 135 SE, 200 SW; 270 and up, or negative, fall to NW. A
        // speed of 7.9 is shown as 7.
        return when {
            deg >= 0 && deg < 90 -> {
                context.getString(R.string.App_NE_WINDS, speed.toInt().toString() + "")
            }

            deg >= 90 && deg < 180 -> {
                context.getString(R.string.App_SE_WINDS, speed.toInt().toString() + "")
            }

            deg >= 180 && deg < 270 -> {
                context.getString(R.string.App_SW_WINDS, speed.toInt().toString() + "")
            }

            else -> {
                context.getString(R.string.App_NW_WINDS, speed.toInt().toString() + "")
            }
        }
    }
}
