package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.en.R;

public final class ItemForyouTopNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivNews;

  @NonNull
  public final ShapeableImageView ivNewsTop;

  @NonNull
  public final AppCompatImageView ivPlayer;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView btnTopShow;

  private ItemForyouTopNewsBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView ivNews, @NonNull ShapeableImageView ivNewsTop, @NonNull AppCompatImageView ivPlayer, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView btnTopShow) {
    this.rootView = rootView;
    this.ivNews = ivNews;
    this.ivNewsTop = ivNewsTop;
    this.ivPlayer = ivPlayer;
    this.tvTitle = tvTitle;
    this.btnTopShow = btnTopShow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForyouTopNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForyouTopNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_foryou_top_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForyouTopNewsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.btn_top_show;
      AppCompatTextView btnTopShow = ViewBindings.findChildViewById(rootView, id);
      if (btnTopShow == null) {
        break missingId;
      }

      return new ItemForyouTopNewsBinding((ConstraintLayout) rootView, ivNews, ivNewsTop, ivPlayer, tvTitle, btnTopShow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
