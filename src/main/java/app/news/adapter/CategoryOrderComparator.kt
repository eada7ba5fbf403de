/*
 * Orders news categories by descending orderNum, so higher numbers sort first.
 */
package app.news.adapter

import com.telrenia.android.localnews.network.rsp.NewsCategory

class CategoryOrderComparator : Comparator<NewsCategory> {
    override fun compare(left: NewsCategory, right: NewsCategory): Int {
        return compareValues(right.orderNum, left.orderNum)
    }
}
