/*
 * Binds the item_news_holder layout to typed fields so a caller can reach each view without
 * repeated lookups. Either inflate overload inflates the layout and hands the root to bind, which
 * looks up twelve required children in a fixed order and builds the instance; bind alone can also
 * wrap a root inflated elsewhere. Every field is final and set once in the constructor, so a
 * binding always points at one view tree. A missing child stops binding with a
 * NullPointerException that names the first absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.en.R;
import com.telrenia.android.localnews.widget.LikeShareView;

public final class NewsItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind means the layout's top-level view must be a
   * ConstraintLayout, or bind throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout coverContent;

  @NonNull
  public final View viewBig;

  @NonNull
  public final View viewSmall;

  @NonNull
  public final ShapeableImageView newsImage;

  @NonNull
  public final AppCompatTextView newsTitle;

  @NonNull
  public final ShapeableImageView newsImageSmall;

  @NonNull
  public final ShapeableImageView newsImageSmallTop;

  @NonNull
  public final AppCompatTextView newsTitleSmall;

  @NonNull
  public final ShapeableImageView newsImageTop;

  @NonNull
  public final LikeShareView likeShareView;

  @NonNull
  public final AppCompatTextView llContent;

  @NonNull
  public final AppCompatTextView tvContent;

  /**
   * Private, so instances come only from bind, after every child has been found non-null.
   */
  private NewsItemBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout coverContent, @NonNull View viewBig, @NonNull View viewSmall, @NonNull ShapeableImageView newsImage, @NonNull AppCompatTextView newsTitle, @NonNull ShapeableImageView newsImageSmall, @NonNull ShapeableImageView newsImageSmallTop, @NonNull AppCompatTextView newsTitleSmall, @NonNull ShapeableImageView newsImageTop, @NonNull LikeShareView likeShareView, @NonNull AppCompatTextView llContent, @NonNull AppCompatTextView tvContent) {
    this.rootView = rootView;
    this.coverContent = coverContent;
    this.viewBig = viewBig;
    this.viewSmall = viewSmall;
    this.newsImage = newsImage;
    this.newsTitle = newsTitle;
    this.newsImageSmall = newsImageSmall;
    this.newsImageSmallTop = newsImageSmallTop;
    this.newsTitleSmall = newsTitleSmall;
    this.newsImageTop = newsImageTop;
    this.likeShareView = likeShareView;
    this.llContent = llContent;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no LayoutParams from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false even when the caller asked to attach, so the root itself
    // is returned rather than the parent; the parent, if given, still supplies LayoutParams.
    // Attaching then happens by hand just below.
    View root = inflater.inflate(R.layout.item_news_holder, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; after a break it still names the view that was not found.
    int id;
    // Each lookup exits this labeled block on the first null and skips the later lookups, so a
    // layout lacking both view_big and tv_content reports only view_big. findChildViewById
    // searches below rootView, and a view with the right ID but a different class fails the
    // assignment with ClassCastException instead.
    missingId: {
      id = R.id.cover_content;
      LinearLayout coverContent = ViewBindings.findChildViewById(rootView, id);
      if (coverContent == null) {
        break missingId;
      }

      id = R.id.view_big;
      View viewBig = ViewBindings.findChildViewById(rootView, id);
      if (viewBig == null) {
        break missingId;
      }

      id = R.id.view_small;
      View viewSmall = ViewBindings.findChildViewById(rootView, id);
      if (viewSmall == null) {
        break missingId;
      }

      id = R.id.news_image;
      ShapeableImageView newsImage = ViewBindings.findChildViewById(rootView, id);
      if (newsImage == null) {
        break missingId;
      }

      id = R.id.news_title;
      AppCompatTextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      id = R.id.news_image_small;
      ShapeableImageView newsImageSmall = ViewBindings.findChildViewById(rootView, id);
      if (newsImageSmall == null) {
        break missingId;
      }

      id = R.id.news_image_small_top;
      ShapeableImageView newsImageSmallTop = ViewBindings.findChildViewById(rootView, id);
      if (newsImageSmallTop == null) {
        break missingId;
      }

      id = R.id.news_title_small;
      AppCompatTextView newsTitleSmall = ViewBindings.findChildViewById(rootView, id);
      if (newsTitleSmall == null) {
        break missingId;
      }

      id = R.id.news_image_top;
      ShapeableImageView newsImageTop = ViewBindings.findChildViewById(rootView, id);
      if (newsImageTop == null) {
        break missingId;
      }

      id = R.id.like_share_view;
      LikeShareView likeShareView = ViewBindings.findChildViewById(rootView, id);
      if (likeShareView == null) {
        break missingId;
      }

      id = R.id.ll_content;
      AppCompatTextView llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded.
      return new NewsItemBinding((ConstraintLayout) rootView, coverContent, viewBig, viewSmall, newsImage, newsTitle, newsImageSmall, newsImageSmallTop, newsTitleSmall, newsImageTop, likeShareView, llContent, tvContent);
    }
    // Turns the numeric ID into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
