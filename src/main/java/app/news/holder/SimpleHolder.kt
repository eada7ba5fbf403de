/*
 * Holds a row of two texts, uses binding.first as its item view, and keeps onClickListener without
 * attaching it.
 */
package app.news.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextPairBinding

class SimpleHolder(
    val binding: TextPairBinding,
    val onClickListener: (v:View, any:Any, action:Int) -> Unit
) : RecyclerView.ViewHolder(binding.first) {
}
