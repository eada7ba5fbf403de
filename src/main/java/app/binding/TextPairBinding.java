/*
 * Holds two text views, the first of which serves as the root that getRoot returns; no lookup or
 * check is made.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TextPairBinding implements ViewBinding {
    public final TextView first;
    public final TextView second;

    public TextPairBinding(TextView first, TextView second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final View getRoot() {
        return this.first;
    }
}
