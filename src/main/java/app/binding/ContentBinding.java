/*
 * Binds the news content layout under a ConstraintLayout root: a content RecyclerView with a
 * StandaloneScrollBar, a DragFloatView, a Lottie animation view, a pause image, a text action and
 * a top action image. Inflation and binding follow one path, inflate then bind, and bind resolves
 * seven children in the order they are declared. Any missing child makes bind throw before a
 * binding exists, so code holding a ContentBinding can use every field without null checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.telrenia.android.localnews.en.R;
import com.telrenia.android.localnews.widget.DragFloatView;
import com.telrenia.android.localnews.widget.scrollbar.StandaloneScrollBar;

public final class ContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listContent;

  @NonNull
  public final StandaloneScrollBar scrollbar;

  @NonNull
  public final DragFloatView floatView;

  /**
   * Lottie animation view. Starting and stopping playback is left to the code holding this
   * binding.
   */
  @NonNull
  public final LottieAnimationView lottiePlay;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final TextView actionViewImage;

  @NonNull
  public final ImageView actionTop;

  private ContentBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView listContent, @NonNull StandaloneScrollBar scrollbar, @NonNull DragFloatView floatView, @NonNull LottieAnimationView lottiePlay, @NonNull ImageView ivPause, @NonNull TextView actionViewImage, @NonNull ImageView actionTop) {
    this.rootView = rootView;
    this.listContent = listContent;
    this.scrollbar = scrollbar;
    this.floatView = floatView;
    this.lottiePlay = lottiePlay;
    this.ivPause = ivPause;
    this.actionViewImage = actionViewImage;
    this.actionTop = actionTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the fragment layout's root. Passing parent still
    // lets LayoutParams be built from the root's layout_ attributes.
    View root = inflater.inflate(R.layout.fragment_news_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentBinding bind(@NonNull View rootView) {
    int id;
    // Assigning id before each lookup means a break leaves the ID of the first absent child in id.
    // If scrollbar is missing, for instance, the lookups stop there and float_view is never
    // searched.
    missingId: {
      id = R.id.list_content;
      RecyclerView listContent = ViewBindings.findChildViewById(rootView, id);
      if (listContent == null) {
        break missingId;
      }

      id = R.id.scrollbar;
      StandaloneScrollBar scrollbar = ViewBindings.findChildViewById(rootView, id);
      if (scrollbar == null) {
        break missingId;
      }

      id = R.id.float_view;
      DragFloatView floatView = ViewBindings.findChildViewById(rootView, id);
      if (floatView == null) {
        break missingId;
      }

      id = R.id.lottie_play;
      LottieAnimationView lottiePlay = ViewBindings.findChildViewById(rootView, id);
      if (lottiePlay == null) {
        break missingId;
      }

      id = R.id.iv_pause;
      ImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.action_view_image;
      TextView actionViewImage = ViewBindings.findChildViewById(rootView, id);
      if (actionViewImage == null) {
        break missingId;
      }

      id = R.id.action_top;
      ImageView actionTop = ViewBindings.findChildViewById(rootView, id);
      if (actionTop == null) {
        break missingId;
      }

      // ivPause and actionTop are both ImageViews passed by position, so exchanging them in this
      // call would compile and bind each to the other's view.
      return new ContentBinding((ConstraintLayout) rootView, listContent, scrollbar, floatView, lottiePlay, ivPause, actionViewImage, actionTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
