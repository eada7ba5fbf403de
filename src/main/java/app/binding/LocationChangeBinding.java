/*
 * Binds an existing location-change view, finding its name text and location icon and wrapping
 * them with the ConstraintLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.telrenia.android.localnews.en.R;

public final class LocationChangeBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView changeName;
    public final AppCompatImageView iconLocation;

    public LocationChangeBinding(ConstraintLayout root, TextView changeName, AppCompatImageView iconLocation) {
        this.root = root;
        this.changeName = changeName;
        this.iconLocation = iconLocation;
    }

    /**
     * Takes an already inflated view; change_name is looked up before icon_location, and i holds
     * the id being looked up, so the exception below names the first missing one, for example
     * icon_location when only the text is found.
     */
    public static LocationChangeBinding bind(View view) {
        int i = R.id.change_name;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.change_name);
        if (textView != null) {
            i = R.id.icon_location;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.icon_location);
            if (appCompatImageView != null) {
                // The cast requires view itself to be a ConstraintLayout.
                return new LocationChangeBinding((ConstraintLayout) view, textView, appCompatImageView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
