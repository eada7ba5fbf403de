/*
 * When the full-news request fails, clears the loading flag and posts null to fullNewsData so
 * observers stop waiting.
 */
package app.home

class FullContentErrorHandler(
    private val viewModel: NoticeViewModel,
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        viewModel.loadingData.postValue(false)
        viewModel.fullNewsData.postValue(null)
    }
}
