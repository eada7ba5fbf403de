/*
 * Binds a dialog layout exposing a close action and a send action, both as plain Views under a
 * ConstraintLayout root. inflate passes the new view tree to bind, which finds the two children by
 * ID. If one is absent it throws a NullPointerException naming it instead of returning a partial
 * binding.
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

public final class ContactUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View actionClose;

  @NonNull
  public final View actionSend;

  private ContactUsBinding(@NonNull ConstraintLayout rootView, @NonNull View actionClose, @NonNull View actionSend) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.actionSend = actionSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the root's layout_ attributes produce matching LayoutParams.
    // Attaching waits for the check below, and attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactUsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_close;
      View actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }

      id = R.id.action_send;
      View actionSend = ViewBindings.findChildViewById(rootView, id);
      if (actionSend == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new ContactUsBinding((ConstraintLayout) rootView, actionClose, actionSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
