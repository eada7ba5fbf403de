/*
 * Shows a horizontal strip of top news inside a list header through its own TopNewsAdapter.
 * updateList is the only entry point. It skips work when given null or an equal list without
 * force, and otherwise re-attaches the layout, the decoration and the adapter, then copies the
 * items into the adapter.
 */
package app.news.holder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.NewsHeaderForyouBinding
import app.menu.SpacingItemDecoration
import app.news.adapter.TopNewsAdapter
import app.utils.NewsViewUtils
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.News

class NewsListHolder(
    val binding: NewsHeaderForyouBinding,
    val onClickListener: (v:View, any:Any, action:Int) -> Unit,
    val onFailLoadImage: (v:View, any:Any, action:Int) -> Unit
) : RecyclerView.ViewHolder(binding.rootView) {

    /**
     * The last list applied, compared with the next one to skip repeated updates.
     */
    var newsList: List<News>? = null
    /**
     * A 13 dp spacing decoration created once, so it can be found and removed again.
     */
    val spacingDecoration = SpacingItemDecoration(
        NewsViewUtils.dpToPx(13).toInt(),
        NewsViewUtils.dpToPx(13).toInt()
    )
    /**
     * Created once per holder with the same callbacks, and kept across updates.
     */
    val adapter: TopNewsAdapter? = TopNewsAdapter(onClickListener, onFailLoadImage)

    fun updateList(force: Boolean, newsList: List<News>?) {
        newsList ?: return
        // != compares lists with equals, so a new list with the same items is skipped unless force
        // is true.
        if (this.newsList != newsList || force) {
            this.newsList = newsList;
            binding.topNewsList.tag = "swipe_ignore_hot_detail_header_tag"
            // The decoration is removed first, so repeated updates do not add the spacing twice.
            binding.topNewsList.removeItemDecoration(spacingDecoration)
            binding.topNewsList.addItemDecoration(spacingDecoration)
            // the application instance is resolved before the layout manager is created
            NewsApplication.INSTANCE
            // A new horizontal layout manager is set on each applied update.
            binding.topNewsList.layoutManager =
                LinearLayoutManager(NewsApplication.INSTANCE, RecyclerView.HORIZONTAL, false)
            binding.topNewsList.adapter = adapter
            // The adapter's own list is cleared and refilled, so later changes to the caller's
            // list do not reach it.
            adapter?.let {
                it.newsList.clear()
                it.newsList.addAll(newsList)
                it.notifyDataSetChanged()
            }
        }
    }

}
