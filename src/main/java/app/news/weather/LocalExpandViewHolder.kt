/*
 * Shows the paging footer state for the local list: the progress bar follows LoadState.Loading,
 * and the error message decides what else is visible. Retry and change-location clicks both reach
 * the shared callback with Unit and the holder's position.
 */
package app.news.weather

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemLocalExpandBinding
import com.telrenia.android.localnews.en.R

class LocalExpandViewHolder(parent: ViewGroup, val onClickLister: (View, Any, Int) -> Unit) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_local_expand, parent, false)
) {

    /**
     * Bound once per holder, so bindState only changes visibility, text and listeners.
     */
    val binding = ItemLocalExpandBinding.bind(itemView)

    fun bindState(loadState: LoadState) {
        binding.progressBar.visibility = if (loadState is LoadState.Loading) View.VISIBLE else View.GONE
        binding.retryButton.visibility = View.VISIBLE
        val errorState = loadState as LoadState.Error
        val message = errorState.error.message
        // The messages "NextPage" and "empty" hide the text, retry and progress views, while any
        // other message is shown as text with retry visible.
        when (message) {
            "NextPage" -> {
                binding.errorMsg.visibility = View.GONE
                binding.retryButton.visibility = View.GONE
                binding.progressBar.visibility = View.GONE
            }
            "empty" -> {
                binding.errorMsg.visibility = View.GONE
                binding.retryButton.visibility = View.GONE
                binding.progressBar.visibility = View.GONE
            }
            else -> {
                binding.errorMsg.visibility = View.VISIBLE
                binding.errorMsg.text = errorState.error.message
                binding.retryButton.visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE
            }
        }
        // The position is read when the click happens, not at bind time, so it stays current after
        // items shift.
        binding.retryButton.setOnClickListener { view: View ->
            onClickLister.invoke(view, Unit, bindingAdapterPosition)
        }
        binding.actionChangeLocation.root.setOnClickListener { v: View ->
            onClickLister.invoke(v, Unit, bindingAdapterPosition)
        }
    }
}
