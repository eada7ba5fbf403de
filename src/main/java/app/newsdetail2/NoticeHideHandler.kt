/*
 * On a notice-hide event, removes every RecommendNewsNotice item from the detail adapter's list
 * and resubmits the filtered list; a null or empty adapter is left alone.
 */
package app.newsdetail2

import com.telrenia.android.localnews.core.eventbus.DetailNoticeHideEvent
import com.telrenia.android.localnews.model.ParagraphModel

class NoticeHideHandler(private val detailRef: NewsDetailFragment<*>) : (DetailNoticeHideEvent) -> Unit {
    override fun invoke(event: DetailNoticeHideEvent) {
        detailRef.adapter?.let { adapter ->
            if (adapter.itemCount > 0) {
                val currentList = adapter.currentList
                val copiedList = currentList.toMutableList()
                val newList = ArrayList<ParagraphModel>()
                // Example: 12 items with one notice yield 11, so the sizes differ and the list is
                // resubmitted; with no notice both stay 12.
                for (item in copiedList) {
                    if (item !is ParagraphModel.RecommendNewsNotice) {
                        newList.add(item)
                    }
                }
                // Only resubmit when a notice was actually removed
                if (copiedList.size != newList.size) {
                    adapter.submitList(newList)
                }
            }
        }
    }
}
