/*
 * Applies a comment-count event to a NewsDetailFragment in two passes. First, if the ids match,
 * the fragment's own news gets the new count and is pushed on through updateLastParagraphNews.
 * Then every NormalNews, VideoNews and VoiceNews row in the adapter's current list that holds the
 * same news id is updated.
 */
package app.newsdetail2

import com.telrenia.android.localnews.core.eventbus.CommentListActivityUpdateCommentCountEvent
import com.telrenia.android.localnews.model.ParagraphModel

class CommentCountUpdateHandler(private val viewModel: NewsDetailFragment<*>) : (CommentListActivityUpdateCommentCountEvent) -> Unit {
    override fun invoke(event: CommentListActivityUpdateCommentCountEvent) {
        if (viewModel.newsId == event.newsId) {
            viewModel.news?.apply {
                commentCount = event.commentCount
                viewModel.updateLastParagraphNews(this)
            }
        }
        // This pass runs even when the check above fails, because list rows can hold news other
        // than the fragment's own.
        viewModel.adapter?.currentList?.forEachIndexed { index, paragraphModel ->
            when (paragraphModel) {
                is ParagraphModel.NormalNews -> {
                    if (event.newsId == paragraphModel.news.newsId) {
                        paragraphModel.news.commentCount = event.commentCount
                        // The model was changed in place, so without this notify the row would
                        // keep showing the old count. The "commentUpdate" payload lets the adapter
                        // rebind only part of that row.
                        viewModel.adapter?.notifyItemChanged(index, "commentUpdate")
                    }
                }

                is ParagraphModel.VideoNews -> {
                    if (event.newsId == paragraphModel.news.newsId) {
                        paragraphModel.news.commentCount = event.commentCount
                        viewModel.adapter?.notifyItemChanged(index, "commentUpdate")
                    }
                }

                is ParagraphModel.VoiceNews -> {
                    if (event.newsId == paragraphModel.news.newsId) {
                        paragraphModel.news.commentCount = event.commentCount
                        viewModel.adapter?.notifyItemChanged(index, "commentUpdate")
                    }
                }

                else -> {}
            }
        }
    }
}
