/*
 * Inflates the followed-category item layout, confirms its divider line and category text exist,
 * and wraps them with the ConstraintLayout root in a binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrenia.android.localnews.en.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FollowedCategoryBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View line;
    public final TextView categoryText;

    public FollowedCategoryBinding(ConstraintLayout root, View line, TextView categoryText) {
        this.root = root;
        this.line = line;
        this.categoryText = categoryText;
    }

    /**
     * The parent only supplies layout params since attachToRoot is false; the caller adds the
     * returned root to a container itself.
     */
    public static FollowedCategoryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.item_followed_category_media, viewGroup, false);
        // i is updated before each lookup so the exception below can name whichever view was
        // missing first, line or tv_category.
        int i = R.id.line;
        View findChildViewById = ViewBindings.findChildViewById(inflate, R.id.line);
        if (findChildViewById != null) {
            i = R.id.tv_category;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_category);
            if (textView != null) {
                // The root cast throws ClassCastException if the layout's top element is not a
                // ConstraintLayout.
                return new FollowedCategoryBinding((ConstraintLayout) inflate, findChildViewById, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
