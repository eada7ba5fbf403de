/*
 * Handles deselecting an interest category: it clears the category's check flag and reports the
 * change to the host adapter.
 */
package app.news.adapter

import app.utils.NewsViewUtils
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.network.rsp.NewsCategory
import kotlin.jvm.internal.Lambda

class CategoryClickAction(
    val categories: List<NewsCategory>,
    val host: InterestSelectAdapter
) :
    Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p1: Any?) {
        p1 as NewsCategory
        // With exactly one category in the list, the click only shows a toast and leaves p1
        // checked.
        if (categories.size == 1) {
            NewsViewUtils.showTextToast(host.context.getString(R.string.App_Interest_Must_Choose))
            return
        }
        p1.isCheck = false
        host.onCategoryClick(p1, false)

    }
}
