package clicklisteners

import android.view.View

/**
 * Opens media discovery (code 12) from the discover tile.
 */
class DiscoverClickListener(private val holder: MediaDiscoverViewHolder) : (View?) -> Unit {
    override fun invoke(view: View?) {
        holder.onItemClick.invoke(view ?: holder.itemView, "", 12)
    }
}
