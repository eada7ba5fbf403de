package app.news.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemBottomBinding

/**
 * Holds only the binding and click callback, rooted at binding.rootView.
 */
class ClickHolder(
    val binding: ItemBottomBinding,
    val onClickListener: (v:View, any:Any, action:Int) -> Unit
) : RecyclerView.ViewHolder(binding.rootView) {
    /**
     * A click on the row goes to onClickListener with code -1 (ViewClickListener type 0).
     */
    fun bind() {
        binding.rootView.setOnClickListener(ViewClickListener(this, 0))
    }
}
