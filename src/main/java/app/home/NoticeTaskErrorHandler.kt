/*
 * When the notice-list request fails, posts an empty list so observers see an empty result.
 */
package app.home

class NoticeTaskErrorHandler(
    private val viewModel: NoticeViewModel,
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        viewModel.noticeListData.postValue(ArrayList())
    }
}
