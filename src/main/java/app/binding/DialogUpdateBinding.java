/*
 * Binds an update dialog layout over a ConstraintLayout root: content and version text views, a
 * next-time action text and an update action view. Callers either inflate it or bind an existing
 * root. bind checks the four children in order and either returns a fully populated binding or
 * throws a NullPointerException naming the missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.en.R;

public final class DialogUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvVersion;

  @NonNull
  public final AppCompatTextView actionNextTime;

  /**
   * Declared as plain View, unlike actionNextTime, so only View methods are available without a
   * cast.
   */
  @NonNull
  public final View actionUpdate;

  private DialogUpdateBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvVersion, @NonNull AppCompatTextView actionNextTime, @NonNull View actionUpdate) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvVersion = tvVersion;
    this.actionNextTime = actionNextTime;
    this.actionUpdate = actionUpdate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the dialog's own root, which bind then casts. The
    // view is attached separately below when asked.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as a shared error exit: whichever lookup returns null breaks here
    // with id still holding that child's ID.
    missingId: {
      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_version;
      AppCompatTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.action_next_time;
      AppCompatTextView actionNextTime = ViewBindings.findChildViewById(rootView, id);
      if (actionNextTime == null) {
        break missingId;
      }

      id = R.id.action_update;
      View actionUpdate = ViewBindings.findChildViewById(rootView, id);
      if (actionUpdate == null) {
        break missingId;
      }

      // All four lookups succeeded, so every field passed here is non-null.
      return new DialogUpdateBinding((ConstraintLayout) rootView, tvContent, tvVersion, actionNextTime, actionUpdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
