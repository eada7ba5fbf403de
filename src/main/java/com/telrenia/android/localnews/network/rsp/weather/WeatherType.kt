/*
 * Maps a weather condition, given as a main group string plus a finer description string, to app
 * resources: header backgrounds, small and big icons, a status color, a localized label and an
 * extreme-push background. Each method is stateless and reads only main and description (plus
 * isNight where it takes one), so they can be called in any order and any number of times. All but
 * the extreme-push mapping follow one decision table: a null or unmatched main yields a
 * scattered-clouds result, and the Drizzle/Rain and Clouds groups branch again on description.
 * isNight swaps in moon variants only for clear, fog/mist, shower rain and few clouds.
 */
package com.telrenia.android.localnews.network.rsp.weather

import android.content.Context
import com.telrenia.android.localnews.en.R

/**
 * Every method matches main and description by exact, case-sensitive equality, so "rain" or
 * "Clouds " with a trailing space falls to a default branch; id defaults to 0 and no method here
 * reads it.
 */
data class WeatherType(
    val id: Int = 0,
    val main: String?,
    val description: String?
) {

    /**
     * Picks the header background drawable; e.g. main "Clouds", description "few clouds", isNight
     * true misses both listed cloud descriptions and returns bg_weather_moon_few_cloud.
     */
    fun getBgHeader(isNight: Boolean): Int {
        // Computed before the when on every call, but only the "Clear" branch reads it.
        val clear = if (isNight) R.drawable.bg_weather_moon_clear else R.drawable.bg_weather_clear
        // The elvis return exits the whole function when main is null, so the when only sees
        // non-null strings; that early result equals the else fallback, so null and unknown groups
        // look the same.
        return when (main ?: return R.drawable.bg_weather_scattered_cloud) {
            "Squall" -> R.drawable.bg_weather_squall
            "Thunderstorm" -> R.drawable.bg_weather_thunderstorm
            "Drizzle", "Rain" -> {
                // A null description matches none of the shower strings and lands in the
                // plain-rain branch, which has no night variant.
                when (description) {
                    "ragged shower rain", "light intensity shower rain",
                    "heavy intensity shower rain", "shower rain" -> {
                        // Only shower rain has a moon version among rain cases; ordinary Drizzle
                        // or Rain gives the same drawable day and night.
                        if (isNight) {
                            R.drawable.bg_weather_moon_shower_rain
                        } else {
                            R.drawable.bg_weather_shower_rain
                        }
                    }
                    else -> {
                        R.drawable.bg_weather_rain
                    }
                }
            }
            "Ash" -> R.drawable.bg_weather_dust
            "Fog" -> if (isNight) R.drawable.bg_weather_moon_fog else R.drawable.bg_weather_fog
            "Dust" -> R.drawable.bg_weather_dust
            "Haze" -> R.drawable.bg_weather_haze
            "Mist" -> if (isNight) R.drawable.bg_weather_moon_fog else R.drawable.bg_weather_fog
            "Sand" -> R.drawable.bg_weather_dust
            "Snow" -> R.drawable.bg_weather_snow
            "Clear" -> clear
            "Smoke" -> R.drawable.bg_weather_haze
            "Tornado" -> R.drawable.bg_weather_tornado
            "Clouds" -> {
                // "overcast clouds" and "broken clouds" share one drawable; any other description,
                // including null, is treated as few clouds.
                when (description) {
                    "overcast clouds", "broken clouds" -> {
                        R.drawable.bg_weather_broken_cloud
                    }
                    "scattered clouds" -> {
                        R.drawable.bg_weather_scattered_cloud
                    }
                    else -> {
                        // Few clouds is the only cloud case with a night variant; scattered and
                        // broken clouds look the same day and night.
                        if (isNight) {
                            R.drawable.bg_weather_moon_few_cloud
                        } else {
                            R.drawable.bg_weather_few_cloud
                        }
                    }
                }
            }
            else -> R.drawable.bg_weather_scattered_cloud
        }
    }

    /**
     * Same branch table as getBgHeader but with no day/night split, resolving text through
     * context.getString so the label follows the device's current locale. Ash, Dust and Sand share
     * the dust label, Fog and Mist the fog label, and Haze and Smoke the haze label.
     */
    fun getMainDesc(context: Context): String {
        // A missing main is reported as scattered clouds, matching the fallback icon and
        // background chosen elsewhere for the same data.
        return when (main ?: return context.getString(R.string.App_Weather_ScatteredClouds)) {
            "Squall" -> context.getString(R.string.App_Weather_Squall)
            "Thunderstorm" -> context.getString(R.string.App_Weather_Thunderstorm)
            "Drizzle", "Rain" -> {
                // Drizzle and Rain both land here, so a drizzle reading shows the rain label
                // unless its description is one of the four shower strings.
                when (description) {
                    "ragged shower rain", "light intensity shower rain",
                    "heavy intensity shower rain", "shower rain" -> {
                        context.getString(R.string.App_Weather_ShowerRain)
                    }
                    else -> {
                        context.getString(R.string.App_Weather_Rain)
                    }
                }
            }
            "Ash" -> context.getString(R.string.App_Weather_Dust)
            "Fog" -> context.getString(R.string.App_Weather_Fog)
            "Dust" -> context.getString(R.string.App_Weather_Dust)
            "Haze" -> context.getString(R.string.App_Weather_Haze)
            "Mist" -> context.getString(R.string.App_Weather_Fog)
            "Sand" -> context.getString(R.string.App_Weather_Dust)
            "Snow" -> context.getString(R.string.App_Weather_Snow)
            "Clear" -> context.getString(R.string.App_Weather_Clear)
            "Smoke" -> context.getString(R.string.App_Weather_Haze)
            "Tornado" -> context.getString(R.string.App_Weather_Tornado)
            "Clouds" -> {
                // e.g. description "few clouds" falls to the else and yields the few-clouds label,
                // whereas "broken clouds" yields the broken-clouds label.
                when (description) {
                    "overcast clouds", "broken clouds" -> {
                        context.getString(R.string.App_Weather_BrokenClouds)
                    }
                    "scattered clouds" -> {
                        context.getString(R.string.App_Weather_ScatteredClouds)
                    }
                    else -> {
                        context.getString(R.string.App_Weather_FewClouds)
                    }
                }
            }
            else -> context.getString(R.string.App_Weather_ScatteredClouds)
        }
    }

    /**
     * Small icon for the condition, mirroring getBgHeader case for case; the tables are copied
     * rather than shared, so a mapping change made in one method leaves the others unchanged
     * unless edited too.
     */
    fun getResId(isNight: Boolean): Int {
        val clear = if (isNight) R.drawable.ic_weather_moon_clear else R.drawable.ic_weather_clear
        // Null main returns the scattered-clouds icon straight away, the same as the else fallback
        // below.
        return when (main ?: return R.drawable.ic_weather_scattered_clouds) {
            "Squall" -> R.drawable.ic_weather_squall
            "Thunderstorm" -> R.drawable.ic_weather_thunderstorm
            "Drizzle", "Rain" -> {
                when (description) {
                    "ragged shower rain", "light intensity shower rain",
                    "heavy intensity shower rain", "shower rain" -> {
                        if (isNight) {
                            R.drawable.ic_weather_moon_shower_rain
                        } else {
                            R.drawable.ic_weather_shower_rain
                        }
                    }
                    else -> {
                        R.drawable.ic_weather_rain
                    }
                }
            }
            "Ash" -> R.drawable.ic_weather_dust
            "Fog" -> if (isNight) R.drawable.ic_weather_moon_fog else R.drawable.ic_weather_fog
            "Dust" -> R.drawable.ic_weather_dust
            "Haze" -> R.drawable.ic_weather_haze
            "Mist" -> if (isNight) R.drawable.ic_weather_moon_fog else R.drawable.ic_weather_fog
            "Sand" -> R.drawable.ic_weather_dust
            "Snow" -> R.drawable.ic_weather_snow
            "Clear" -> clear
            "Smoke" -> R.drawable.ic_weather_haze
            "Tornado" -> R.drawable.ic_weather_tornado
            "Clouds" -> {
                // Cloud icons split three ways by description; e.g. "scattered clouds" gives
                // ic_weather_scattered_clouds whatever isNight is.
                when (description) {
                    "overcast clouds", "broken clouds" -> {
                        R.drawable.ic_weather_broken_clouds
                    }
                    "scattered clouds" -> {
                        R.drawable.ic_weather_scattered_clouds
                    }
                    else -> {
                        if (isNight) {
                            R.drawable.ic_weather_moon_few_clouds
                        } else {
                            R.drawable.ic_weather_few_clouds
                        }
                    }
                }
            }
            else -> R.drawable.ic_weather_scattered_clouds
        }
    }

    /**
     * Large-icon counterpart of getResId with the same branches, returning the _big drawable for
     * each case.
     */
    fun getResIdBig(isNight: Boolean): Int {
        // As in the other mappings, only "Clear" uses this value; fog and shower rain pick their
        // moon variants inline.
        val clear =
            if (isNight) R.drawable.ic_weather_moon_clear_big else R.drawable.ic_weather_clear_big
        return when (main ?: return R.drawable.ic_weather_scattered_clouds_big) {
            "Squall" -> R.drawable.ic_weather_squall_big
            "Thunderstorm" -> R.drawable.ic_weather_thunderstorm_big
            "Drizzle", "Rain" -> {
                when (description) {
                    "ragged shower rain", "light intensity shower rain",
                    "heavy intensity shower rain", "shower rain" -> {
                        if (isNight) {
                            R.drawable.ic_weather_moon_shower_rain_big
                        } else {
                            R.drawable.ic_weather_shower_rain_big
                        }
                    }
                    else -> {
                        R.drawable.ic_weather_rain_big
                    }
                }
            }
            "Ash" -> R.drawable.ic_weather_dust_big
            "Fog" -> if (isNight) R.drawable.ic_weather_moon_fog_big else R.drawable.ic_weather_fog_big
            "Dust" -> R.drawable.ic_weather_dust_big
            "Haze" -> R.drawable.ic_weather_haze_big
            "Mist" -> if (isNight) R.drawable.ic_weather_moon_fog_big else R.drawable.ic_weather_fog_big
            "Sand" -> R.drawable.ic_weather_dust_big
            "Snow" -> R.drawable.ic_weather_snow_big
            "Clear" -> clear
            "Smoke" -> R.drawable.ic_weather_haze_big
            "Tornado" -> R.drawable.ic_weather_tornado_big
            "Clouds" -> {
                // Mirrors the small-icon cloud split; a null description resolves to the
                // few-clouds big icon, moon variant at night.
                when (description) {
                    "overcast clouds", "broken clouds" -> {
                        R.drawable.ic_weather_broken_clouds_big
                    }
                    "scattered clouds" -> {
                        R.drawable.ic_weather_scattered_clouds_big
                    }
                    else -> {
                        if (isNight) {
                            R.drawable.ic_weather_moon_few_clouds_big
                        } else {
                            R.drawable.ic_weather_few_clouds_big
                        }
                    }
                }
            }
            else -> R.drawable.ic_weather_scattered_clouds_big
        }
    }

    /**
     * Returns an R.color resource id, not a resolved ARGB value, so callers still have to resolve
     * it against a Context or Resources.
     */
    fun getStatusColor(isNight: Boolean): Int {
        val clear = if (isNight) R.color.moon_clear_top else R.color.clear_top
        // Null main gives scattered_cloud_top, the same color as the else branch and the explicit
        // scattered-clouds case.
        return when (main ?: return R.color.scattered_cloud_top) {
            "Squall" -> R.color.squall_top
            "Thunderstorm" -> R.color.thunderstorm_top
            "Drizzle", "Rain" -> {
                when (description) {
                    "ragged shower rain", "light intensity shower rain",
                    "heavy intensity shower rain", "shower rain" -> {
                        if (isNight) {
                            R.color.moon_shower_rain_top
                        } else {
                            R.color.shower_rain_top
                        }
                    }
                    else -> {
                        R.color.rain_top
                    }
                }
            }
            "Ash" -> R.color.dust_top
            "Fog" -> if (isNight) R.color.moon_fog_top else R.color.fog_top
            "Dust" -> R.color.dust_top
            "Haze" -> R.color.haze_top
            "Mist" -> if (isNight) R.color.moon_fog_top else R.color.fog_top
            "Sand" -> R.color.dust_top
            "Snow" -> R.color.snow_top
            "Clear" -> clear
            "Smoke" -> R.color.haze_top
            "Tornado" -> R.color.tornado_top
            "Clouds" -> {
                // Overcast and broken clouds share broken_cloud_top; any other cloud description
                // gets few_cloud_top or its moon version.
                when (description) {
                    "overcast clouds", "broken clouds" -> {
                        R.color.broken_cloud_top
                    }
                    "scattered clouds" -> {
                        R.color.scattered_cloud_top
                    }
                    else -> {
                        if (isNight) {
                            R.color.moon_few_cloud_top
                        } else {
                            R.color.few_cloud_top
                        }
                    }
                }
            }
            else -> R.color.scattered_cloud_top
        }
    }

    /**
     * Uses a coarser table of three outcomes with no description or night checks; null main and
     * every unlisted group, including Squall, Tornado, Rain and Clouds, give bg_squall.
     */
    fun getBgForExtremePush(): Int {
        // e.g. "Smoke" gives bg_thunderstorm, "Sand" gives bg_smoke and "Snow" gives bg_squall.
        return when (main ?: return R.drawable.bg_squall) {
            "Thunderstorm", "Haze", "Smoke" -> R.drawable.bg_thunderstorm
            "Ash", "Dust", "Sand" -> R.drawable.bg_smoke
            else -> R.drawable.bg_squall
        }
    }
}
