/*
 * Orders NewsMedia by ascending orderNum, which sets the item order inside each category.
 */
package app.followed

import com.telrenia.android.localnews.model.NewsMedia

class OrderNumComparator : Comparator<NewsMedia> {
    override fun compare(o1: NewsMedia, o2: NewsMedia): Int {
        return compareValues(o1.orderNum, o2.orderNum)
    }
}
