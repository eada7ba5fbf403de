/*
 * Binds the comment row layout, exposing its avatar image, text avatar, name, time and like view
 * as typed fields over a ConstraintLayout root. inflate builds the view tree and passes it to
 * bind. bind checks seven children in a fixed order and either returns a binding or throws, naming
 * the first missing ID. The constructor is public, so code may also build a binding from views it
 * already holds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.en.R;
import com.telrenia.android.localnews.widget.CommentLikeView;

public final class CommentMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final CommentLikeView likeView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView textAvatar;

  @NonNull
  public final TextView time;

  public CommentMainBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView avatar,
      @NonNull CommentLikeView likeView, @NonNull TextView name, @NonNull TextView textAvatar,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.likeView = likeView;
    this.name = name;
    this.textAvatar = textAvatar;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot build LayoutParams from the root's layout_ attributes,
    // so whoever adds this view later supplies its sizing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_comment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentMainBinding bind(@NonNull View rootView) {
    // Nested checks do the job of a labelled break. id is updated before each lookup, so when a
    // check fails the code falls through to the throw with id still naming the view that was
    // absent.
    int id = R.id.avatar;
    ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
    if (avatar != null) {
      id = R.id.comment_like_view;
      CommentLikeView likeView = ViewBindings.findChildViewById(rootView, id);
      if (likeView != null) {
        id = R.id.info;
        // info and space are looked up only to require them. A layout lacking either makes bind
        // throw, even though the binding keeps no field for them.
        LinearLayout info = ViewBindings.findChildViewById(rootView, id);
        if (info != null) {
          id = R.id.name;
          TextView name = ViewBindings.findChildViewById(rootView, id);
          if (name != null) {
            id = R.id.space;
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space != null) {
              id = R.id.text_avatar;
              TextView textAvatar = ViewBindings.findChildViewById(rootView, id);
              if (textAvatar != null) {
                id = R.id.time;
                TextView time = ViewBindings.findChildViewById(rootView, id);
                if (time != null) {
                  return new CommentMainBinding((ConstraintLayout) rootView, avatar, likeView, name,
                      textAvatar, time);
                }
              }
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
