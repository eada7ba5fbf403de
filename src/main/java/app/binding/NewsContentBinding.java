package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.telrenia.android.localnews.en.R;

public final class NewsContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView webView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView fullExpandContent;

  @NonNull
  public final NestedScrollView scrollbar;

  @NonNull
  public final View endMarker;

  @NonNull
  public final LottieAnimationView loadBar;

  private NewsContentBinding(@NonNull ConstraintLayout rootView, @NonNull NestedScrollView webView, @NonNull NestedScrollView scrollView, @NonNull AppCompatTextView fullExpandContent, @NonNull NestedScrollView scrollbar, @NonNull View endMarker, @NonNull LottieAnimationView loadBar) {
    this.rootView = rootView;
    this.webView = webView;
    this.scrollView = scrollView;
    this.fullExpandContent = fullExpandContent;
    this.scrollbar = scrollbar;
    this.endMarker = endMarker;
    this.loadBar = loadBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_news_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.web_view;
      NestedScrollView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.full_expand_content;
      AppCompatTextView fullExpandContent = ViewBindings.findChildViewById(rootView, id);
      if (fullExpandContent == null) {
        break missingId;
      }

      id = R.id.scrollbar;
      NestedScrollView scrollbar = ViewBindings.findChildViewById(rootView, id);
      if (scrollbar == null) {
        break missingId;
      }

      id = R.id.end_marker;
      View endMarker = ViewBindings.findChildViewById(rootView, id);
      if (endMarker == null) {
        break missingId;
      }

      id = R.id.load_bar;
      LottieAnimationView loadBar = ViewBindings.findChildViewById(rootView, id);
      if (loadBar == null) {
        break missingId;
      }

      return new NewsContentBinding((ConstraintLayout) rootView, webView, scrollView, fullExpandContent, scrollbar, endMarker, loadBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
