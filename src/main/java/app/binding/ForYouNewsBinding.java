/*
 * Inflates the For You news screen and checks for its top action card, empty-content stub, list
 * and swipe-refresh container, keeping all but the stub. Lookups run in that order with i tracking
 * the current id, and the first missing one ends in a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.card.MaterialCardView;
import com.telrenia.android.localnews.en.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ForYouNewsBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MaterialCardView actionTop;
    public final RecyclerView list;
    public final SwipeRefreshLayout swipeRefresh;

    public ForYouNewsBinding(ConstraintLayout root, MaterialCardView actionTop, RecyclerView list, SwipeRefreshLayout swipeRefresh) {
        this.root = root;
        this.actionTop = actionTop;
        this.list = list;
        this.swipeRefresh = swipeRefresh;
    }

    public static ForYouNewsBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent no layout params are generated for the root, and the view is left
        // unattached for the caller to place.
        View inflate = layoutInflater.inflate(R.layout.fragment_foryou_news, null, false);
        int i = R.id.action_top;
        MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(inflate, R.id.action_top);
        if (materialCardView != null) {
            i = R.id.empty_content;
            // The empty-content ViewStub must be present but is neither kept nor inflated here, so
            // whatever it later inflates is outside this binding.
            if (((ViewStub) ViewBindings.findChildViewById(inflate, R.id.empty_content)) != null) {
                i = R.id.list;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.list);
                if (recyclerView != null) {
                    i = R.id.swipe_refresh;
                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(inflate, R.id.swipe_refresh);
                    if (swipeRefreshLayout != null) {
                        // The cast assumes the layout's root element is a ConstraintLayout.
                        return new ForYouNewsBinding((ConstraintLayout) inflate, materialCardView, recyclerView, swipeRefreshLayout);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
