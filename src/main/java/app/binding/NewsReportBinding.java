/*
 * Binds the dialog_news_report layout, whose root must be a ConstraintLayout, to three action
 * views typed as plain View. inflate produces the tree and delegates to bind, which finds the
 * three children in order and throws a NullPointerException naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.en.R;

public final class NewsReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View actionCustomReport;

  @NonNull
  public final View actionFakeNews;

  @NonNull
  public final View actionNoInterested;

  /**
   * Unlike bind, this constructor does no lookups, so a caller using it directly must supply
   * non-null views itself.
   */
  public NewsReportBinding(@NonNull ConstraintLayout rootView, @NonNull View actionCustomReport, @NonNull View actionFakeNews, @NonNull View actionNoInterested) {
    this.rootView = rootView;
    this.actionCustomReport = actionCustomReport;
    this.actionFakeNews = actionFakeNews;
    this.actionNoInterested = actionNoInterested;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout root is returned; attaching, when asked, is done by
    // addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_news_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsReportBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out on the first null leaves id at that view's ID, which the code after the block
    // turns into the error message.
    missingId: {
      id = R.id.action_custom_report;
      View actionCustomReport = ViewBindings.findChildViewById(rootView, id);
      if (actionCustomReport == null) {
        break missingId;
      }

      id = R.id.action_fake_news;
      View actionFakeNews = ViewBindings.findChildViewById(rootView, id);
      if (actionFakeNews == null) {
        break missingId;
      }

      id = R.id.action_no_interested;
      View actionNoInterested = ViewBindings.findChildViewById(rootView, id);
      if (actionNoInterested == null) {
        break missingId;
      }

      return new NewsReportBinding((ConstraintLayout) rootView, actionCustomReport, actionFakeNews, actionNoInterested);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
