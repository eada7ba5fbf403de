/*
 * Turns a click into a call to the holder's onClickListener with the stored index and category;
 * the clicked View is ignored.
 */
package app.news.holder

import android.view.View
import com.telrenia.android.localnews.network.rsp.NewsTopCategory

class CategoryClickAction constructor(
    private val view: CategoryHolder,
    private val index: Int,
    private val category: NewsTopCategory
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        this.view.onClickListener(index, category);
    }
}
