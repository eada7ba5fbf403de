/*
 * Routes clicks on liked content items. News clicks, and content clicks on type 3, ask the
 * fragment's view model to load the full news. Other content clicks open the reply list, and
 * remaining click types do nothing.
 */
package mycontent

import app.news.adapter.UserContentAdapter2
import android.view.View
import com.telrenia.android.localnews.network.rsp.UserContent
import com.telrenia.android.localnews.ui.comment.RepliesListActivity

class UserContentClickHandler(private val fragment: MyContentLikeFragment) :
    (View, UserContent, UserContentAdapter2.ClickType) -> Unit {
    override fun invoke(view: View, content: UserContent, type: UserContentAdapter2.ClickType) {
        when (type) {
            UserContentAdapter2.ClickType.CONTENT -> {
                // Only type 3 content goes to the news item; any other type opens replies for its
                // comment id.
                if (content.type == 3) {
                    fragment.viewModel.getFullContentNews(content.newsId)
                } else {
                    RepliesListActivity.start(fragment.requireContext(), content.newsId, content.commentId)
                }
            }
            UserContentAdapter2.ClickType.NEWS -> {
                fragment.viewModel.getFullContentNews(content.newsId)
            }
            else -> {}
        }
    }
}
