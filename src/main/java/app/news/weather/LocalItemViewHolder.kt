/*
 * Holds a weather item binding and a click callback, plus a mutable checked flag kept per holder.
 */
package app.news.weather

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemWeatherBinding

class LocalItemViewHolder(val binding: ItemWeatherBinding, val onClickLister : (View, Any, Int) -> Unit) : RecyclerView.ViewHolder(binding.root) {

    var checked : Boolean = false

}
