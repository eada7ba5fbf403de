/*
 * Holds a ConstraintLayout root, a RecyclerView and a SwipeRefreshLayout handed in by the caller.
 * Nothing is inflated or looked up here, and getRoot returns the root.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


public final class SwipeRecyclerBinding implements ViewBinding {
    public final RecyclerView recycler;
    public final ConstraintLayout root;
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * The arguments are stored as given with no null check, so callers must supply the actual
     * views.
     */
    public SwipeRecyclerBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        this.root = constraintLayout;
        this.recycler = recyclerView;
        this.swipeRefresh = swipeRefreshLayout;
    }

    // Root view of this layout.
    @Override
    public final View getRoot() {
        return this.root;
    }
}
