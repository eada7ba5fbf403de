/*
 * Holds typed references to the root LinearLayout and five child views of the item_foryou_top_news
 * layout. Both inflate overloads build the view tree and pass it to bind, which looks up each
 * required child by id and throws if any is absent. bind can also wrap a view inflated elsewhere.
 * Every field is final and set once, so a binding stays tied to one view tree.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.en.R;

public final class ItemForyouTopNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat btnTopShow;

  @NonNull
  public final ShapeableImageView ivNews;

  @NonNull
  public final ShapeableImageView ivNewsTop;

  @NonNull
  public final AppCompatImageView ivPlayer;

  @NonNull
  public final TextView tvTitle;

  public ItemForyouTopNewsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat btnTopShow, @NonNull ShapeableImageView ivNews,
      @NonNull ShapeableImageView ivNewsTop, @NonNull AppCompatImageView ivPlayer,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnTopShow = btnTopShow;
    this.ivNews = ivNews;
    this.ivNewsTop = ivNewsTop;
    this.ivPlayer = ivPlayer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForyouTopNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForyouTopNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes parent serve only for layout params, and attaching is left to addView,
    // so bind always gets the inflated root itself. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_foryou_top_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForyouTopNewsBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break out of this labelled block leaves id naming
    // the first missing view in the listed order. For example, if iv_news is absent, iv_news_top
    // and the later ids are never searched.
    missingId: {
      id = R.id.btn_top_show;
      LinearLayoutCompat btnTopShow = ViewBindings.findChildViewById(rootView, id);
      if (btnTopShow == null) {
        break missingId;
      }

      id = R.id.iv_news;
      ShapeableImageView ivNews = ViewBindings.findChildViewById(rootView, id);
      if (ivNews == null) {
        break missingId;
      }

      id = R.id.iv_news_top;
      ShapeableImageView ivNewsTop = ViewBindings.findChildViewById(rootView, id);
      if (ivNewsTop == null) {
        break missingId;
      }

      id = R.id.iv_player;
      AppCompatImageView ivPlayer = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ItemForyouTopNewsBinding((LinearLayout) rootView, btnTopShow, ivNews, ivNewsTop,
          ivPlayer, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
