/*
 * On any touch, binds NewsItemBinding to the holder's itemView and clears its like/share view's
 * report background; returning false leaves the event unconsumed so clicks still fire.
 */
package app.news.holder;

import android.view.MotionEvent;
import android.view.View;

public final class NewsDetailTouchListener implements android.view.View.OnTouchListener {
    public final NewsItemHolder holder;

    public NewsDetailTouchListener(NewsItemHolder newsItemHolder) {
        this.holder = newsItemHolder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        NewsItemHolder newsItemHolder = this.holder;
        app.binding.NewsItemBinding.bind(newsItemHolder.itemView).likeShareView.clearReportBackground();
        return false;
    }
}
