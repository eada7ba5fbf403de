/*
 * Binds one comment row. bind walks the expected children of a ConstraintLayout root by id and
 * keeps references to the avatar image, name, bottom space, text avatar, time and comment body.
 * Lookups run in a fixed order, and the first that returns null ends the walk with a
 * NullPointerException naming that id. Some children are looked up only to confirm they exist. The
 * caller passes an already inflated view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.en.R;

import androidx.viewbinding.ViewBindings;

public final class CommentItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatarView;

  /**
   * Refers to the root itself, not to the view with id info; bind passes the cast root here.
   */
  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final TextView textAvatar;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final AppCompatTextView commentText;

  public CommentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatarView, @NonNull ConstraintLayout infoLayout,
      @NonNull TextView nameText, @NonNull Space spaceBottom, @NonNull TextView textAvatar,
      @NonNull TextView timeText, @NonNull AppCompatTextView commentText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.infoLayout = infoLayout;
    this.nameText = nameText;
    this.spaceBottom = spaceBottom;
    this.textAvatar = textAvatar;
    this.timeText = timeText;
    this.commentText = commentText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentItemBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // The root is cast a second time, so infoLayout and rootView end up as the same object.
      ConstraintLayout infoView = (ConstraintLayout) rootView;

      // The info view is checked but not kept.
      id = R.id.info;
      LinearLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The space view is required but, like info, is not stored in any field.
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.text_avatar;
      TextView textAvatar = ViewBindings.findChildViewById(rootView, id);
      if (textAvatar == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      AppCompatTextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      // Argument order follows the constructor: root, avatar, info layout, name, bottom space,
      // text avatar, time, comment.
      return new CommentItemBinding((ConstraintLayout) rootView, avatar, infoView, name,
          spaceBottom, textAvatar, time, tvComment);
    }
    // id holds the last id tried. For example, if time returns null, id is R.id.time and the
    // message ends with its full resource name, of the form package:id/time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
