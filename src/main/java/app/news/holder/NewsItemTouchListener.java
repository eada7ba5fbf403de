/*
 * Works like NewsDetailTouchListener for a NewsItemViewHolder: each touch binds
 * VoiceNewsContentBinding to the itemView and clears the like/share view's report background. It
 * returns false so the event stays unconsumed and clicks and scrolling proceed.
 */
package app.news.holder;

import android.view.MotionEvent;
import android.view.View;

public final class NewsItemTouchListener implements android.view.View.OnTouchListener {
    public final NewsItemViewHolder holder;

    public NewsItemTouchListener(NewsItemViewHolder newsItemViewHolder) {
        this.holder = newsItemViewHolder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        NewsItemViewHolder newsItemViewHolder = this.holder;
        app.binding.VoiceNewsContentBinding.bind(newsItemViewHolder.itemView).likeShareView.clearReportBackground();
        return false;
    }
}
