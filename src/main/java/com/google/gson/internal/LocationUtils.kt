package com.google.gson.internal

import android.telephony.TelephonyManager

import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.City
import com.tencent.mmkv.MMKV

class LocationUtils {

    companion object {
        @JvmField
        val c = LocationUtils()

        /**
         * Returns the saved country code if it is non-empty, otherwise a guess from telephony. The
         * result is never empty, and the guess is not saved.
         */
        @JvmStatic
        fun a(): String {
            var countryCode: String
            try {
                val code: MMKV = MMKV.defaultMMKV()
                // A null stored value and a failed read both count as unset.
                countryCode = code.decodeString("key_location_country") ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                countryCode = ""
            }
            // A saved code is returned as is, with no case or validity check.
            if (countryCode.length > 0) {
                return countryCode
            }
            // No saved country: guess it from the SIM or the network, defaulting to US
            val helper = NewsApplication.helper
            val telephonyManager = helper.getApplication().getSystemService("phone") as TelephonyManager
            // Countries are tried in the order CA, GB, AU, each matching either the SIM or the
            // network, case-insensitively. A GB SIM on a CA network therefore yields "CA".
            if (!"CA".equals(telephonyManager.simCountryIso, ignoreCase = true) &&
                !"CA".equals(telephonyManager.networkCountryIso, ignoreCase = true)
            ) {
                val telephonyManager2 = helper.getApplication().getSystemService("phone") as TelephonyManager
                if (!"GB".equals(telephonyManager2.simCountryIso, ignoreCase = true) &&
                    !"GB".equals(telephonyManager2.networkCountryIso, ignoreCase = true)
                ) {
                    val telephonyManager3 = helper.getApplication().getSystemService("phone") as TelephonyManager
                    countryCode = "US"
                    if ("AU".equals(telephonyManager3.simCountryIso, ignoreCase = true) ||
                        "AU".equals(telephonyManager3.networkCountryIso, ignoreCase = true)
                    ) {
                        countryCode = "AU"
                    }
                } else {
                    countryCode = "GB"
                }
            } else {
                countryCode = "CA"
            }
            return countryCode
        }

        @JvmStatic
        fun b(): City {
            val countryCode = a()
            // Matching here is exact and case-sensitive, so any other saved code, including "gb",
            // falls back to Washington.
            when (countryCode) {
                "AU" -> return City("", "AU", -35.2931, 149.1269, "Canberra", "Australian Capital Territory", "Canberra", "Australian Capital Territory")
                "CA" -> return City("", "CA", 45.4247, -75.695, "Ottawa", "Ontario", "Ottawa", "Ontario")
                "GB" -> return City("", "GB", 51.5072, -0.1275, "London", "London, City of", "London", "London, City of")
            }

            return City("", "US", 38.91085, -77.0179, "Washington", "District of Columbia", "Washington", "District of Columbia")
        }

        /** The default city for the current country (the name location callers use for b()). */
        @JvmStatic
        fun getDefaultCity(): City = b()

        /** The splash screen's name for b(): the city shown while no city is saved. */
        @JvmStatic
        fun getCurrentLocation(): City = b()

        @JvmStatic
        fun d(): ArrayList<City> {
        // The first entry is a blank placeholder with empty names and coordinates 0.0, 0.0.
        return c("", "", 0.0, 0.0)
        }

        // The first entry is the given city, followed by the country's largest cities
        @JvmStatic
        fun c(cityName: String, stateName: String, longitude: Double, latitude: Double): ArrayList<City> {
            // The parameters take longitude before latitude, but City receives latitude first, and
            // callers must pass them in this order. Every list holds the given city plus 20 fixed
            // ones, 21 entries in all. The given city is not checked against the fixed entries, so
            // it can appear twice.
            val countryCode = a()
            // The country is read again on every call, which can mean a storage read and telephony
            // lookups.
            when (countryCode) {
                "AU" -> return arrayListOf(City("", "AU", latitude, longitude, cityName, stateName),
                    City("", "AU", -33.865, 151.2094, "Sydney", "New South Wales", "Sydney", "New South Wales"),
                    City("", "AU", -37.8136, 144.9631, "Melbourne", "Victoria", "Melbourne", "Victoria"),
                    City("", "AU", -27.4678, 153.0281, "Brisbane", "Queensland", "Brisbane", "Queensland"),
                    City("", "AU", -31.9522, 115.8589, "Perth", "Western Australia", "Perth", "Western Australia"),
                    City("", "AU", -34.9275, 138.6, "Adelaide", "South Australia", "Adelaide", "South Australia"),
                    City("", "AU", -28.0167, 153.4, "Gold Coast", "Queensland", "Gold Coast", "Queensland"),
                    City("", "AU", -38.0996, 145.2834, "Cranbourne", "Victoria", "Cranbourne", "Victoria"),
                    City("", "AU", -35.2931, 149.1269, "Canberra", "Australian Capital Territory", "Canberra", "Australian Capital Territory"),
                    City("", "AU", -33.3, 151.2, "Central Coast", "New South Wales", "Central Coast", "New South Wales"),
                    City("", "AU", -34.4331, 150.8831, "Wollongong", "New South Wales", "Wollongong", "New South Wales"),
                    City("", "AU", -42.8806, 147.325, "Hobart", "Tasmania", "Hobart", "Tasmania"),
                    City("", "AU", -38.15, 144.35, "Geelong", "Victoria", "Geelong", "Victoria"),
                    City("", "AU", -19.25, 146.8167, "Townsville", "Queensland", "Townsville", "Queensland"),
                    City("", "AU", -27.6167, 152.7667, "Ipswich", "Queensland", "Ipswich", "Queensland"),
                    City("", "AU", -32.9167, 151.75, "Newcastle", "New South Wales", "Newcastle", "New South Wales"),
                    City("", "AU", -16.92, 145.78, "Cairns", "Queensland", "Cairns", "Queensland"),
                    City("", "AU", -12.4381, 130.8411, "Darwin", "Northern Territory", "Darwin", "Northern Territory"),
                    City("", "AU", -27.5667, 151.95, "Toowoomba", "Queensland", "Toowoomba", "Queensland"),
                    City("", "AU", -41.4419, 147.145, "Launceston", "Tasmania", "Launceston", "Tasmania"),
                    City("", "AU", -37.5608, 143.8475, "Ballarat", "Victoria", "Ballarat", "Victoria"))

                "CA" -> return arrayListOf(City("", "CA", latitude, longitude, cityName, stateName),
                    City("", "CA", 43.7417, -79.3733, "Toronto", "Ontario", "Toronto", "Ontario"),
                    City("", "CA", 45.5089, -73.5617, "Montr\u00e9al", "Quebec", "Montreal", "Quebec"),
                    City("", "CA", 49.25, -123.1, "Vancouver", "British Columbia", "Vancouver", "British Columbia"),
                    City("", "CA", 51.05, -114.0667, "Calgary", "Alberta", "Calgary", "Alberta"),
                    City("", "CA", 53.5344, -113.4903, "Edmonton", "Alberta", "Edmonton", "Alberta"),
                    City("", "CA", 45.4247, -75.695, "Ottawa", "Ontario", "Ottawa", "Ontario"),
                    City("", "CA", 43.6, -79.65, "Mississauga", "Ontario", "Mississauga", "Ontario"),
                    City("", "CA", 49.8844, -97.1464, "Winnipeg", "Manitoba", "Winnipeg", "Manitoba"),
                    City("", "CA", 46.8139, -71.2081, "Quebec City", "Quebec", "Quebec City", "Quebec"),
                    City("", "CA", 43.2567, -79.8692, "Hamilton", "Ontario", "Hamilton", "Ontario"),
                    City("", "CA", 43.6833, -79.7667, "Brampton", "Ontario", "Brampton", "Ontario"),
                    City("", "CA", 49.19, -122.8489, "Surrey", "British Columbia", "Surrey", "British Columbia"),
                    City("", "CA", 43.4186, -80.4728, "Kitchener", "Ontario", "Kitchener", "Ontario"),
                    City("", "CA", 45.5833, -73.75, "Laval", "Quebec", "Laval", "Quebec"),
                    City("", "CA", 44.6475, -63.5906, "Halifax", "Nova Scotia", "Halifax", "Nova Scotia"),
                    City("", "CA", 42.9836, -81.2497, "London", "Ontario", "London", "Ontario"),
                    City("", "CA", 48.4283, -123.3647, "Victoria", "British Columbia", "Victoria", "British Columbia"),
                    City("", "CA", 43.8767, -79.2633, "Markham", "Ontario", "Markham", "Ontario"),
                    City("", "CA", 43.1833, -79.2333, "St. Catharines", "Ontario", "St. Catharines", "Ontario"),
                    City("", "CA", 43.06, -79.1067, "Niagara Falls", "Ontario", "Niagara Falls", "Ontario"))

                "GB" -> return arrayListOf(City("", "GB", latitude, longitude, cityName, stateName),
                    City("", "GB", 51.5072, -0.1275, "London", "London, City of", "London", "London, City of"),
                    City("", "GB", 52.48, -1.9025, "Birmingham", "Birmingham", "Birmingham", "Birmingham"),
                    City("", "GB", 53.7997, -1.5492, "Leeds", "Leeds", "Leeds", "Leeds"),
                    City("", "GB", 55.8611, -4.25, "Glasgow", "Glasgow City", "Glasgow", "Glasgow City"),
                    City("", "GB", 51.45, -2.5833, "Bristol", "Bristol, City of", "Bristol", "Bristol, City of"),
                    City("", "GB", 53.4794, -2.2453, "Manchester", "Manchester", "Manchester", "Manchester"),
                    City("", "GB", 53.3808, -1.4703, "Sheffield", "Sheffield", "Sheffield", "Sheffield"),
                    City("", "GB", 53.4075, -2.9919, "Liverpool", "Liverpool", "Liverpool", "Liverpool"),
                    City("", "GB", 55.953, -3.189, "Edinburgh", "Edinburgh, City of", "Edinburgh", "Edinburgh, City of"),
                    City("", "GB", 52.6344, -1.1319, "Leicester", "Leicester", "Leicester", "Leicester"),
                    City("", "GB", 52.4081, -1.5106, "Coventry", "Coventry", "Coventry", "Coventry"),
                    City("", "GB", 51.4817, -3.1792, "Caerdydd", "Cardiff", "Caerdydd", "Cardiff"),
                    City("", "GB", 54.5964, -5.93, "Belfast", "Belfast", "Belfast", "Belfast"),
                    City("", "GB", 55.0077, -1.6578, "Newcastle", "Newcastle upon Tyne", "Newcastle", "Newcastle upon Tyne"),
                    City("", "GB", 53.8, -1.75, "Bradford", "Bradford", "Bradford", "Bradford"),
                    City("", "GB", 52.0594, 1.1556, "Ipswich", "Suffolk", "Ipswich", "Suffolk"),
                    City("", "GB", 52.9533, -1.15, "Nottingham", "Nottingham", "Nottingham", "Nottingham"),
                    City("", "GB", 53.578, -2.429, "Bolton", "Bolton", "Bolton", "Bolton"),
                    City("", "GB", 54.906, -1.381, "Sunderland", "Sunderland", "Sunderland", "Sunderland"),
                    City("", "GB", 50.9025, -1.4042, "Southampton", "Southampton", "Southampton", "Southampton"))
            }

            // Any code other than exactly "AU", "CA" or "GB" gets the US list.
            return arrayListOf(City("", "US", latitude, longitude, cityName, stateName),
                City("", "US", 40.6943, -73.9249, "New York", "New York", "New York", "New York"),
                City("", "US", 34.1139, -118.4068, "Los Angeles", "California", "Los Angeles", "California"),
                City("", "US", 41.8373, -87.6862, "Chicago", "Illinois", "Chicago", "Illinois"),
                City("", "US", 25.7839, -80.2102, "Miami", "Florida", "Miami", "Florida"),
                City("", "US", 32.7936, -96.7662, "Dallas", "Texas", "Dallas", "Texas"),
                City("", "US", 40.0077, -75.1339, "Philadelphia", "Pennsylvania", "Philadelphia", "Pennsylvania"),
                City("", "US", 29.7863, -95.3889, "Houston", "Texas", "Houston", "Texas"),
                City("", "US", 33.7627, -84.4224, "Atlanta", "Georgia", "Atlanta", "Georgia"),
                City("", "US", 38.9047, -77.0163, "Washington", "District of Columbia", "Washington", "District of Columbia"),
                City("", "US", 42.3188, -71.0846, "Boston", "Massachusetts", "Boston", "Massachusetts"),
                City("", "US", 33.5722, -112.0891, "Phoenix", "Arizona", "Phoenix", "Arizona"),
                City("", "US", 47.6211, -122.3244, "Seattle", "Washington", "Seattle", "Washington"),
                City("", "US", 37.7562, -122.443, "San Francisco", "California", "San Francisco", "California"),
                City("", "US", 42.3834, -83.1024, "Detroit", "Michigan", "Detroit", "Michigan"),
                City("", "US", 32.8312, -117.1225, "San Diego", "California", "San Diego", "California"),
                City("", "US", 44.9635, -93.2678, "Minneapolis", "Minnesota", "Minneapolis", "Minnesota"),
                City("", "US", 27.9942, -82.4451, "Tampa", "Florida", "Tampa", "Florida"),
                City("", "US", 39.7621, -104.8759, "Denver", "Colorado", "Denver", "Colorado"),
                City("", "US", 40.6501, -73.9496, "Brooklyn", "New York", "Brooklyn", "New York"),
                City("", "US", 40.7498, -73.7976, "Queens", "New York", "Queens", "New York"))
        }

        @JvmStatic
        fun f(iso: String) {
            try {
                val code: MMKV = MMKV.defaultMMKV()
                // This writes the key that a() reads. The code is stored unchecked, and a failed
                // write is printed and ignored, which leaves a() to guess again.
                code.encode("key_location_country", iso)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
