/*
 * Inflates the news_header_foryou layout and binds its LinearLayout root, a line view and the
 * HRecyclerView of top news. inflate looks up line and then top_news_list, and the first that
 * returns null ends in a NullPointerException with that id's resource name, so a returned binding
 * always holds both children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telrenia.android.localnews.en.R;
import com.telrenia.android.localnews.widget.HRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class NewsHeaderForyouBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View lineView;

  @NonNull
  public final HRecyclerView topNewsList;

  public NewsHeaderForyouBinding(@NonNull LinearLayout rootView, @NonNull View lineView,
      @NonNull HRecyclerView topNewsList) {
    this.rootView = rootView;
    this.lineView = lineView;
    this.topNewsList = topNewsList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsHeaderForyouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Inflated against the optional parent for layout params, but not attached.
    View rootView = inflater.inflate(R.layout.news_header_foryou, parent, false);
    // Every required child is looked up in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.top_news_list;
      HRecyclerView topNewsList = ViewBindings.findChildViewById(rootView, id);
      if (topNewsList == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new NewsHeaderForyouBinding((LinearLayout) rootView, line, topNewsList);
    }
    // If top_news_list returned null, id is still R.id.top_news_list here and the message ends
    // with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
