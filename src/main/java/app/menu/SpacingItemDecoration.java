/*
 * Pads the ends of a RecyclerView list: left spacing before the first item and right spacing after
 * the last.
 */
package app.menu;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public int left;
    public int right;

    public SpacingItemDecoration(int left, int right) {
        this.left = left;
        this.right = right;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        int position = recyclerView.getChildAdapterPosition(view);
        int itemCount = recyclerView.getAdapter().getItemCount();
        // With one item, position 0 is also itemCount - 1, so it gets both offsets; middle items
        // keep the zero offsets the superclass sets.
        if (itemCount > 0) {
            if (position == 0) {
                rect.left = left;
            }
            if (position == itemCount - 1) {
                rect.right = right;
            }
        }
    }
}
