/*
 * Plain paragraph row: it applies the per-position text size and spacing with 17 and 3, then sets
 * the text.
 */
package app.news.holder2

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemNewsParagraphContentBinding
import app.utils.NewsViewUtils

class TextContentViewHolder(
    val context: FragmentActivity,
    val binding: ItemNewsParagraphContentBinding,
) : RecyclerView.ViewHolder(binding.root) {
    fun bindContent(newsContent: String, pos: Int) {
        NewsViewUtils.setTextSizeAndSpacing(binding.textView, pos, 17, 3)
        // A paragraph that is exactly one newline is shown as empty text; every other string is
        // shown as given.
        binding.textView.text = if (TextUtils.equals("\n", newsContent)) "" else newsContent
    }
}
