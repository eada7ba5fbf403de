/*
 * Shows an article's last paragraph together with its like/share bar. bindContent sets the text,
 * then applies the per-position size and spacing with 17 and 3. bindLikeShare passes the caller's
 * listener into the LikeShareView. A LikeShareCallback built on this holder sends updates back
 * through onClickLister.
 */
package app.news.holder2

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemNewsLastParagraphContentBinding
import app.utils.gone
import app.utils.NewsViewUtils
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.widget.LikeShareView

class NewsContentViewHolder(
    val context: FragmentActivity,
    val binding: ItemNewsLastParagraphContentBinding,
    val onClickLister: (View, Any?, Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val VIEW_TYPE = 0
    }

    fun bindContent(newsContent: String, pos: Int) {
        binding.moreContent.text = newsContent
        NewsViewUtils.setTextSizeAndSpacing(binding.moreContent, pos, 17, 3)
    }

    fun bindLikeShare(news: News, listener: LikeShareView.OnNewsUpdateListener?) {
        // The cast throws ClassCastException if the bound view is not a LikeShareView.
        val likeShareView = binding.likeShareView as LikeShareView
        likeShareView.bindNews(news, listener = listener)
        // When detailBinding is null, nothing is hidden.
        likeShareView.detailBinding?.let { it.actionLine.gone() }
    }
}
