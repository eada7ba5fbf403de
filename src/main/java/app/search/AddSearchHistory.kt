/*
 * Rebuilds the search history from MMKV, where a count is stored under one key and each entry is
 * stored as JSON under a key ending in its index. It then puts the new search key first, drops any
 * older copy of it, keeps at most ten entries, saves the result through AppSettings and publishes
 * it on the view model's searchHistoryList. An empty search key leaves storage alone and only
 * republishes the stored list.
 */
package app.search

import android.text.TextUtils
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import app.dialog.StringTypeToken
import app.settings.AppSettings
import app.util.getGson

internal class AddSearchHistory constructor(private val viewModel: SearchViewModel, private val searchKey: String) {
    fun execute()
    {
        val liveData = viewModel.searchHistoryList
        val searchHistoryList: MutableList<String> = ArrayList()
        // Stored history: an item count plus one JSON entry per index
        try {
            // If reading the count throws, size falls back to 0 and the loop below reads nothing.
            val size = try {
                MMKV.defaultMMKV().decodeInt("key_cache_search_history_list_array_index")
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
            for (index in 0 until size) {
                val itemKey = "key_cache_search_history_list$index"
                var json = ""
                try {
                    val value = MMKV.defaultMMKV().decodeString(itemKey)
                    if (value != null) {
                        json = value
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Missing or empty entries are skipped, so a gap in the indices adds no blank
                // item.
                if (!TextUtils.isEmpty(json)) {
                    val gson: Gson = getGson()
                    searchHistoryList.add(gson.fromJson(json, StringTypeToken().type))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // 插入搜索记录
        if (searchKey.isNotEmpty()) {
            val newList = mutableListOf<String>()
            newList.add(searchKey)
            for (history in searchHistoryList) {
                // The check runs before each add, so the result holds the key plus at most nine
                // older entries.
                if (newList.size >= 10) {
                    break
                }
                if (history != searchKey) {
                    newList.add(history)
                }
            }
            AppSettings.instance.putList("key_cache_search_history_list", newList)
            liveData.value = newList
        } else {
            liveData.value = searchHistoryList
        }
    }
}
