/*
 * Sorts news media by orderNum in descending order, highest first.
 */
package app.ui.category

import com.telrenia.android.localnews.model.NewsMedia

class NewsMediaComparator : Comparator<NewsMedia> {
    override fun compare(p0: NewsMedia, p1: NewsMedia): Int {
        return compareValues(p1.orderNum, p0.orderNum)
    }
}
