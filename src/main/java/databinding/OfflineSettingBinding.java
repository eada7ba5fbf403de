/*
 * Binds the five views of layout offline_setting, two SwitchCompat, a RadioGroup, a text view and
 * a plain View, to typed fields. Inflation passes the root to bind, which looks them up in order
 * and builds the binding only when every one is present. A missing view makes bind throw a
 * NullPointerException naming it, so no instance holds a null field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.en.R;

public final class OfflineSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final SwitchCompat swWifi;

  @NonNull
  public final SwitchCompat swRead;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final AppCompatTextView btnDownload;

  private OfflineSettingBinding(@NonNull ConstraintLayout rootView, @NonNull View viewBottom, @NonNull SwitchCompat swWifi, @NonNull SwitchCompat swRead, @NonNull RadioGroup radioGroup, @NonNull AppCompatTextView btnDownload) {
    this.rootView = rootView;
    this.viewBottom = viewBottom;
    this.swWifi = swWifi;
    this.swRead = swRead;
    this.radioGroup = radioGroup;
    this.btnDownload = btnDownload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflineSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent's layout params still apply; attaching is done
    // next and needs parent non-null.
    View root = inflater.inflate(R.layout.offline_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineSettingBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is view_bottom, sw_wifi, sw_read, radio_group, btn_download; the first null
    // breaks here with id still naming it.
    missingId: {
      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.sw_wifi;
      SwitchCompat swWifi = ViewBindings.findChildViewById(rootView, id);
      if (swWifi == null) {
        break missingId;
      }

      id = R.id.sw_read;
      SwitchCompat swRead = ViewBindings.findChildViewById(rootView, id);
      if (swRead == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.btn_download;
      AppCompatTextView btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      // The cast needs offline_setting's root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new OfflineSettingBinding((ConstraintLayout) rootView, viewBottom, swWifi, swRead, radioGroup, btnDownload);
    }
    // For example, if radio_group is missing, sw_wifi and sw_read have been found, btn_download is
    // never searched, and the message ends in id/radio_group.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
