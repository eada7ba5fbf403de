/*
 * Inflates the location-permission guide layout and binds its text and Lottie animation views
 * under a RelativeLayout root. The one-argument inflate forwards to the three-argument one with no
 * parent, which inflates, optionally attaches, and then hands the root to bind for the lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.telrenia.android.localnews.en.R;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

public final class LottieRelativeBinding implements ViewBinding {
    public final RelativeLayout root;
    public final TextView text;
    public final LottieAnimationView animation;

    public LottieRelativeBinding(RelativeLayout root, TextView text, LottieAnimationView animation) {
        this.root = root;
        this.text = text;
        this.animation = animation;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static LottieRelativeBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static LottieRelativeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflates with attachToRoot false and adds the view afterward, so attachToParent true needs
      // a non-null parent or addView throws NullPointerException.
      View root = inflater.inflate(R.layout.activity_location_permission_guide, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static LottieRelativeBinding bind(@NonNull View rootView) {
      int id;
      // The labeled block lets either failed lookup break out to the shared throw with id still
      // set to the view that was missing.
      missingId: {
        id = R.id.text;
        TextView text = ViewBindings.findChildViewById(rootView, id);
        if (text == null) {
          break missingId;
        }

        id = R.id.animation;
        LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
        if (animation == null) {
          break missingId;
        }

        // rootView must be a RelativeLayout for this cast to succeed.
        return new LottieRelativeBinding((RelativeLayout) rootView, text, animation);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
