/*
 * Groups a view, a ShapeableImageView and a text under a ConstraintLayout root, with kind set by
 * the caller; getRoot goes through getRootLayout, which returns the same root whatever kind holds.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class ShapeAvatarBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ShapeableImageView image;
    public final int kind;
    public final TextView text;
    public final View view;

    /**
     * kind is stored without a range check, so any int is accepted, and the root returned does not
     * depend on it.
     */
    public ShapeAvatarBinding(ConstraintLayout root, View view, ShapeableImageView image, TextView text, int i) {
        this.kind = i;
        this.root = root;
        this.view = view;
        this.image = image;
        this.text = text;
    }

    public final ConstraintLayout getRootLayout() {
        switch (this.kind) {
            case 0:
                return this.root;
            default:
                return this.root;
        }
    }

    @Override
    public final View getRoot() {
        switch (this.kind) {
            case 0:
                return getRootLayout();
            default:
                return getRootLayout();
        }
    }
}
