/*
 * Binds layout_news_content: a ConstraintLayout root holding a NestedScrollingNewsWebView, two
 * LinearLayouts, a ProgressBar and three plain Views. inflate builds the tree and passes it to
 * bind. bind fetches the seven children by id in field order and either returns the complete
 * binding through the private constructor or throws, naming the first id absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.en.R;
import com.telrenia.android.localnews.widget.webview.NestedScrollingNewsWebView;

public final class NewsContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollingNewsWebView webView;

  @NonNull
  public final LinearLayout scrollView;

  @NonNull
  public final LinearLayout fullExpandContent;

  @NonNull
  public final View scrollbar;

  @NonNull
  public final View endMarker;

  @NonNull
  public final ProgressBar loadBar;

  @NonNull
  public final View loading;

  /**
   * Private; the argument order mirrors the field order, and bind's call follows it.
   */
  private NewsContentBinding(@NonNull ConstraintLayout rootView, @NonNull NestedScrollingNewsWebView webView, @NonNull LinearLayout scrollView, @NonNull LinearLayout fullExpandContent, @NonNull View scrollbar, @NonNull View endMarker, @NonNull ProgressBar loadBar, @NonNull View loading) {
    this.rootView = rootView;
    this.webView = webView;
    this.scrollView = scrollView;
    this.fullExpandContent = fullExpandContent;
    this.scrollbar = scrollbar;
    this.endMarker = endMarker;
    this.loadBar = loadBar;
    this.loading = loading;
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
    // The inflater uses parent for layout params but does not attach. The view is added manually
    // when asked, and a null parent then throws at addView.
    View root = inflater.inflate(R.layout.layout_news_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsContentBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so when, for example, both load_bar and loading are
    // missing, the break at load_bar leaves id there and that name is reported.
    missingId: {
      id = R.id.web_view;
      // findChildViewById is generic, so its result is cast to NestedScrollingNewsWebView at this
      // assignment. A view with this id but another type throws ClassCastException here rather
      // than breaking out.
      NestedScrollingNewsWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      LinearLayout scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.full_expand_content;
      LinearLayout fullExpandContent = ViewBindings.findChildViewById(rootView, id);
      if (fullExpandContent == null) {
        break missingId;
      }

      id = R.id.scrollbar;
      View scrollbar = ViewBindings.findChildViewById(rootView, id);
      if (scrollbar == null) {
        break missingId;
      }

      id = R.id.end_marker;
      View endMarker = ViewBindings.findChildViewById(rootView, id);
      if (endMarker == null) {
        break missingId;
      }

      id = R.id.load_bar;
      ProgressBar loadBar = ViewBindings.findChildViewById(rootView, id);
      if (loadBar == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root cast throws ClassCastException for
      // a non-ConstraintLayout root.
      return new NewsContentBinding((ConstraintLayout) rootView, webView, scrollView, fullExpandContent, scrollbar, endMarker, loadBar, loading);
    }
    // Builds the exception message from the resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
