/*
 * Styles one category entry in a list, whose root view is cast to TextView, and keeps the
 * onClickListener that CategoryClickAction calls with the entry's index and category. The two
 * style methods both set text and background, so whichever runs last decides the look.
 */
package app.news.holder

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.SwitchableViewBinding
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.network.rsp.NewsTopCategory

class CategoryHolder(
    val context: Context,
    val binding: SwitchableViewBinding,
    val onClickListener: (Int, NewsTopCategory) -> Unit
) : RecyclerView.ViewHolder(binding.view) {

    /**
     * Selected shows text color t1 on background c1, and unselected shows t2 on c2. binding.view
     * must be a TextView, or each cast throws ClassCastException.
     */
    fun setSelectedState(z: Boolean) {
        if (z) {
            (binding.view as TextView).setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.t1))
            (binding.view as TextView).setBackgroundColor(
                androidx.core.content.ContextCompat.getColor(
                    context, R.color.c1
                )
            )
        } else {
            (binding.view as TextView).setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.t2))
            (binding.view as TextView).setBackgroundColor(
                androidx.core.content.ContextCompat.getColor(
                    context, R.color.c2
                )
            )
        }
    }

    /**
     * The text color is t2 in both cases; z only picks the discovery shape. Because
     * setBackgroundResource replaces the background, this undoes any solid color set by
     * setSelectedState.
     */
    fun setHighlightStyle(z: Boolean) {
        (binding.view as TextView).setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.t2))
        if (!z) {
            (binding.view as TextView).setBackgroundResource(R.drawable.ic_shape_discovery_1)
        } else {
            (binding.view as TextView).setBackgroundResource(R.drawable.ic_shape_discovery_2)
        }
    }
}
