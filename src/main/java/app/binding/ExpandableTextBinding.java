/*
 * Groups a divider view and an ExpandableTextView under a ConstraintLayout root; the caller passes
 * in views already found, and getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrenia.android.localnews.widget.ExpandableTextView;

import androidx.viewbinding.ViewBinding;

public final class ExpandableTextBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View divider;
    public final ExpandableTextView expandableText;

    /**
     * No lookup or null check happens here, so each argument is stored as given.
     */
    public ExpandableTextBinding(ConstraintLayout root, View divider, ExpandableTextView expandableText) {
        this.root = root;
        this.divider = divider;
        this.expandableText = expandableText;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
