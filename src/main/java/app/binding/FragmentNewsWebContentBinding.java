/*
 * Binds the fragment_news_web_content layout. inflate creates the tree and hands its root to bind.
 * bind requires eight children and keeps them with the ConstraintLayout root: linear containers, a
 * NestedScrollingNewsWebView, an expand text, a RecyclerView, a StandaloneScrollBar, a FrameLayout
 * and an ImageView for the top action. The first id it cannot find ends bind with a
 * NullPointerException that names the resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.en.R;
import com.telrenia.android.localnews.widget.scrollbar.StandaloneScrollBar;
import com.telrenia.android.localnews.widget.webview.NestedScrollingNewsWebView;

public final class FragmentNewsWebContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LinearLayout, so the view under scroll_view must be a LinearLayout or a subclass of
   * it, or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout scrollView;

  @NonNull
  public final NestedScrollingNewsWebView webView;

  @NonNull
  public final LinearLayout fullExpandContent;

  @NonNull
  public final TextView fullExpand;

  @NonNull
  public final RecyclerView listContent;

  @NonNull
  public final StandaloneScrollBar scrollbar;

  @NonNull
  public final FrameLayout loadLayout;

  /**
   * Typed as ImageView here, so the action_top view in this layout must be an ImageView.
   */
  @NonNull
  public final ImageView actionTop;

  private FragmentNewsWebContentBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout scrollView, @NonNull NestedScrollingNewsWebView webView, @NonNull LinearLayout fullExpandContent, @NonNull TextView fullExpand, @NonNull RecyclerView listContent, @NonNull StandaloneScrollBar scrollbar, @NonNull FrameLayout loadLayout, @NonNull ImageView actionTop) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.webView = webView;
    this.fullExpandContent = fullExpandContent;
    this.fullExpand = fullExpand;
    this.listContent = listContent;
    this.scrollbar = scrollbar;
    this.loadLayout = loadLayout;
    this.actionTop = actionTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsWebContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsWebContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false returns the layout root for bind. The parent only lends layout params
    // until the manual addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_news_web_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsWebContentBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run from scroll_view to action_top, each storing its id first. A break therefore
    // reports the earliest missing view; if web_view and scrollbar are both absent, web_view is
    // named.
    missingId: {
      id = R.id.scroll_view;
      LinearLayout scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.web_view;
      // The generic lookup casts at this assignment. A view with id web_view that is not a
      // NestedScrollingNewsWebView throws ClassCastException here.
      NestedScrollingNewsWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.full_expand_content;
      LinearLayout fullExpandContent = ViewBindings.findChildViewById(rootView, id);
      if (fullExpandContent == null) {
        break missingId;
      }

      id = R.id.full_expand;
      TextView fullExpand = ViewBindings.findChildViewById(rootView, id);
      if (fullExpand == null) {
        break missingId;
      }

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

      id = R.id.load_layout;
      FrameLayout loadLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadLayout == null) {
        break missingId;
      }

      id = R.id.action_top;
      ImageView actionTop = ViewBindings.findChildViewById(rootView, id);
      if (actionTop == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException.
      return new FragmentNewsWebContentBinding((ConstraintLayout) rootView, scrollView, webView, fullExpandContent, fullExpand, listContent, scrollbar, loadLayout, actionTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
