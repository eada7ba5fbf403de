/*
 * Loads hot-word recommendations: the non-deep-link ones only when refresh is false, then always
 * the back ones.
 */
package app.home

import kotlinx.coroutines.CoroutineScope

class HotWordRefreshAction(private val refresh: Boolean, private val viewModel: NewsViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!refresh) {
            viewModel.getNonDeepLinkHotWordRecommendNews()
        }
        viewModel.getBackHotWordRecommendNews()
    }
}
