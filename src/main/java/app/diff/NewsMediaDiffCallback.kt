/*
 * Drives DiffUtil for items that must be NewsMedia, or the casts throw ClassCastException.
 * getContentSame decides item identity, equals decides content, and a failed getContentSame yields
 * the shared payload object.
 */
package app.diff

import androidx.recyclerview.widget.DiffUtil
import com.telrenia.android.localnews.model.NewsMedia

class NewsMediaDiffCallback : DiffUtil.ItemCallback<Any>() {

    /**
     * Created once per callback, so every payload this callback returns is the same object.
     */
    private val changePayload: Any = Object()

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        oldItem as NewsMedia
        newItem as NewsMedia
        return oldItem.getContentSame(newItem)
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        oldItem as NewsMedia
        newItem as NewsMedia
        return oldItem == newItem
    }

    override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
        oldItem as NewsMedia
        newItem as NewsMedia
        return if (oldItem.getContentSame(newItem)) {
            null
        } else {
            changePayload
        }
    }
}
