package clicklisteners

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.en.R

/**
 * Footer of the follow feed; a tap opens media discovery (code 12).
 */
class ExpandItemViewHolder(
    parent: ViewGroup,
    val clickListener: (View, Any, Int) -> Unit
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.follow_news_expand_item, parent, false)
) {
    fun bind() {
        itemView.setOnClickListener { clickListener.invoke(it, "", 12) }
    }
}
