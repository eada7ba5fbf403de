/*
 * Sorts category media items by orderNum in descending order, highest first.
 */
package app.ui.category

import com.telrenia.android.localnews.model.CategoryMediaItem

class CategoryMediaItemComparator : Comparator<CategoryMediaItem> {
    override fun compare(p0: CategoryMediaItem, p1: CategoryMediaItem): Int {
        return compareValues(p1.orderNum, p0.orderNum)
    }
}
