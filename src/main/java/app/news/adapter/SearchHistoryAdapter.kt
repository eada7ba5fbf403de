/*
 * Shows the search history as text rows, one per entry in keywords. Tapping a row passes the
 * holder and its keyword to a debounced SearchKeywordClickHandler, and each holder carries
 * onItemClickListener.
 */
package app.news.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.FrameTextBinding
import com.telrenia.android.localnews.en.R
import app.utils.setDebouncedClickListener
import viewholder.SearchHistoryHolder
import viewholder.SearchKeywordClickHandler
import androidx.viewbinding.ViewBindings

class SearchHistoryAdapter(val onItemClickListener: (View, String) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Filled by the caller, who must also notify the adapter; duplicate and empty strings are
     * shown as they are.
     */
    val keywords = ArrayList<String>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val keyword = keywords[position]
        val historyHolder = holder as SearchHistoryHolder

        historyHolder.binding.text.text = keyword
        setDebouncedClickListener(holder.binding.text,
            SearchKeywordClickHandler(holder, keyword))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = android.view.LayoutInflater.from(parent.context).inflate(R.layout.item_search_history, parent, false)
        // A layout without tv_key fails when the holder is created, with an exception naming that
        // resource, rather than later at bind.
        val id_tv_key = ViewBindings.findChildViewById(inflate, R.id.tv_key) as TextView? ?: throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(R.id.tv_key)))
        return SearchHistoryHolder(FrameTextBinding(inflate as FrameLayout, id_tv_key), onItemClickListener)
    }

    override fun getItemCount() = keywords.size

}
