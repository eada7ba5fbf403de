/*
 * When the hot-word request fails, launches HotWordRefreshAction on the IO dispatcher in the view
 * model's scope and passes the same refresh flag along.
 */
package app.home

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HotWordErrorHandler(
    private val viewModel: NewsViewModel,
    private val isRefresh: Boolean,
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        viewModel.viewModelScope.launch(Dispatchers.IO, block = HotWordRefreshAction(isRefresh, viewModel))
    }
}
