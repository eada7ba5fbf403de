/*
 * Collects the paged search results for the activity's keyword into searchAdapter; collectLatest
 * drops handling of a stale emission.
 */
package app.location

import com.telrenia.android.localnews.ui.settings.CitySearchActivity
import kotlinx.coroutines.flow.collectLatest

suspend fun CitySearchListenerCoroutine(activity: CitySearchActivity) {
    activity.viewModel.getCitySearchResult(activity.keyword)
        .collectLatest {
            activity.searchAdapter.submitData(it)
        }
}
