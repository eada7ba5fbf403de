/*
 * Reloads the follow news for the fragment's current page by calling its view model whenever it is
 * invoked.
 */
package app.feed2

/**
 * 加载当前页数据事件处理对象
 */
class FollowRefreshHandler(private val fragment: FollowFragment) : (() -> Unit) {
    override fun invoke() {
        fragment.viewModel.loadFollowNews(fragment.page)
    }
}
