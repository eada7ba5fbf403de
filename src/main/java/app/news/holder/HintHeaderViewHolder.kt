/*
 * Shows a hint header in the news list. One known hint text is shown as it is and the row is not
 * clickable. Any other description is replaced by the switch-news text, and the row becomes
 * clickable.
 */
package app.news.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.NewsHintHeaderBinding
import app.utils.CrashReporter
import com.telrenia.android.localnews.en.R

class HintHeaderViewHolder(val binding: NewsHintHeaderBinding, val onClickLister: (View, Any, Int) -> Unit) : RecyclerView.ViewHolder(binding.group) {

    companion object {
        const val VIEW_TYPE = 0
    }

    fun bindDescription(desc: String) {
        try {
            if (desc == binding.group.context.getString(R.string.App_News_Last_Time_Read_Here)) {
                binding.hintContent.text = desc
                binding.group.setOnClickListener(null)
            } else {
                binding.hintContent.text = binding.group.context.getString(R.string.App_Switch_News)
                binding.group.setOnClickListener {
                    // The click reports the row view with an empty payload and action code 40.
                    onClickLister.invoke(binding.group, "", 40)
                }
            }
        } catch (e: Throwable) {
            CrashReporter.report("NewsHintHeaderViewHolder", e)
        }
    }
}
