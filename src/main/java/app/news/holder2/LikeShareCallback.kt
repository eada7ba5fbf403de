/*
 * Forwards each LikeShareView news update to the holder's onClickLister, with the holder's
 * likeShareView as the view and 2007.
 */
package app.news.holder2

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.widget.LikeShareView

internal class LikeShareCallback (private val holder: NewsContentViewHolder) :
    LikeShareView.OnNewsUpdateListener {
    override fun onNewsUpdate(n: News) {
        holder.onClickLister.invoke(holder.binding.likeShareView, n, 2007)
    }
}
