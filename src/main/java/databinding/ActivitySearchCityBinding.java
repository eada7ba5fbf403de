/*
 * Binds the views of layout activity_search_city to typed fields. Both inflate overloads build the
 * view tree and pass its root to bind, which looks up six child views by id and calls the private
 * constructor only when all six are found, so an instance never holds a null field. getRoot
 * returns the ConstraintLayout at the top of that tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.en.R;

public final class ActivitySearchCityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View actionBack;

  @NonNull
  public final AppCompatTextView tvEmptyView;

  @NonNull
  public final RecyclerView rvCityList;

  @NonNull
  public final AppCompatEditText inputCityKey;

  @NonNull
  public final ShapeableImageView ivBtn;

  @NonNull
  public final LinearLayout llBtn;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivitySearchCityBinding(@NonNull ConstraintLayout rootView, @NonNull View actionBack, @NonNull AppCompatTextView tvEmptyView, @NonNull RecyclerView rvCityList, @NonNull AppCompatEditText inputCityKey, @NonNull ShapeableImageView ivBtn, @NonNull LinearLayout llBtn) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.tvEmptyView = tvEmptyView;
    this.rvCityList = rvCityList;
    this.inputCityKey = inputCityKey;
    this.ivBtn = ivBtn;
    this.llBtn = llBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchCityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to resolve the root's layout_ attributes against,
    // so they are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params without attaching; attaching is done by
    // hand next, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchCityBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up, so after a break it names the first view not found below
    // rootView.
    int id;
    // Each break skips the return and lands on the throw; lookups run in field order and stop at
    // the first failure.
    missingId: {
      id = R.id.action_back;
      View actionBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBack == null) {
        break missingId;
      }

      id = R.id.tv_empty_view;
      AppCompatTextView tvEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyView == null) {
        break missingId;
      }

      id = R.id.rv_city_list;
      RecyclerView rvCityList = ViewBindings.findChildViewById(rootView, id);
      if (rvCityList == null) {
        break missingId;
      }

      id = R.id.input_city_key;
      AppCompatEditText inputCityKey = ViewBindings.findChildViewById(rootView, id);
      if (inputCityKey == null) {
        break missingId;
      }

      id = R.id.iv_btn;
      ShapeableImageView ivBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivBtn == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivitySearchCityBinding((ConstraintLayout) rootView, actionBack, tvEmptyView, rvCityList, inputCityKey, ivBtn, llBtn);
    }
    // getResourceName gives package:id/entry; for example, if rv_city_list is absent the message
    // ends in id/rv_city_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
