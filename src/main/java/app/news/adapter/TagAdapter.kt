/*
 * Adapter that shows each tag string in a TextView inflated from item_news_tag and reports taps
 * with the tag text and its position.
 */
package app.news.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.en.R

/**
 * The tags of a news item under its last paragraph. A tap reports the tag text with its position.
 */
class TagAdapter(
    private val tags: MutableList<String>,
    private val onItemClick: (View, Any?, Int) -> Unit
) : RecyclerView.Adapter<TagAdapter.TagHolder>() {

    class TagHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_news_tag, parent, false)
        /**
         * The cast requires the layout's root to be a TextView; any other root throws
         * ClassCastException here.
         */
        return TagHolder(view as TextView)
    }

    override fun getItemCount(): Int = tags.size

    override fun onBindViewHolder(holder: TagHolder, position: Int) {
        val tag = tags[position]
        holder.textView.text = tag
        // The tag and position are captured at bind time; for example, tapping the third tag
        // passes its text and 2.
        holder.textView.setOnClickListener { onItemClick(it, tag, position) }
    }
}
