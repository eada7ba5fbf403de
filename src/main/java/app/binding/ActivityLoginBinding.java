/*
 * View binding for the activity_login layout: the ConstraintLayout root plus four plain View
 * fields, one close action and three login actions, all required. bind resolves them in
 * declaration order and throws a NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.en.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View actionClose;

  @NonNull
  public final View actionLoginGuest;

  @NonNull
  public final View actionLoginGoogle;

  @NonNull
  public final View actionLoginFacebook;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull View actionClose, @NonNull View actionLoginGuest, @NonNull View actionLoginGoogle, @NonNull View actionLoginFacebook) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.actionLoginGuest = actionLoginGuest;
    this.actionLoginGoogle = actionLoginGoogle;
    this.actionLoginFacebook = actionLoginFacebook;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout params here; the view is added to it in the next step
    // only when asked.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // With attachToParent true, a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_close;
      // All four are typed as View, so any view class under these ids binds; only absence fails.
      View actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }

      id = R.id.action_login_guest;
      View actionLoginGuest = ViewBindings.findChildViewById(rootView, id);
      if (actionLoginGuest == null) {
        break missingId;
      }

      id = R.id.action_login_google;
      View actionLoginGoogle = ViewBindings.findChildViewById(rootView, id);
      if (actionLoginGoogle == null) {
        break missingId;
      }

      id = R.id.action_login_facebook;
      View actionLoginFacebook = ViewBindings.findChildViewById(rootView, id);
      if (actionLoginFacebook == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views.
      return new ActivityLoginBinding((ConstraintLayout) rootView, actionClose, actionLoginGuest, actionLoginGoogle, actionLoginFacebook);
    }
    // id still holds the last id tried, the one whose lookup returned null, e.g.
    // action_login_google if only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
