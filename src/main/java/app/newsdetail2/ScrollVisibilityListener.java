package app.newsdetail2;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import app.binding.NewsContentBinding;

public final class ScrollVisibilityListener implements ViewTreeObserver.OnScrollChangedListener {
    public final NewsContentBinding viewBinding;
    public final NewsContentWebFragment fragment;

    public ScrollVisibilityListener(NewsContentBinding binding, NewsContentWebFragment fragment) {
        this.viewBinding = binding;
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChanged() {
        NewsContentBinding binding = this.viewBinding;
        NewsContentWebFragment this_viewTreeObserver = this.fragment;
        int defaultPosition = NewsContentWebFragment.DEFAULT_POSITION;
        Rect rect = new Rect();
        // Returns true while any part of the end marker is on screen. Visibility is then reported
        // on every scroll step while it stays in view.
        if (binding.endMarker.getGlobalVisibleRect(rect)) {
            this_viewTreeObserver.reportVisibility(0, true);
        }
    }
}
