/*
 * Describes a city parsed by Gson from JSON, with the JSON key lon mapped to lng.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

data class City(
    @SerializedName("country")
    val country: String,
    @SerializedName("iso")
    val iso: String,
    @SerializedName("lat")
    val lat: Double,
    @SerializedName("lon")
    val lng: Double,
    @SerializedName("name")
    val cityName: String,
    @SerializedName("admin_name")
    val stateName: String,
    @SerializedName("name_ascii")
    val cityNameAscii: String = "",
    @SerializedName("admin_name_ascii")
    val stateNameAscii: String = "",
    @SerializedName("timezone")
    var timezone: String = ""
) {
    val displayCityName: String
        get() = cityName

    private var textCache: String? = null

    /**
     * The first read builds "cityName, stateName", for example "Springfield, Ohio", and stores it
     * in textCache. Later reads return the cached text, which stays correct because both source
     * fields are val.
     */
    val displayName: String
        get() = (textCache ?: "$cityName, $stateName").apply {
            textCache = this
        }

    /**
     * This cache is declared in the body, so it is left out of equals, hashCode and copy.
     */
    var displayCache: CharSequence? = null
}
