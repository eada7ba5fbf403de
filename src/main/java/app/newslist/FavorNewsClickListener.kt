/*
 * Row click handler for a favourite item: records the bound position on the item, then reports
 * code 0 through the holder's onClickListener.
 */
package app.newslist

import android.view.View

import com.telrenia.android.localnews.model.FavorNews

import kotlin.jvm.internal.Lambda

class FavorNewsClickListener(val item: FavorNews.Item, val position: Int, val adapter: FavorNewsViewHolder) : Lambda<Unit>(1), (View) -> Unit {

    override fun invoke(view: View) {
        this.item.position = this.position
        this.adapter.onClickListener(view, this.item, 0)
    }
}
