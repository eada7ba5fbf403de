/*
 * Wraps the views of the item_ad_style_normal layout. inflate builds the view tree and checks that
 * the layout_ad and line children exist. It then hands them, with the ConstraintLayout root, to
 * the constructor with layoutType 0. A missing child stops construction with a
 * NullPointerException that names its resource ID.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrenia.android.localnews.en.R;


import androidx.viewbinding.ViewBindings;

/**
 * Binding for item_ad_style_normal. layoutType picks a branch in getRoot and getRootLayout, but every
 * branch returns root.
 */
public final class AdStyleBinding implements ViewBinding {

    public final int layoutType;
    public final View divider;
    public final ConstraintLayout root;
    public final View lineView;

    public AdStyleBinding(ConstraintLayout constraintLayout, View view, View view2, int i2) {
        this.layoutType = i2;
        this.root = constraintLayout;
        // lineView receives the second argument, and inflate passes the layout_ad LinearLayout
        // there, while divider receives the line view.
        this.lineView = view;
        this.divider = view2;
    }

    public static AdStyleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.item_ad_style_normal, viewGroup, false);
        // i2 is set to each ID just before its lookup, so the exception below names the first
        // child that was not found. For example, with layout_ad present but line absent, the
        // message carries the resource name of R.id.line.
        int i2 = R.id.layout_ad;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.layout_ad);
        if (linearLayout != null) {
            i2 = R.id.line;
            View findChildViewById = ViewBindings.findChildViewById(inflate, R.id.line);
            if (findChildViewById != null) {
                return new AdStyleBinding((ConstraintLayout) inflate, linearLayout, findChildViewById, 0);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }

    // Root view of this layout.
    @Override
    public final View getRoot() {
        switch (layoutType) {
            case 0:
                return getRootLayout();
            default:
                return getRootLayout();

        }
    }

    public final ConstraintLayout getRootLayout() {
        switch (layoutType) {
            case 0:
                return root;
            default:
                return root;

        }
    }
}
