/*
 * Pairs a FrameLayout root with one text view inside it; getRoot returns the frame, and the
 * constructor stores both views as given.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class FrameTextBinding implements ViewBinding {
    public final FrameLayout root;
    public final TextView text;

    public FrameTextBinding(FrameLayout root, TextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
