/*
 * Binds layout activity_news_link, whose name differs from this class's, to three typed fields.
 * Inflation leads to bind, which finds content, load_bar and action_more_news below the root and
 * builds the binding only when all three exist. Otherwise it throws a NullPointerException naming
 * the missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.en.R;

public final class NewsLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ProgressBar loadBar;

  @NonNull
  public final ImageView actionMoreNews;

  private NewsLinkBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout content, @NonNull ProgressBar loadBar, @NonNull ImageView actionMoreNews) {
    this.rootView = rootView;
    this.content = content;
    this.loadBar = loadBar;
    this.actionMoreNews = actionMoreNews;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout here is activity_news_link; attaching to parent happens only in the branch below.
    View root = inflater.inflate(R.layout.activity_news_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsLinkBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in field order; the first null breaks out with id still set to that view's id.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.load_bar;
      ProgressBar loadBar = ViewBindings.findChildViewById(rootView, id);
      if (loadBar == null) {
        break missingId;
      }

      id = R.id.action_more_news;
      ImageView actionMoreNews = ViewBindings.findChildViewById(rootView, id);
      if (actionMoreNews == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new NewsLinkBinding((ConstraintLayout) rootView, content, loadBar, actionMoreNews);
    }
    // For example, a missing load_bar gives a message ending in id/load_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
