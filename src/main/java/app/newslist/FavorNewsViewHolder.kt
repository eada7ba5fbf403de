/*
 * Binds a FavorNews.Item into a NewsStyleBinding row and routes its clicks back to the owner
 * through the onClickListener callback. bind fills the texts and images, then attaches
 * FavorNewsClickListener, FavorNewsImageClickListener and an inline long-press handler. Each
 * handler stores the bound position on the item before invoking the callback, so the receiver
 * reads the position from the item.
 */
package app.newslist

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.binding.NewsStyleBinding

import com.bumptech.glide.Glide

import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.FavorNews
import app.utils.NewsViewUtils
import app.utils.setDebouncedClickListener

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
     * Glide is bound to the application instance, so these loads follow the application's
     * lifecycle rather than an activity's.
     */
    val requestManager = Glide.with(NewsApplication.INSTANCE)

    /**
     * Fills the row like ReadNewsViewHolder; the row click sends code 0, the source icon code 9
     * and a long press on the row code 11 (the row's menu), each with the item and its position.
     */
    fun bind(item: FavorNews.Item, position: Int) {
        val news = item.news
        mBinding.newsTitle.text = news.title
        mBinding.publishTime.text = news.getPublish(context)
        mBinding.sourceName.text = news.mediaName
        requestManager.load(news.mediaIconUrl)
            .placeholder(R.drawable.menu_icon_bg).into(mBinding.sourceIcon)
        NewsViewUtils.bindNewsContentImage(news, mBinding, onFailLoadImage)
        // Listeners are replaced on every bind because recycled holders would otherwise report the
        // previous item and position.
        mBinding.root.setDebouncedClickListener(FavorNewsClickListener(item, position, this))
        mBinding.sourceIcon.setDebouncedClickListener(FavorNewsImageClickListener(item, position, this))
        mBinding.root.setOnLongClickListener {
            item.position = position
            onClickListener(it, item, 11)
            // Returning true consumes the long press, so the row's click handler does not also
            // fire.
            true
        }
    }
}
