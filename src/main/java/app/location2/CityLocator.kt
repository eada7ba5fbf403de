/*
 * Turns a device position into the app's saved city and keeps that city, its coordinates and the
 * user's backend record in step. startPositionUpdates checks the locator status and asks the geo
 * helper for a fix. After five seconds without a fix it falls back to the city held in the user
 * session. locateFromGps geocodes a fix on the device and asks the backend for its city through
 * fetchCity, then either saves that city or hands both cities to a LocationCallback to choose
 * from. The companion object holds the stored location: saveLocation writes it to AppSettings, the
 * getters read it back from MMKV with a default city when empty, and applyCity, updateUserCity and
 * postLocationEvent spread a change to the backend and the event bus.
 */
package app.location2

import android.app.Activity
import android.location.Geocoder
import android.location.Location
import app.settings.AppSettings
import app.news.paragraph.UserSessionUtils
import app.share.ShareHelper
import app.utils.DelayedRunner
import app.utils.UpEventUtils
import com.baseflow.geolocator.errors.PermissionUndefinedException
import com.google.gson.internal.LocationUtils
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.LocationChooseEvent
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.network.event.CityLocationEvent
import com.telrenia.android.localnews.network.req.LocationReq
import com.telrenia.android.localnews.network.req.UpdateCityReq
import com.tencent.mmkv.MMKV
import eventbus.EventBusHolder
import geo.GeoLocatorHelper
import app.util.getGson
import app.news.api.NewsApiProvider
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Each instance owns its own geo helper; the companion functions create a fresh instance for each
 * locating request.
 */
class CityLocator {
    /**
     * The one helper used for the status check, the location request and stopping on timeout.
     */
    @JvmField val geoLocator = GeoLocatorHelper()

    fun locateFromGps(
        isUserInitiated: Boolean, gpsLocation: Location, callback: LocationCallback?,
    ) {
        // 使用协程异步获取城市信息
        ShareHelper.createScopeWithDefault(Dispatchers.Main).launch {
            // 缓存GPS坐标
            try {
                // The raw fix is cached under its own keys before any lookup, so it is kept even
                // when geocoding or the server call fails.
                MMKV.defaultMMKV().encode("key_gps_location_lon", gpsLocation.longitude)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                MMKV.defaultMMKV().encode("key_gps_location_lat", gpsLocation.latitude)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            var geocodeReq: LocationReq? = null
            // Geocoding runs on the IO dispatcher with English names and only the first address;
            // an exception or an empty lookup leaves geocodeReq null and the job returns null.
            val geocodeJob = async(Dispatchers.IO) {
                try {
                    val mContext = NewsApplication.getInstance().applicationContext
                    val addresses = Geocoder(mContext, Locale.ENGLISH)
                        .getFromLocation(gpsLocation.latitude, gpsLocation.longitude, 1)
                    if (!addresses.isNullOrEmpty()) {
                        val address = addresses[0]
                        if (address != null) {
                            // geocodeReq is shared between this job and the outer coroutine: the
                            // job writes it and the outer code reads it.
                            geocodeReq = LocationReq(
                                gpsLocation.latitude,
                                gpsLocation.longitude,
                                address.countryName,
                                address.adminArea,
                                address.locality,
                                address.subLocality
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return@async geocodeReq
            }

            // 地理编码尚未返回时，仅用坐标请求
            if (geocodeReq == null) {
                geocodeReq = LocationReq(
                    gpsLocation.latitude,
                    gpsLocation.longitude,
                    "",
                    "",
                    "",
                    ""
                )
            }
            // At this point geocodeReq is non-null, either from the job or from the
            // coordinate-only request just above.
            val locationReq = geocodeReq!!

            // 调用服务器获取城市信息
            val deferred = withContext(Dispatchers.Main) {
                // fetchCity starts the server call on DelayedRunner.ioScope and returns a Deferred
                // at once, so the switch to Main only launches it; the wait happens at
                // deferred.await below.
                return@withContext fetchCity(locationReq)
            }
            // location is the geocode job's own result, null when geocoding failed; it is used
            // below only for the comparison and the toast text.
            val location = geocodeJob.await()
            val city = deferred.await()
            // A null city covers a failed call, an error code and an answer without a city; each
            // ends with error -3 and nothing is saved.
            if (city == null) {
                notifyError(callback, -3, "")
                return@launch
            }

            // 地理编码得到的城市与服务器返回的城市不一致时，交由回调选择
            if ((city.cityName != location?.city_name_ascii) &&
                location?.city_name_ascii?.isEmpty() == false
            ) {
                // If the geocoded state name is empty, the server city is saved below instead.
                if (location.city_name_ascii.isNotEmpty() && location.admin_name_ascii.isNotEmpty()) {
                    // 构造City对象
                    val c = City(
                        "",
                        location.iso,
                        location.lat!!,
                        location.lon!!,
                        location.city_name_ascii,
                        location.admin_name_ascii,
                        location.city_name_ascii,
                        location.admin_name_ascii,
                        ""
                    )
                    // Example: geocoding gives CityA in StateA while the server gives CityB; the
                    // geocoded City and the server City go to onLocationChosen, and the coroutine
                    // ends without saving, leaving the choice to the callback.
                    callback?.onLocationChosen(c, city)
                    return@launch
                }
            }

            // 保存定位信息
            val isSave = isCityChanged(city.cityName, city.stateName)
            // The toast text is the geocoded city name, or empty when geocoding failed.
            val toastMsg = location?.city_name_ascii.orEmpty()
            if (isSave) {
                saveLocation(
                    isUserInitiated,
                    city.cityName,
                    city.cityNameAscii,
                    city.stateName,
                    city.stateNameAscii,
                    gpsLocation.longitude,
                    gpsLocation.latitude
                )
            }
            // 传递位置改变事件
            if (isSave) {
                // The change event gets the server names with the geocoded toast text.
                CityLocationEvent.onEvent(
                    gpsLocation.longitude, gpsLocation.latitude,
                    city.cityName, toastMsg, city.stateName
                )
                // updateUserCity reads the coordinates just saved, so it must run after
                // saveLocation.
                updateUserCity()
            }
            // 数据上报
            UpEventUtils.trackSubBehavior(
                "Sum_Location_Number", "Style", "Server"
            )

            // 回调
            callback?.onLocationSaved(
                toastMsg, city.cityName, city.stateName,
                gpsLocation.longitude, gpsLocation.latitude
            )
        }
    }

    /**
     * isUserInitiated is handed to the listener objects, while the timeout fallback below always
     * saves with manual false.
     */
    fun startPositionUpdates(activity: Activity, isUserInitiated: Boolean, callback: LocationCallback?) {
        // Only a weak reference reaches LocationCheckCallback, so the pending request does not
        // keep the activity alive.
        val activityRef = WeakReference(activity)

        // 判断定位功能是否可用
        val status = try {
            geoLocator.locator.checkStatus(activity.applicationContext)
        } catch (e: PermissionUndefinedException) {
            e.printStackTrace()
            // An undefined permission counts as status 1, which is below 3 and so ends with error
            // -1.
            1
        }
        // Any status below 3 ends here with error -1, and no location request is made.
        if (status < 3) {
            notifyError(callback, -1, "")
            return
        }

        // 开启定位并等待结果
        val locateFlag = Ref.BooleanRef()
        // locateFlag is shared with both listener objects and read by the timeout below; the
        // timeout path runs only while its element is still false.
        geoLocator.requestLocation(
            activity,
            false,
            CallbackLocationListener(locateFlag, this, isUserInitiated, callback),
            LocationCheckCallback(locateFlag, activityRef, this, isUserInitiated, callback)
        )

        // 异步监听超时取消
        DelayedRunner.ioScope
            .launch {
                // After 5000 ms with the flag still unset, locating is stopped and the city from
                // the current user session is used instead.
                delay(5000)
                if (!locateFlag.element) {
                    geoLocator.stopLocating()
                    //定位超时，尝试通过IP定位
                    val user = UserSessionUtils.getCurrentUser()
                    val city = user?.city
                    // No session user, or a user with an empty city, gives error -2 with the
                    // timeout message.
                    if (city.isNullOrEmpty()) {
                        notifyError(
                            callback, -2,
                            "定位超时"
                        )
                    } else {
                        // 数据上报
                        UpEventUtils.trackSubBehavior(
                            "Sum_Location_Number", "Style", "IP"
                        )
                        if (user != null) {
                            val cityNameAscii = user.cityNameAscii
                            // The ascii city name fills both the city name and ascii name slots,
                            // and stateName fills both state slots, with manual set to false.
                            if (cityNameAscii.isNotEmpty()) try {
                                saveLocation(
                                    false,
                                    cityNameAscii,
                                    cityNameAscii,
                                    user.stateName,
                                    user.stateName,
                                    user.lon.toDouble(),
                                    user.lat.toDouble()
                                )
                                //回调
                                callback?.onLocationSaved(
                                    "", cityNameAscii, user.stateName,
                                    user.lon.toDouble(), user.lat.toDouble()
                                )

                            } catch (e: Throwable) {
                                // A throw from the save or the callback is only printed; no error
                                // callback follows unless the ascii name is empty.
                                e.printStackTrace()
                            }
                            // An empty ascii name skips the save and the saved callback above and
                            // gets only a -2 error.
                            if (user.cityNameAscii.isEmpty()) {
                                notifyError(
                                    callback, -2,
                                    "定位超时"
                                )
                            }
                        }
                    }
                }
            }
    }

    /**
     * Every error path in this class goes through here; with a null callback the error is dropped.
     */
    fun notifyError(
        callback: LocationCallback?, errCode: Int, errMsg: String,
    ) {
        callback?.onError(errCode, errMsg)
    }

    /**
     * Asks the backend (/api/city/location) for the city at the request's place; the result is
     * null when the call fails or answers with an error code.
     */
    fun fetchCity(req: LocationReq): Deferred<City?> {
        // The call runs on DelayedRunner.ioScope rather than in the caller's scope, so it is not a
        // child of the caller's coroutine.
        return DelayedRunner.ioScope.async {
            val result = NewsApiProvider.execute { getLocationCity(req) }
            val response = result.data
            if (result.error != null || response == null || response.code != BaseResponse.API_RESULT_OK) {
                null
            } else {
                // A successful answer without data also yields null.
                response.data?.city
            }
        }
    }

    /**
     * Every function here is called without an instance; each MMKV read falls back to an empty
     * string, false, zero or the default city when decoding throws.
     */
    companion object LocationStore {
        /**
         * Returns false only when no city name is stored, the location was not modified locally,
         * and the first-boot timestamp, in seconds, is at most 24 hours old. Example: first boot
         * 3600 s ago with nothing stored gives false; a stored city always gives true.
         */
        fun shouldLocateCity(): Boolean {
            // 未保存城市时，若未在本地修改过定位且首次启动不足一天，则不自动定位
            val currentCityName = try {
                MMKV.defaultMMKV().decodeString("key_location_db_city_name") ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            val needAutoLocate: Boolean = currentCityName.isEmpty()
            var isAutoLocate = true
            if (needAutoLocate) {
                val modifyFrom = try {
                    MMKV.defaultMMKV().decodeBool("key_location_open_modify_from_local", false)
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
                val bootFirstTime = try {
                    // A missing or unreadable timestamp is 0, which makes the age very large and
                    // so allows auto-locating.
                    MMKV.defaultMMKV().decodeInt("key_boot_first_timestamp")
                } catch (e: Exception) {
                    e.printStackTrace()
                    0
                }
                if (!modifyFrom && System.currentTimeMillis() / 1000 - bootFirstTime <= 24 * 3600) {
                    isAutoLocate = false
                }
            }
            return isAutoLocate
        }

        /**
         * True when the name or the state differs from the stored one, or when the stored
         * longitude is exactly 0.0, so a store holding longitude 0.0 always counts as changed even
         * when the names match.
         */
        fun isCityChanged(dbCityName: String, dbStateName: String): Boolean {
            return AppSettings.getInstance().getString("key_location_db_city_name") != dbCityName
                    || AppSettings.getInstance().getString("key_location_db_city_state_name") != dbStateName
                    || AppSettings.getInstance().getDouble("key_location_lon") == 0.0
        }

        /**
         * The city is saved when it changed or when forceSave is set. The change event fires only
         * on a real change, the backend update runs in either case, and a success LocationEvent is
         * always posted last.
         */
        fun applyCity(city: City, fromUserSelection: Boolean, forceSave: Boolean) {
            val isChanged = isCityChanged(city.cityName, city.stateName)
            // 记录定位
            if (isChanged) {
                saveLocation(
                    fromUserSelection, city.cityName, city.cityNameAscii,
                    city.stateName, city.stateNameAscii, city.lng, city.lat
                )
            } else if (forceSave) {
                // 城市未变但要求强制保存时同样记录
                saveLocation(
                    fromUserSelection, city.cityName, city.cityNameAscii,
                    city.stateName, city.stateNameAscii, city.lng, city.lat
                )
            }
            // 传递位置改变事件
            if (isChanged) {
                CityLocationEvent.onEvent(city.lng, city.lat, city.cityName, "", city.stateName)
            }
            if (isChanged || forceSave) {
                updateUserCity()
            }
            postLocationEvent(0, "")
        }

        /**
         * Reads the manual flag that saveLocation writes under the same key name.
         */
        fun isUseManual(): Boolean {
            return try {
                MMKV.defaultMMKV().decodeBool("key_location_use_manual", false)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }

        /**
         * Set only by markLocationModified(false); it is false when never set or when the read
         * throws.
         */
        fun isOpenModifiedFromMy(): Boolean {
            return try {
                MMKV.defaultMMKV().decodeBool("key_location_open_modify_from_my", false)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }

        /**
         * isFromLocal picks which of the two flags is set to true; shouldLocateCity reads only the
         * local one.
         */
        fun markLocationModified(isFromLocal: Boolean) {
            if (isFromLocal) {
                try {
                    MMKV.defaultMMKV().encode("key_location_open_modify_from_local", true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                try {
                    MMKV.defaultMMKV().encode("key_location_open_modify_from_my", true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Falls back to the default city's coordinates only when both stored values are exactly
         * 0.0; a pair with just one zero is returned as stored.
         */
        fun getSavedCoordinates(): Pair<Double, Double> {
            val lon = try {
                MMKV.defaultMMKV().decodeDouble("key_location_lon")
            } catch (e: Exception) {
                e.printStackTrace()
                0.0
            }
            val lat = try {
                MMKV.defaultMMKV().decodeDouble("key_location_lat")
            } catch (e: Exception) {
                e.printStackTrace()
                0.0
            }
            if (lon == 0.0 && lat == 0.0) {
                val city = LocationUtils.getDefaultCity()
                return Pair(city.lng, city.lat)
            } else {
                return Pair(lon, lat)
            }
        }

        /**
         * Writes all seven location keys in one call; lon comes before lat in the parameters, and
         * every caller here passes them in that order.
         */
        fun saveLocation(
            manual: Boolean, cityName: String, cityNameAscii: String,
            stateName: String, stateNameAscii: String, lon: Double, lat: Double,
        ) {
            AppSettings.getInstance().putBoolean("key_location_use_manual", manual)
            AppSettings.getInstance().putString("key_location_db_city_name", cityName)
            AppSettings.getInstance().putString("key_location_db_city_name_ascii", cityNameAscii)
            AppSettings.getInstance().putString("key_location_db_city_state_name", stateName)
            AppSettings.getInstance().putString(
                "key_location_db_city_state_name_ascii", stateNameAscii
            )
            AppSettings.getInstance().putDouble("key_location_lon", lon)
            AppSettings.getInstance().putDouble("key_location_lat", lat)
        }

        /**
         * Sends the saved city to the backend (/api/user/updateCity), so it stays the user's city
         * when a later login copies the backend's city back (UserSessionUtils.reportUserLocation).
         */
        fun updateUserCity() {
            // The coordinates come from the stored location, or from the default city when none is
            // stored, and are sent as strings with lat before lon.
            val (lon, lat) = getSavedCoordinates()
            val req = UpdateCityReq(LocationUtils.a(), getFullCityNameAscii(), getFullCityName(), lat.toString(), lon.toString())
            // The call runs in the background and is not awaited; a failed call or an error code
            // leaves the local user unchanged.
            DelayedRunner.ioScope.launch {
                val response = NewsApiProvider.execute { updateCity(req) }.data
                if (response != null && response.code == BaseResponse.API_RESULT_OK) {
                    UserSessionUtils.updateUser(response.data.user)
                }
            }
        }

        /**
         * Joins the stored ascii city and state with a comma, dropping the comma when the state is
         * empty. Example: CityA and StateA give CityA,StateA; CityA alone gives CityA; no city
         * gives the default city's ascii names joined the same way.
         */
        fun getFullCityNameAscii(): String {
            var cityAscii = try {
                MMKV.defaultMMKV().decodeString("key_location_db_city_name_ascii") ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            var stateNameAscii = try {
                MMKV.defaultMMKV().decodeString("key_location_db_city_state_name_ascii") ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }

            if (cityAscii.isNotEmpty()) {
                if (stateNameAscii.isNotEmpty()) {
                    cityAscii += ",$stateNameAscii"
                }
            } else {
                val city = LocationUtils.getDefaultCity()
                cityAscii = city.cityNameAscii + "," + city.stateNameAscii
            }
            return cityAscii
        }

        /**
         * Reads the non-ascii city and state keys; an empty state becomes an empty string, and an
         * empty city switches both values to the default city's names.
         */
        fun getCityAndState(): Pair<String?, String?> {
            var cityAscii = try {
                MMKV.defaultMMKV().decodeString("key_location_db_city_name") ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            var stateNameAscii = try {
                MMKV.defaultMMKV().decodeString("key_location_db_city_state_name") ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }

            var result: Pair<String?, String?>

            if (cityAscii.isNotEmpty()) {
                if (stateNameAscii.isNotEmpty()) {
                    result = Pair(cityAscii, stateNameAscii)
                } else {
                    result = Pair(cityAscii, "")
                }
            } else {
                val city = LocationUtils.getDefaultCity()
                result = Pair(city.cityName, city.stateName)
            }
            return result
        }

        /**
         * Same joining as getFullCityNameAscii, but over the non-ascii keys and the default city's
         * plain names.
         */
        fun getFullCityName(): String {
            var cityAscii = try {
                MMKV.defaultMMKV().decodeString("key_location_db_city_name") ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            var stateNameAscii = try {
                MMKV.defaultMMKV().decodeString("key_location_db_city_state_name") ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }

            if (cityAscii.isNotEmpty()) {
                if (stateNameAscii.isNotEmpty()) {
                    cityAscii += ",$stateNameAscii"
                }
            } else {
                val city = LocationUtils.getDefaultCity()
                cityAscii = city.cityName + "," + city.stateName
            }
            return cityAscii
        }

        /**
         * Falls back to the default city's display name, while getCityName2 falls back to its
         * plain name; both read the same stored key.
         */
        fun getDisplayCityName2(): String {
            var cityName = try {
                MMKV.defaultMMKV().decodeString("key_location_db_city_name") ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            if (cityName.isEmpty()) {
                cityName = LocationUtils.getDefaultCity().displayCityName
            }
            return cityName
        }

        fun getCityName2(): String {
            var cityName = try {
                MMKV.defaultMMKV().decodeString("key_location_db_city_name") ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            if (cityName.isEmpty()) {
                cityName = LocationUtils.getDefaultCity().cityName
            }
            return cityName
        }

        /**
         * Posts with the event class's name as the key; when EventBusHolder gives no instance, the
         * event is dropped.
         */
        fun postLocationEvent(errorCode: Int, msg: String) {
            val event = LocationEvent(errorCode, msg)
            EventBusHolder.getInstance()?.post(LocationEvent::class.java.name, event)
        }

        /**
         * Starts locating with isUserInitiated false, with results turned into events by
         * LocalChooseCallback.
         */
        fun locateCity(activity: Activity) {
            val cityLocator = CityLocator()
            // 使用非手动模式
            cityLocator.startPositionUpdates(activity, false, LocalChooseCallback())
        }

        /** Takes the given place as the device's location fix, as the debug mock location dialog asks. */
        @JvmStatic
        fun locateAt(lat: Double, lon: Double) {
            // This fix skips startPositionUpdates, so there is no status check or timeout, and it
            // is treated as user-initiated.
            val location = Location("mock").apply {
                latitude = lat
                longitude = lon
            }
            CityLocator().locateFromGps(true, location, ManualChooseCallback())
        }

        fun locateCityManual(activity: Activity) {
            val cityLocator = CityLocator()
            // 使用用户主动模式
            cityLocator.startPositionUpdates(activity, true, ManualChooseCallback())
        }

        // 自动定位回调
        private class LocalChooseCallback : LocationCallback {
            /**
             * city is the geocoded choice and gpsCity the server city, in the order locateFromGps
             * passes them. Its JSON is kept under key_gps_location_city until onLocationSaved
             * removes it. Both are asserted non-null, so a null argument throws before the event
             * is posted.
             */
            override fun onLocationChosen(city: City?, gpsCity: City?) {
                try {
                    val gpsCityStr = getGson().toJson(city)
                    try {
                        MMKV.defaultMMKV().encode("key_gps_location_city", gpsCityStr)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val event = LocationChooseEvent(city!!, gpsCity!!)
                EventBusHolder.getInstance()?.post(LocationChooseEvent::class.java.name, event)
            }

            /**
             * toastMsg and the coordinates go unused here; any saved outcome clears the pending
             * choice and posts success code 0.
             */
            override fun onLocationSaved(
                toastMsg: String?, dbCityName: String, dbStateName: String,
                lon: Double, lat: Double,
            ) {
                try {
                    MMKV.defaultMMKV().removeValueForKey("key_gps_location_city")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // 通知定位成功
                postLocationEvent(0, "")
            }

            /**
             * The code from notifyError (-1, -2 or -3 in this class) goes out unchanged.
             */
            override fun onError(errCode: Int, msg: String) {
                // 通知定位失败
                postLocationEvent(errCode, msg)
            }
        }

        // 手动定位回调
        private class ManualChooseCallback : LocationCallback {
            /**
             * Same steps as LocalChooseCallback; only the isUserInitiated flag used alongside it
             * differs.
             */
            override fun onLocationChosen(city: City?, gpsCity: City?) {
                try {
                    val gpsCityStr = getGson().toJson(city)
                    try {
                        MMKV.defaultMMKV().encode("key_gps_location_city", gpsCityStr)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val event = LocationChooseEvent(city!!, gpsCity!!)
                EventBusHolder.getInstance()?.post(LocationChooseEvent::class.java.name, event)
            }

            override fun onLocationSaved(
                toastMsg: String?, dbCityName: String, dbStateName: String,
                lon: Double, lat: Double,
            ) {
                try {
                    MMKV.defaultMMKV().removeValueForKey("key_gps_location_city")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // 通知定位成功
                postLocationEvent(0, "")
            }

            override fun onError(errCode: Int, msg: String) {
                // 通知定位失败
                postLocationEvent(errCode, msg)
            }
        }
    }

    // 定位结果回调接口
    interface LocationCallback {
        /**
         * Called from locateFromGps when geocoding and the server disagree on the city; nothing is
         * saved before this call.
         */
        fun onLocationChosen(city: City?, gpsCity: City?)
        /**
         * Called after a server city is found, whether or not it was saved, and after the
         * session-city fallback on timeout.
         */
        fun onLocationSaved(
            toastMsg: String?, dbCityName: String, dbStateName: String,
            lon: Double, lat: Double,
        )

        /**
         * Receives -1 when the locator status is below 3, -2 on timeout with no usable session
         * city, and -3 when the server gives no city.
         */
        fun onError(errCode: Int, msg: String)
    }
}
