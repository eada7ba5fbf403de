/*
 * Decides, on the content fragment's global layout, whether its scrollbar view is shown. While the
 * fragment's scrollbarShown flag is false, each layout calls reportVisibleItems with 0. It then
 * sets the flag and shows the scrollbar if the list can still scroll down, or otherwise leaves the
 * scrollbar invisible.
 */
package app.newsdetail2;

import android.view.View;
import android.view.ViewTreeObserver;

import app.binding.ContentBinding;

public final class DetailScrollbarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final NewsContentFragment activity;
    public final ContentBinding binding;

    public DetailScrollbarLayoutListener(NewsContentFragment newsDetailFragment, ContentBinding viewBinding) {
        this.activity = newsDetailFragment;
        this.binding = viewBinding;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        NewsContentFragment newsDetailFragment = this.activity;
        int defaultPosition = NewsContentFragment.DEFAULT_POSITION;
        ContentBinding viewBinding = this.binding;
        // The flag is set only when the list is scrollable, so a list that fits is checked again
        // on every layout until its content grows.
        if (!newsDetailFragment.scrollbarShown) {
            viewBinding.listContent.canScrollVertically(1);
            viewBinding.listContent.canScrollVertically(1);
            newsDetailFragment.reportVisibleItems(0);
            // The scrollbar is only shown when the content is taller than the view
            if (viewBinding.listContent.canScrollVertically(1)) {
                newsDetailFragment.scrollbarShown = true;
                View view = viewBinding.scrollbar;
                // 0 is View.VISIBLE.
                view.setVisibility(0);
                return;
            }
            View view2 = viewBinding.scrollbar;
            // 4 is View.INVISIBLE, which keeps the scrollbar's space in the layout, unlike GONE.
            view2.setVisibility(4);
        }
    }
}
