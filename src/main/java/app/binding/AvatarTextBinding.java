/*
 * Holds an avatar image and a text view under a ConstraintLayout root, which getRoot hands back to
 * whoever attaches the layout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class AvatarTextBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ShapeableImageView avatar;
    public final TextView text;

    /**
     * No lookup or null check happens here, so each view is stored exactly as the caller passes
     * it.
     */
    public AvatarTextBinding(ConstraintLayout root, ShapeableImageView avatar, TextView text) {
        this.root = root;
        this.avatar = avatar;
        this.text = text;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
