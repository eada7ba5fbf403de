/*
 * Tells the paging diff which media-detail rows are the same row and whether their content
 * changed. isContentSame compares content by subtype and backs both areContentsTheSame and
 * getChangePayload. As a result, every changed pair gets the one shared payload object, which
 * sends the adapter into its partial-bind path.
 */
package app.news.adapter

import androidx.recyclerview.widget.DiffUtil
import com.telrenia.android.localnews.model.MediaDetailModel
import com.telrenia.android.localnews.model.MediaDetailModel.MediaHeaderItem
import com.telrenia.android.localnews.model.MediaDetailModel.MediaNewsItem
import com.telrenia.android.localnews.model.MediaDetailModel.MediaOfflineItem

/**
 * Diff callback for media detail items
 */
class MediaDetailDiffCallback : DiffUtil.ItemCallback<MediaDetailModel>() {

    /**
     * One object is reused for every change, so a receiver can only tell that a payload is
     * present, not what changed.
     */
    val changePayload = Any()

    /**
     * Row identity is plain equals on the model, so a pair counts as the same row only when equals
     * holds. DiffUtil asks about contents and payload only for such pairs.
     */
    override fun areItemsTheSame(oldItem: MediaDetailModel, newItem: MediaDetailModel): Boolean {
        return oldItem == newItem
    }

    override fun getChangePayload(oldItem: MediaDetailModel, newItem: MediaDetailModel): Any? {
        return if (!isContentSame(oldItem, newItem)) this.changePayload else null
    }

    /**
     * Pairs of different subtypes never count as the same content. Offline items compare only
     * mediaId.
     */
    fun isContentSame(oldItem: MediaDetailModel, newItem: MediaDetailModel): Boolean {
        return when {
            oldItem is MediaHeaderItem && newItem is MediaHeaderItem -> {
                oldItem.newsMedia.getContentSame(newItem.newsMedia)
            }

            oldItem is MediaNewsItem && newItem is MediaNewsItem -> {
                newItem.news.getContentSame(oldItem.news)
            }

            oldItem is MediaOfflineItem && newItem is MediaOfflineItem -> {
                newItem.mediaId == oldItem.mediaId
            }

            else -> false
        }
    }

    override fun areContentsTheSame(oldItem: MediaDetailModel, newItem: MediaDetailModel): Boolean {
        return isContentSame(oldItem, newItem)
    }
}
