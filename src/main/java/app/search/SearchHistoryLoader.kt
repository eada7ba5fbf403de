/*
 * Fills searchHistoryList with the saved search history, loaded inside viewModelScope.
 */
package app.search

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun SearchViewModel.requestSearchHistoryList() {
    viewModelScope.launch {
        searchHistoryList.value = searchHistory.getSearchHistoryList()
    }
}
