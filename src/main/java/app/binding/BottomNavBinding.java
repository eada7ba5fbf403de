/*
 * Groups a bottom navigation bar and a frame layout under one ConstraintLayout root; the caller
 * supplies all three views and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.viewbinding.ViewBinding;

public final class BottomNavBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final BottomNavigationView bottomNav;
    public final FrameLayout frame;

    /**
     * The constructor does no lookup, so the caller must pass views from the same inflated tree
     * for the root and its children to match.
     */
    public BottomNavBinding(ConstraintLayout root, BottomNavigationView bottomNav, FrameLayout frame) {
        this.root = root;
        this.bottomNav = bottomNav;
        this.frame = frame;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
