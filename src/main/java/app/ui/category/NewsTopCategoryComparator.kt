/*
 * Sorts top categories by orderNum in descending order, highest first.
 */
package app.ui.category

import com.telrenia.android.localnews.network.rsp.NewsTopCategory

class NewsTopCategoryComparator : Comparator<NewsTopCategory> {
    override fun compare(p0: NewsTopCategory, p1: NewsTopCategory): Int {
        return compareValues(p1.orderNum, p0.orderNum)
    }
}
