package com.telrenia.android.localnews.model

import json.JsonField

data class City(
    @JsonField("country")
    val country: String,
    @JsonField("iso")
    val iso: String,
    @JsonField("lat")
    val lat: Double,
    @JsonField("lon")
    val lng: Double,
    @JsonField("name")
    val cityName: String,
    @JsonField("admin_name")
    val stateName: String,
    @JsonField("name_ascii")
    val cityNameAscii: String = "",
    @JsonField("admin_name_ascii")
    val stateNameAscii: String = "",
    @JsonField("timezone")
    var timezone: String = ""
) {
    val displayCityName: String
        get() = cityName

    private var textCache: String? = null

    /**
     * Built once as "cityName, stateName" and cached. Both are val, so the cache cannot go stale.
     */
    val displayName: String
        get() = (textCache ?: "$cityName, $stateName").apply {
            textCache = this
        }

    var displayCache: CharSequence? = null
}
