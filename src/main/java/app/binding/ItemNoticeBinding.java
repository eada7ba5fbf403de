/*
 * Binds the item_notice layout, holding its ConstraintLayout root and eight children. They are an
 * avatar, a more icon, a news image, a news LinearLayout, title, time and user-name TextViews, and
 * an unread-dot View. The inflate overloads build the tree and call bind, which checks each id in
 * declaration order and throws NullPointerException for the first one missing. The private
 * constructor makes bind the only way to obtain an instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.en.R;

public final class ItemNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final AppCompatImageView more;

  @NonNull
  public final ShapeableImageView newsImage;

  @NonNull
  public final LinearLayout newsLayout;

  @NonNull
  public final TextView newsTitle;

  @NonNull
  public final TextView time;

  /**
   * A plain View, so only generic View methods such as visibility are available without a cast.
   */
  @NonNull
  public final View unreadDot;

  @NonNull
  public final TextView userName;

  /**
   * Private, so every instance comes from bind with all arguments already null-checked. The four
   * TextView parameters must keep this order whenever the call in bind is edited.
   */
  private ItemNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatar,
      @NonNull AppCompatImageView more,
      @NonNull ShapeableImageView newsImage,
      @NonNull LinearLayout newsLayout,
      @NonNull TextView newsTitle,
      @NonNull TextView time,
      @NonNull View unreadDot,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.more = more;
    this.newsImage = newsImage;
    this.newsLayout = newsLayout;
    this.newsTitle = newsTitle;
    this.time = time;
    this.unreadDot = unreadDot;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment, so the root gets no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the item root, which bind needs. When
    // attachToParent is true, the root is added here and parent must be non-null.
    View root = inflater.inflate(R.layout.item_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoticeBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block with id still set to the id searched. For
    // example, a missing more icon reports more and skips news_image onward.
    missingId: {
      id = R.id.avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.more;
      AppCompatImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.news_image;
      ShapeableImageView newsImage = ViewBindings.findChildViewById(rootView, id);
      if (newsImage == null) {
        break missingId;
      }

      id = R.id.news_layout;
      LinearLayout newsLayout = ViewBindings.findChildViewById(rootView, id);
      if (newsLayout == null) {
        break missingId;
      }

      id = R.id.news_title;
      TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.unread_dot;
      View unreadDot = ViewBindings.findChildViewById(rootView, id);
      if (unreadDot == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new ItemNoticeBinding((ConstraintLayout) rootView, avatar, more, newsImage, newsLayout, newsTitle, time, unreadDot, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
