/*
 * Keeps the city list for the location screens in cities LiveData, which the helper functions
 * launched in viewModelScope fill. It also builds a paged city search. Each page comes from
 * CitySearchPagingSource, which reads the stored GPS coordinates, calls the news API search and
 * maps the reply to pages numbered from 1. The Pager flow is cached in viewModelScope, so
 * collectors share the loaded pages across configuration changes.
 */
package app.location

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.network.req.CitySeachReq
import com.tencent.mmkv.MMKV
import app.news.api.NewsApiProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import android.app.Activity

class LocationViewModel : ViewModel() {

    /**
     * Set directly by the launched helpers, or via postValue from the location callbacks;
     * observers always get the latest list.
     */
    val cities = MutableLiveData<ArrayList<City>>()

    /** Shows the country's popular cities under a blank location row. */
    fun fetchPopularCityList() {
        viewModelScope.launch { PopularCityListCoroutine(this@LocationViewModel) }
    }

    /** Locates the device and lists its city first, or the plain list on error or timeout. */
    fun fetchCityData(activity: Activity) {
        viewModelScope.launch { RequestLocationUpdateCoroutine(activity, this@LocationViewModel) }
    }

    /** Reloads the popular cities after the country changed. */
    fun refreshPopularCityList() {
        viewModelScope.launch { SwitchPopularCityListCoroutine(this@LocationViewModel) }
    }

    /**
     * Each call builds a new Pager with 20-city pages and placeholders enabled. At most 1000 items
     * are held before old pages are dropped.
     */
    fun getCitySearchResult(key: String): Flow<PagingData<City>> {
        return Pager(
            PagingConfig(pageSize = 20, initialLoadSize = 20, enablePlaceholders = true, maxSize = 1000),
            initialKey = 1,
            pagingSourceFactory = {
                CitySearchPagingSource(key)
            }
        ).flow.cachedIn(viewModelScope)
    }

    class CitySearchPagingSource(
        private val key: String
    ) : PagingSource<Int, City>() {

        /**
         * Returning null makes every refresh restart from initialKey 1 instead of the page in
         * view.
         */
        override fun getRefreshKey(state: PagingState<Int, City>): Int? {
            return null
        }

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, City> {
            return try {
                // The key is null only on the first load, which therefore asks for page 1.
                val currentPage = params.key ?: 1
                // The first load asks for initialLoadSize, set to one page (20), as later
                // loads do.
                val size = params.loadSize
                // A failed read gives 0.0, and a 0.0 coordinate is sent as null, so the search
                // then runs without a position.
                val lon = try {
                    MMKV.defaultMMKV().decodeDouble("key_gps_location_lon")
                } catch (e: Exception) {
                    e.printStackTrace()
                    0.0
                }
                val lat = try {
                    MMKV.defaultMMKV().decodeDouble("key_gps_location_lat")
                } catch (e: Exception) {
                    e.printStackTrace()
                    0.0
                }
                params.key.toString()
                val result = NewsApiProvider.execute {
                    searchCity(
                        CitySeachReq(city = key, page_no = currentPage, page_size = size, lat = if (lat == 0.0) null else lat, lon = if (lon == 0.0) null else lon)
                    )
                }
                // Stays empty when the reply has neither an error nor data, so an empty last page
                // is returned.
                var data = arrayListOf<City>()
                val newsList = result.data?.data
                newsList.toString()
                val error = result.error
                if (error == null && newsList != null) {
                    data = newsList.list as ArrayList<City>
                    data.size
                } else if (error != null) {
                    // An API error becomes LoadResult.Error, which the adapter reports as a failed
                    // load state.
                    return LoadResult.Error(Exception(error.toString()))
                }
                // For example, page 3 with 20 cities gives prevKey 2 and nextKey 4. Page 1 has no
                // prevKey, and an empty page stops further appends.
                LoadResult.Page(
                    data = data,
                    prevKey = if (currentPage > 1) currentPage - 1 else null,
                    nextKey = if (data.isNotEmpty()) currentPage + 1 else null
                )
            } catch (e: Exception) {
                e.toString()
                LoadResult.Error(e)
            }
        }
    }
}
