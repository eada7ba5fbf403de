/*
 * Drives DiffUtil for top-news rows, which must be TopNewsModel or the casts throw
 * ClassCastException. HottestNews and TopNews rows are the same item only when their subtypes
 * match and both newsId and id agree. isContentSame defers to the news object's getContentSame and
 * feeds both areContentsTheSame and getChangePayload.
 */
package app.diff

import androidx.recyclerview.widget.DiffUtil
import com.telrenia.android.localnews.model.TopNewsModel

class TopNewsDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        oldItem as TopNewsModel
        newItem as TopNewsModel
        when {
            oldItem is TopNewsModel.HottestNews && newItem is TopNewsModel.HottestNews -> {
                // Both ids must match: the same newsId with a different id counts as a new item.
                return newItem.news.newsId == oldItem.news.newsId && newItem.news.id == oldItem.news.id
            }
            oldItem is TopNewsModel.TopNews && newItem is TopNewsModel.TopNews -> {
                return newItem.news.newsId == oldItem.news.newsId && newItem.news.id == oldItem.news.id
            }
            else -> return false
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return isContentSame(oldItem as TopNewsModel, newItem as TopNewsModel)
    }

    override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
        oldItem as TopNewsModel
        newItem as TopNewsModel
        // Returns "changeItem" exactly when contents differ, matching areContentsTheSame.
        return if (isContentSame(oldItem, newItem)) {
            null
        } else {
            "changeItem"
        }.also {
            if (it != null) {
                oldItem.toString()
                newItem.toString()
            }
        }
    }

    fun isContentSame(oldItem: TopNewsModel, newItem: TopNewsModel) = when {
        oldItem is TopNewsModel.HottestNews && newItem is TopNewsModel.HottestNews-> {
            newItem.news.getContentSame(oldItem.news)
        }
        oldItem is TopNewsModel.TopNews && newItem is TopNewsModel.TopNews -> {
            newItem.news.getContentSame(oldItem.news)
        }
        else -> false
    }
}
