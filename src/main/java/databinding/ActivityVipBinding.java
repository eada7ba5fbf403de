/*
 * Binds the four views of layout activity_vip to typed fields. The inflate overloads build the
 * tree and pass its root to bind, which finds cancel_action, action_close, action_recover and skus
 * below it and builds the binding only when all are present. A missing view ends in a
 * NullPointerException that names its id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.en.R;

public final class ActivityVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cancelAction;

  @NonNull
  public final View actionClose;

  @NonNull
  public final View actionRecover;

  @NonNull
  public final RecyclerView skus;

  /**
   * Private, so every field has passed bind's null checks.
   */
  private ActivityVipBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView cancelAction, @NonNull View actionClose, @NonNull View actionRecover, @NonNull RecyclerView skus) {
    this.rootView = rootView;
    this.cancelAction = cancelAction;
    this.actionClose = actionClose;
    this.actionRecover = actionRecover;
    this.skus = skus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; it is attached separately below, which throws if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup; a break carries that id to the throw, so the first absent view
    // is reported.
    missingId: {
      id = R.id.cancel_action;
      AppCompatTextView cancelAction = ViewBindings.findChildViewById(rootView, id);
      if (cancelAction == null) {
        break missingId;
      }

      id = R.id.action_close;
      View actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }

      id = R.id.action_recover;
      View actionRecover = ViewBindings.findChildViewById(rootView, id);
      if (actionRecover == null) {
        break missingId;
      }

      id = R.id.skus;
      RecyclerView skus = ViewBindings.findChildViewById(rootView, id);
      if (skus == null) {
        break missingId;
      }

      // Casts the root, so activity_vip must have a ConstraintLayout at its top.
      return new ActivityVipBinding((ConstraintLayout) rootView, cancelAction, actionClose, actionRecover, skus);
    }
    // For example, a layout without skus produces a message ending in id/skus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
