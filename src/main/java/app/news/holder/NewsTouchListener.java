/*
 * On each touch, clears the report background of the like/share view in the NewsHolder's own
 * binding, then returns false so the touch still reaches click and scroll handling.
 */
package app.news.holder;

import android.view.MotionEvent;
import android.view.View;

public final class NewsTouchListener implements android.view.View.OnTouchListener {
    public final NewsHolder holder;

    public NewsTouchListener(NewsHolder newsHolder) {
        this.holder = newsHolder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        NewsHolder newsHolder = this.holder;
        newsHolder.getBinding().likeShareView.clearReportBackground();
        return false;
    }
}
