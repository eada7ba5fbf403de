package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a RelativeLayout root, a TextView and a LottieAnimationView. Each is set once and never
 * reassigned.
 */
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
}
