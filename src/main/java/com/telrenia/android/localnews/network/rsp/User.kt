/*
 * Holds the user profile decoded by Gson. Location arrives as comma-joined strings in cityShow and
 * city, and the derived properties split out their first and second segments as city and state
 * names. The counters and the preference list are mutable, so they can be changed in place.
 * toString prints only some of the fields.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

data class User(
    val id: Long,
    @SerializedName("account_type")
    val accountType: Int,
    val city: String = "",
    @SerializedName("city_show")
    val cityShow: String = "",
    val lat: String = "0",
    val lon: String = "0",
    @SerializedName("preference_list")
    var preferenceCategories: ArrayList<Int>?,
    @SerializedName("follow_count")
    var followCount: Int,
    @SerializedName("join_time")
    val joinTime: Long,
    @SerializedName("last_time")
    val lastTime: Long,
    @SerializedName("is_new_user")
    val isNewUser: Int,
    @SerializedName("collection_count")
    var favorCount: Int,
    @SerializedName("join_country")
    var joinCountry: String = "",
    @SerializedName("last_country")
    var lastCountry: String = "",
    @SerializedName("update_token")
    var updateToken: Int = 0
) {
    val cityName: String
        get() {
            var k = ""
            // Takes the first comma-separated segment, so "Austin,TX" gives "Austin". Without a
            // comma, the whole string is returned.
            k = if (cityShow.isNotEmpty() && cityShow.contains(",")) {
                val split = cityShow.split(",")
                if (split.isNotEmpty()) {
                    split[0]
                } else {
                    cityShow
                }
            } else {
                cityShow
            }
            return k
        }

    val cityNameAscii: String
        get() {
            var k = ""
            // Same splitting as cityName, but applied to city instead of cityShow.
            k = if (city.isNotEmpty() && city.contains(",")) {
                val split = city.split(",")
                if (split.isNotEmpty()) {
                    split[0]
                } else {
                    city
                }
            } else {
                city
            }
            return k
        }

    val stateName: String
        get() {
            var k = ""
            // Returns the second segment untrimmed, so "Austin, TX" gives " TX". Any further
            // segments are dropped, and a string without a comma gives an empty result.
            if (cityShow.isNotEmpty() && cityShow.contains(",")) {
                val split = cityShow.split(",")
                if (split.size > 1) {
                    k = split[1]
                }
            }
            return k
        }

    val stateNameAscii: String
        get() {
            var k = ""
            if (city.isNotEmpty() && city.contains(",")) {
                val split = city.split(",")
                if (split.size > 1) {
                    k = split[1]
                }
            }
            return k
        }


    val isNew: Boolean
        get() {
            return isNewUser == 1
        }

    /**
     * Passes zero ids and counters, empty city strings, "0" coordinates and a null preference
     * list. The country fields and updateToken keep their declared defaults.
     */
    constructor() : this (0,0,"","","0","0",null,0, 0, 0, 0,0)

    override fun toString(): String {
        return "User(id=$id, accountType=$accountType, followCount=$followCount, favorCount=$favorCount, city='$city',\n preferenceCategories=$preferenceCategories, joinTime=$joinTime, lastTime=$lastTime, \nisNewUser=$isNewUser)"
    }
}
