/*
 * Clears the search history by saving an empty list through AppSettings and publishing that same
 * list on the view model's searchHistoryList.
 */
package app.search

import app.settings.AppSettings

internal class ClearSearchHistory constructor(private val viewModel: SearchViewModel) {
    fun execute()
    {
        val liveData = viewModel.searchHistoryList
        val emptyHistory = ArrayList<String>()
        AppSettings.instance.putList("key_cache_search_history_list", emptyHistory)
        liveData.value = emptyHistory
    }
}
