/*
 * Holds a top-news item binding together with a news click callback and an image-load failure
 * callback, and binds nothing itself.
 */
package app.news.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemForyouTopNewsBinding
import com.telrenia.android.localnews.model.News

class NewsClickViewHolder(val binding: ItemForyouTopNewsBinding, val onClickListener: (View, News, Int) -> Unit,
                          val onFailLoadImage: (View, Any, Int) -> Unit) :
        RecyclerView.ViewHolder(binding.root) {

}
