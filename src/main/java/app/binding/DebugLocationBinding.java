/*
 * Binds a dialog layout with text labels and EditTexts for latitude and longitude, three numbered
 * buttons and an OK button, under a ConstraintLayout root. The inflate overloads end in bind,
 * which looks up all eight children in the same order as the fields. If any is absent it throws,
 * naming the first absent ID, rather than returning a binding with holes.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.en.R;

public final class DebugLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView longitudeText;

  @NonNull
  public final AppCompatTextView latitudeText;

  @NonNull
  public final AppCompatTextView btnLocation1;

  @NonNull
  public final AppCompatTextView btnLocation2;

  @NonNull
  public final AppCompatTextView btnLocation3;

  @NonNull
  public final AppCompatTextView btnOk;

  @NonNull
  public final AppCompatEditText latitudeEdit;

  @NonNull
  public final AppCompatEditText longitudeEdit;

  /**
   * Six parameters are AppCompatTextViews and two are AppCompatEditTexts, all taken by position.
   * Longitude comes before latitude for the labels but after it for the edits, so a swapped
   * argument compiles silently and wires the wrong view.
   */
  private DebugLocationBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView longitudeText, @NonNull AppCompatTextView latitudeText, @NonNull AppCompatTextView btnLocation1, @NonNull AppCompatTextView btnLocation2, @NonNull AppCompatTextView btnLocation3, @NonNull AppCompatTextView btnOk, @NonNull AppCompatEditText latitudeEdit, @NonNull AppCompatEditText longitudeEdit) {
    this.rootView = rootView;
    this.longitudeText = longitudeText;
    this.latitudeText = latitudeText;
    this.btnLocation1 = btnLocation1;
    this.btnLocation2 = btnLocation2;
    this.btnLocation3 = btnLocation3;
    this.btnOk = btnOk;
    this.latitudeEdit = latitudeEdit;
    this.longitudeEdit = longitudeEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added by hand, so the returned root is the dialog layout itself.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_debug_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugLocationBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so on break it holds the ID of the first child that
    // was not found. For example, it is btn_location_2 if both labels and the first button exist
    // but the second button does not.
    missingId: {
      id = R.id.longitude_text;
      AppCompatTextView longitudeText = ViewBindings.findChildViewById(rootView, id);
      if (longitudeText == null) {
        break missingId;
      }

      id = R.id.latitude_text;
      AppCompatTextView latitudeText = ViewBindings.findChildViewById(rootView, id);
      if (latitudeText == null) {
        break missingId;
      }

      // The three numbered buttons are looked up separately and each is required. Dropping any one
      // from the layout makes bind throw.
      id = R.id.btn_location_1;
      AppCompatTextView btnLocation1 = ViewBindings.findChildViewById(rootView, id);
      if (btnLocation1 == null) {
        break missingId;
      }

      id = R.id.btn_location_2;
      AppCompatTextView btnLocation2 = ViewBindings.findChildViewById(rootView, id);
      if (btnLocation2 == null) {
        break missingId;
      }

      id = R.id.btn_location_3;
      AppCompatTextView btnLocation3 = ViewBindings.findChildViewById(rootView, id);
      if (btnLocation3 == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      AppCompatTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.latitude_edit;
      AppCompatEditText latitudeEdit = ViewBindings.findChildViewById(rootView, id);
      if (latitudeEdit == null) {
        break missingId;
      }

      id = R.id.longitude_edit;
      AppCompatEditText longitudeEdit = ViewBindings.findChildViewById(rootView, id);
      if (longitudeEdit == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with another root type fails here with
      // ClassCastException.
      return new DebugLocationBinding((ConstraintLayout) rootView, longitudeText, latitudeText, btnLocation1, btnLocation2, btnLocation3, btnOk, latitudeEdit, longitudeEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
