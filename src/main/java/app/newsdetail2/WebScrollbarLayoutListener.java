/*
 * Decides, on the web fragment's global layout, whether the scrollbar beside its scroll view is
 * shown. While scrollbarShown is false, each layout reports visibility with 0 and false. If the
 * scroll view can still scroll down, it then sets the flag and makes the scrollbar visible.
 * Otherwise it sets the scrollbar INVISIBLE and checks again on the next layout.
 */
package app.newsdetail2;

import android.view.View;
import android.view.ViewTreeObserver;

import app.binding.NewsContentBinding;

public final class WebScrollbarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final NewsContentWebFragment fragment;
    public final NewsContentBinding binding;

    public WebScrollbarLayoutListener(NewsContentWebFragment newsWebDetailFragment, NewsContentBinding viewBinding) {
        this.fragment = newsWebDetailFragment;
        this.binding = viewBinding;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        NewsContentWebFragment newsWebDetailFragment = this.fragment;
        int defaultPosition = NewsContentWebFragment.DEFAULT_POSITION;
        NewsContentBinding viewBinding = this.binding;
        // Once the flag is true every later layout returns at once, so this listener never hides
        // the scrollbar again.
        if (!newsWebDetailFragment.scrollbarShown) {
            viewBinding.scrollView.canScrollVertically(1);
            viewBinding.scrollView.canScrollVertically(1);
            // Passes false here, while ScrollVisibilityListener passes true once the end marker is
            // on screen.
            newsWebDetailFragment.reportVisibility(0, false);
            // The scrollbar is only shown when the content is taller than the view
            if (viewBinding.scrollView.canScrollVertically(1)) {
                newsWebDetailFragment.scrollbarShown = true;
                View view = viewBinding.scrollbar;
                view.setVisibility(0);
                return;
            }
            View view2 = viewBinding.scrollbar;
            view2.setVisibility(4);
        }
    }
}
