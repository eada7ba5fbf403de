/*
 * Binds an empty-state block with a main and a secondary text and icon under a ConstraintLayout.
 * bind finds the four children in a fixed order and uses the constructor that sets kind to 1; the
 * other constructor, taking a ShapeableImageView icon and any view as the secondary icon, sets
 * kind to 0. getRoot and getRootLayout return the same root for either kind.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.en.R;

public final class EmptyStateBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView content;
    /**
     * Holds a ShapeableImageView, a subclass of AppCompatImageView, when kind is 0.
     */
    public final AppCompatImageView icon;
    public final TextView viceContent;
    public final View viceIcon;
    // tells which constructor built this binding
    public final int kind;

    public EmptyStateBinding(ConstraintLayout root, TextView content, AppCompatImageView icon, TextView viceContent, AppCompatImageView viceIcon) {
        this.kind = 1;
        this.root = root;
        this.content = content;
        this.icon = icon;
        this.viceContent = viceContent;
        this.viceIcon = viceIcon;
    }

    /**
     * view must be the already inflated layout root; nothing is inflated here, and the cast at the
     * end requires it to be a ConstraintLayout.
     */
    public static EmptyStateBinding bind(View view) {
        int i = R.id.empty_content;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.empty_content);
        if (textView != null) {
            i = R.id.empty_icon;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.empty_icon);
            if (appCompatImageView != null) {
                i = R.id.empty_vice_content;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.empty_vice_content);
                if (textView2 != null) {
                    i = R.id.empty_vice_icon;
                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.empty_vice_icon);
                    if (appCompatImageView2 != null) {
                        return new EmptyStateBinding((ConstraintLayout) view, textView, appCompatImageView, textView2, appCompatImageView2);
                    }
                }
            }
        }
        // i names the lookup that failed; for example, with empty_content and empty_icon present
        // but empty_vice_content absent, the message names empty_vice_content.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public EmptyStateBinding(ConstraintLayout root, ShapeableImageView icon, View viceIcon, TextView content, TextView viceContent) {
        this.kind = 0;
        this.root = root;
        this.icon = icon;
        this.viceIcon = viceIcon;
        this.content = content;
        this.viceContent = viceContent;
    }

    @Override
    public final View getRoot() {
        switch (this.kind) {
            case 0:
                return this.root;
            default:
                return getRootLayout();
        }
    }

    public final ConstraintLayout getRootLayout() {
        switch (this.kind) {
            case 0:
                return this.root;
            default:
                return this.root;
        }
    }
}
