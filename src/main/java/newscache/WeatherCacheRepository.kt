/*
 * Keeps weather data in key-value storage and refreshes it from the news API. The cached reads go
 * straight to the default MMKV instance and turn read failures into null, 0 or fewer entries.
 * Network refreshes write through AppSettings instead. The forecast refresh first fills the
 * caller's two lists from cache, then, if the request succeeds, replaces them with trimmed server
 * lists and saves those. Each WeatherInfo handed back has setInfo called with a timezone offset,
 * either the stored one or the one just received.
 */
package newscache

import android.text.TextUtils

import app.news.api.NewsApiProvider
import app.util.getGson
import app.location2.CityLocator
import app.settings.AppSettings

import com.google.gson.reflect.TypeToken

import com.telrenia.android.localnews.network.req.weather.WeatherCurrentReq
import com.telrenia.android.localnews.network.req.weather.WeatherDetailReq
import com.telrenia.android.localnews.network.rsp.weather.WeatherCurrentRsp
import com.telrenia.android.localnews.network.rsp.weather.WeatherDetailRsp
import com.telrenia.android.localnews.network.rsp.weather.WeatherInfo
import com.tencent.mmkv.MMKV

class WeatherCacheRepository {
    
    /**
     * There are two token subclasses for the same WeatherInfo type: loadCachedForecast uses the
     * first for today entries and the second for next entries, and Gson takes its Type from each.
     */
    class TodayWeatherInfoTypeToken : TypeToken<WeatherInfo>()
    class NextWeatherInfoTypeToken : TypeToken<WeatherInfo>()
    
    /**
     * The nested tries give two fallbacks. A failed storage read becomes an empty string handed to
     * Gson, and a parse failure yields null, so setInfo only runs on a parsed object. The outer
     * catch also turns errors thrown by setInfo into null.
     */
    fun getCachedCurrentWeather(): WeatherInfo? = try {
        try {
            val cache = try {
                MMKV.defaultMMKV().decodeString(KEY_CACHE_WEATHER_CURRENT) ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            getGson().fromJson(cache, WeatherInfo::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }?.apply { setInfo(this@WeatherCacheRepository.getCachedTimezoneOffset()) }
    } catch (ignore: Throwable) {
        null
    }

    suspend fun getCurWeatherFromNet(): WeatherInfo? {
        // 获取更新天气信息，如果成功就更新缓存
        val cityLocator = CityLocator
        val city: String = cityLocator.getFullCityNameAscii()
        // The pair is destructured longitude first, but the request takes latitude before
        // longitude, so this order must match the pair order of getSavedCoordinates.
        val (lng: Double, lat: Double) = cityLocator.getSavedCoordinates()
        val params = WeatherCurrentReq(city, lat, lng)
        val (rsp, error) = NewsApiProvider.executeWithDefaults {
            getCurrentWeather(params)
        }
        // A transport error or a missing body gives null, and nothing stored is touched on that
        // path.
        if (rsp == null || error != null) {
            error.toString()
            return null
        }
        val response: WeatherCurrentRsp = rsp.data ?: return null
        val current: WeatherInfo = response.current ?: return null
        response.toString()
        // Only the timezone offset is persisted here. This method does not write the returned
        // WeatherInfo to KEY_CACHE_WEATHER_CURRENT, and a storage failure still lets the result
        // return.
        try {
            MMKV.defaultMMKV().encode(KEY_WEATHER_CURRENT_TIMEZONE_OFFSET, response.timezone)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        current.setInfo(response.timezone)
        
        return current
    }
    
    /**
     * Falls back to 0 when the read throws. MMKV's decodeInt also returns 0 for a missing key, so
     * callers cannot tell a stored zero offset from none.
     */
    fun getCachedTimezoneOffset(): Int = try {
        MMKV.defaultMMKV().decodeInt(KEY_WEATHER_CURRENT_TIMEZONE_OFFSET)
    } catch (e: Exception) {
        e.printStackTrace()
        0
    }
    
    /**
     * Appends to the caller's lists without clearing them. Each list is read as a count under its
     * ARRAY_INDEX key, then as numbered string keys: a count of 3 reads key_cache_weather_today0,
     * today1 and today2. Blank entries are skipped.
     */
    fun loadCachedForecast(
        todayWeatherList: ArrayList<WeatherInfo>,
        nextWeatherList: ArrayList<WeatherInfo>
    ) {
        val allTodayCached: ArrayList<WeatherInfo> = ArrayList()
        
        try {
            val size = try {
                MMKV.defaultMMKV().decodeInt(KEY_CACHE_WEATHER_TODAY_ARRAY_INDEX)
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
            //数量
            for (i: Int in 0 until size) {
                val key = KEY_CACHE_WEATHER_TODAY + i
                val weatherCache = try {
                    MMKV.defaultMMKV().decodeString(key) ?: ""
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                if (!TextUtils.isEmpty(weatherCache)) {
                    val newsList = getGson().fromJson<WeatherInfo>(weatherCache,
                        TodayWeatherInfoTypeToken().type)
                    allTodayCached.add(newsList)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This runs after the catch, so entries parsed before a failure are kept. A bad entry
        // drops itself and every later index.
        todayWeatherList.addAll(allTodayCached)
        
        val allNextCached: ArrayList<WeatherInfo> = ArrayList()
        
        try {
            val size = try {
                MMKV.defaultMMKV().decodeInt(KEY_CACHE_WEATHER_NEXT_ARRAY_INDEX)
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
            //数量
            for (i: Int in 0 until size) {
                val key = KEY_CACHE_WEATHER_NEXT + i
                val weatherCache = try {
                    MMKV.defaultMMKV().decodeString(key) ?: ""
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                if (!TextUtils.isEmpty(weatherCache)) {
                    val newsList = getGson().fromJson<WeatherInfo>(weatherCache,
                        NextWeatherInfoTypeToken().type)
                    allNextCached.add(newsList)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        nextWeatherList.addAll(allNextCached)
        // The offset is applied to every element now in the lists, including any the caller had
        // put there before this call.
        val cachedOffset = getCachedTimezoneOffset()
        todayWeatherList.forEach { weatherInfo -> weatherInfo?.setInfo(cachedOffset) }
        nextWeatherList.forEach { weatherInfo -> weatherInfo?.setInfo(cachedOffset) }
    }
    
    /**
     *  刷新
     */
    suspend fun getWeatherForcastFromNet(
        todayWeatherList: ArrayList<WeatherInfo>,
        nextWeatherList: ArrayList<WeatherInfo>
    ) {
        // 尝试从缓存中获取
        loadCachedForecast(todayWeatherList, nextWeatherList)
        // 获取更新天气信息，如果成功就更新缓存
        val cityLocator = CityLocator
        val city: String = cityLocator.getFullCityNameAscii()
        val (lng: Double, lat: Double) = cityLocator.getSavedCoordinates()
        val params = WeatherDetailReq(city, lat, lng)
        val (rsp, error) = NewsApiProvider.executeWithDefaults {
            getWeatherDetail(params)
        }
        // On failure the lists keep whatever loadCachedForecast added, so the caller still gets
        // cached data.
        if (rsp == null || error != null) {
            error.toString()
            return
        }
        val response: WeatherDetailRsp = rsp.data ?: return
        val detail = response.detail ?: return
        detail.toString()
        // The new offset is written through AppSettings, while getCachedTimezoneOffset reads it
        // from MMKV directly.
        val appSettings = AppSettings
        appSettings.putInt(KEY_WEATHER_CURRENT_TIMEZONE_OFFSET,
            detail.timezone)
        
        // This is captured before detail.current is stored under KEY_CACHE_WEATHER_CURRENT, so the
        // value put under KEY_CACHE_WEATHER_LAST is the one cached before this refresh.
        val cachedCurWeather: WeatherInfo? = getCachedCurrentWeather()
        detail.current?.let { weatherInfo ->
            appSettings.putObject(KEY_CACHE_WEATHER_CURRENT,
                weatherInfo)
        }
        cachedCurWeather?.let { weatherInfo ->
            appSettings.putObject(KEY_CACHE_WEATHER_LAST,
                weatherInfo)
        }
        // A null or empty today list leaves the cached today entries in place. Otherwise at most 8
        // are kept, so 24 server entries become the first 8.
        detail.todayList?.let { tempNewList ->
            if (tempNewList.isNotEmpty()) {
                todayWeatherList.clear()
                val saveSize = Math.min(8, tempNewList.size)
                if (saveSize > 0) {
                    todayWeatherList.addAll(tempNewList.subList(0, saveSize))
                    appSettings.putList(KEY_CACHE_WEATHER_TODAY,
                        todayWeatherList)
                }
            }
        }
        // Unlike the today list, an empty but non-null next list still clears the cached entries
        // and saves nothing, since saveSize is 0. Three entries give min(5, 3) = 3.
        detail.nextList?.let { tempNewList ->
            nextWeatherList.clear()
            val saveSize = Math.min(5, tempNewList.size)
            if (saveSize > 0) {
                nextWeatherList.addAll(tempNewList.subList(0, saveSize))
                nextWeatherList.toString()
                appSettings.putList(KEY_CACHE_WEATHER_NEXT,
                    nextWeatherList)
            }
        }
        // Cached today entries that were kept above also get the fresh timezone here.
        todayWeatherList.forEach { weatherInfo -> weatherInfo?.setInfo(detail.timezone) }
        nextWeatherList.forEach { weatherInfo -> weatherInfo?.setInfo(detail.timezone) }
    }
    
    /**
     * The TODAY and NEXT keys serve as prefixes for the numbered entries that loadCachedForecast
     * reads, and each ARRAY_INDEX key holds the matching count.
     */
    companion object {
        const val KEY_WEATHER_CURRENT_TIMEZONE_OFFSET = "key_weather_current_timezone_offset"
        const val KEY_CACHE_WEATHER_CURRENT = "key_cache_weather_current"
        const val KEY_CACHE_WEATHER_LAST = "key_cache_weather_last"
        const val KEY_CACHE_WEATHER_TODAY = "key_cache_weather_today"
        const val KEY_CACHE_WEATHER_TODAY_ARRAY_INDEX = "key_cache_weather_today_array_index"
        const val KEY_CACHE_WEATHER_NEXT = "key_cache_weather_next"
        const val KEY_CACHE_WEATHER_NEXT_ARRAY_INDEX = "key_cache_weather_next_array_index"
    }
}
