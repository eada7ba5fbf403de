package app.newslist

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.binding.NewsStyleBinding

import com.bumptech.glide.Glide

import com.telrenia.android.localnews.NewsApplication

/**
 * The constructor parameter onClickLister is stored as onClickListener. The click listeners call
 * the callback by that property name.
 */
class FavorNewsViewHolder(context: Context, binding: NewsStyleBinding, onClickLister: (View, Any, Int) -> Unit, onFailLoadImage: (View, Any, Int) -> Unit) : RecyclerView.ViewHolder(binding.root) {
    val context: Context
    val mBinding: NewsStyleBinding
    val onClickListener: (View, Any, Int) -> Unit
    val onFailLoadImage: (View, Any, Int) -> Unit

    init {
        this.context = context
        this.mBinding = binding
        this.onClickListener = onClickLister
        this.onFailLoadImage = onFailLoadImage
    }

    /**
     * Created once for each holder from the application instance, not from the context passed in.
     */
    val requestManager = Glide.with(NewsApplication.INSTANCE)
}
