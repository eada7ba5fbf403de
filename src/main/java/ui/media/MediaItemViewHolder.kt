/*
 * RecyclerView holder that keeps a media item's binding, a click callback and an
 * application-scoped Glide request manager; it defines no binding logic of its own.
 */
package ui.media

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.MediaItemBinding
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.NewsApplication

class MediaItemViewHolder(
    val context: Context,
    val binding: MediaItemBinding,
    val onClickLister: (View, Any, Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    val requestManager = Glide.with(NewsApplication.INSTANCE)
}
