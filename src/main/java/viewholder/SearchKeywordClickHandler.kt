package viewholder

import android.view.View

/**
 * Hands the tapped history keyword to the row's listener.
 */
class SearchKeywordClickHandler(
    private val holder: SearchHistoryHolder,
    private val keyword: String
) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.onItemClickListener.invoke(view, keyword)
    }
}
