/*
 * Binds the comment input popup layout: a ConstraintLayout root holding nested content containers,
 * a tip text, an EditText for the comment, several ShapeableImageViews, guide views and a location
 * tap area. Callers either inflate it through one of the inflate overloads or hand an existing
 * root to bind. Both routes meet in bind, which resolves twelve children by ID in declaration
 * order. The result is all or nothing: either every field is non-null or a NullPointerException
 * names the first missing ID.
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
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.en.R;

public final class CommentPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatTextView tvTip;

  @NonNull
  public final ConstraintLayout clRootContent;

  @NonNull
  public final View viewLocationClick;

  @NonNull
  public final ShapeableImageView ivBig;

  @NonNull
  public final AppCompatEditText etComment;

  @NonNull
  public final ShapeableImageView ivSmall;

  @NonNull
  public final ShapeableImageView ivSend;

  @NonNull
  public final View vGuid;

  @NonNull
  public final AppCompatTextView tvGuid;

  @NonNull
  public final View spaceBottom;

  @NonNull
  public final ShapeableImageView ivLocation;

  /**
   * Several parameters share a type: four ShapeableImageViews, two ConstraintLayouts, two
   * AppCompatTextViews and three plain Views. Swapping two of them in a call still compiles, so
   * the order here must match the call at the end of bind.
   */
  private CommentPopupBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clContent, @NonNull AppCompatTextView tvTip, @NonNull ConstraintLayout clRootContent, @NonNull View viewLocationClick, @NonNull ShapeableImageView ivBig, @NonNull AppCompatEditText etComment, @NonNull ShapeableImageView ivSmall, @NonNull ShapeableImageView ivSend, @NonNull View vGuid, @NonNull AppCompatTextView tvGuid, @NonNull View spaceBottom, @NonNull ShapeableImageView ivLocation) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.tvTip = tvTip;
    this.clRootContent = clRootContent;
    this.viewLocationClick = viewLocationClick;
    this.ivBig = ivBig;
    this.etComment = etComment;
    this.ivSmall = ivSmall;
    this.ivSend = ivSend;
    this.vGuid = vGuid;
    this.tvGuid = tvGuid;
    this.spaceBottom = spaceBottom;
    this.ivLocation = ivLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the popup's own root rather than parent, which
    // is what bind and its ConstraintLayout cast expect.
    View root = inflater.inflate(R.layout.layout_comment_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentPopupBinding bind(@NonNull View rootView) {
    int id;
    // Every step sets id before its lookup. break missingId skips to the throw with id holding the
    // first absent view, and later lookups are not tried.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.cl_root_content;
      ConstraintLayout clRootContent = ViewBindings.findChildViewById(rootView, id);
      if (clRootContent == null) {
        break missingId;
      }

      id = R.id.view_location_click;
      View viewLocationClick = ViewBindings.findChildViewById(rootView, id);
      if (viewLocationClick == null) {
        break missingId;
      }

      id = R.id.iv_big;
      ShapeableImageView ivBig = ViewBindings.findChildViewById(rootView, id);
      if (ivBig == null) {
        break missingId;
      }

      id = R.id.et_comment;
      AppCompatEditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.iv_small;
      ShapeableImageView ivSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivSmall == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ShapeableImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.v_guid;
      View vGuid = ViewBindings.findChildViewById(rootView, id);
      if (vGuid == null) {
        break missingId;
      }

      id = R.id.tv_guid;
      AppCompatTextView tvGuid = ViewBindings.findChildViewById(rootView, id);
      if (tvGuid == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      View spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ShapeableImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout. Binding a root of
      // another type throws ClassCastException here, after all lookups have passed.
      return new CommentPopupBinding((ConstraintLayout) rootView, clContent, tvTip, clRootContent, viewLocationClick, ivBig, etComment, ivSmall, ivSend, vGuid, tvGuid, spaceBottom, ivLocation);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message shows the
    // package, type and entry name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
