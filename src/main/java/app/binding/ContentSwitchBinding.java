/*
 * Holds either of two layouts that share these fields, with kind recording which constructor ran
 * and getRoot using it to pick the root view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class ContentSwitchBinding implements ViewBinding {
    public final View image;
    public final LinearLayout linearLayout;
    /**
     * Declared as Object because it holds an EmptyStateBinding when kind is 0 and a TextView when
     * kind is 1.
     */
    public final Object content;
    /**
     * A RecyclerView when kind is 0 and a TextView when kind is 1.
     */
    public final View extra;
    // 0: ConstraintLayout root held in image, 1: LinearLayout root
    public final int kind;

    public ContentSwitchBinding(ConstraintLayout image, LinearLayout linearLayout, EmptyStateBinding content, RecyclerView extra) {
        this.kind = 0;
        this.image = image;
        this.linearLayout = linearLayout;
        this.content = content;
        this.extra = extra;
    }

    /**
     * The argument order differs from the other constructor: the LinearLayout root comes first,
     * and content and extra are both text views.
     */
    public ContentSwitchBinding(LinearLayout linearLayout, ShapeableImageView image, TextView content, TextView extra) {
        this.kind = 1;
        this.linearLayout = linearLayout;
        this.image = image;
        this.content = content;
        this.extra = extra;
    }

    @Override
    public final View getRoot() {
        switch (this.kind) {
            case 0:
                return (ConstraintLayout) this.image;
            default:
                return this.linearLayout;
        }
    }
}
