/*
 * Binds the activity_offline_news layout to its list, refresh, progress and download controls.
 * inflate builds the tree without attaching, optionally adds it to a parent, then calls bind,
 * which requires ten children and throws a NullPointerException naming the first absent one. The
 * constructor takes ten child views plus the root and fills eleven fields, deriving containerView
 * from the root instead of taking it as a parameter.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.en.R;

/**
 * Binding of activity_offline_news, built by OfflineNewsActivity.createBinding. containerView is
 * the root, where the empty view is attached.
 */
public final class OfflineNewsBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so the layout's top element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnDel;

  @NonNull
  public final LinearLayoutCompat btnDownload;

  @NonNull
  public final AppCompatImageView ivDownload;

  @NonNull
  public final RecyclerView listOfflineNews;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final LinearLayoutCompat viewDownload;

  /**
   * Same object as rootView and getRoot, so a change made through either reaches the other; it is
   * set without any lookup and is non-null whenever the constructor gets a non-null root.
   */
  @NonNull
  public final ConstraintLayout containerView;

  /**
   * Public, and unlike bind it checks nothing, so a direct caller is responsible for passing
   * non-null views.
   */
  public OfflineNewsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageButton btnDel, @NonNull LinearLayoutCompat btnDownload, @NonNull AppCompatImageView ivDownload, @NonNull RecyclerView listOfflineNews, @NonNull ProgressBar progressBar, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvDownload, @NonNull TextView tvPosition, @NonNull TextView tvTotal, @NonNull LinearLayoutCompat viewDownload) {
    this.rootView = rootView;
    this.btnDel = btnDel;
    this.btnDownload = btnDownload;
    this.ivDownload = ivDownload;
    this.listOfflineNews = listOfflineNews;
    this.progressBar = progressBar;
    this.swipeRefresh = swipeRefresh;
    this.tvDownload = tvDownload;
    this.tvPosition = tvPosition;
    this.tvTotal = tvTotal;
    this.viewDownload = viewDownload;
    // Aliases the root rather than a child found by ID, so bind needs no separate lookup for this
    // field.
    this.containerView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is left detached with no LayoutParams taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflineNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflated root, not the parent, comes back; the addView call
    // below then attaches it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_offline_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineNewsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup breaks out of this block on null, leaving id at the failing view; a found view
    // of the wrong class throws ClassCastException at the assignment instead.
    missingId: {
      id = R.id.btn_del;
      AppCompatImageButton btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.btn_download;
      LinearLayoutCompat btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.iv_download;
      AppCompatImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.list_offline_news;
      RecyclerView listOfflineNews = ViewBindings.findChildViewById(rootView, id);
      if (listOfflineNews == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.view_download;
      LinearLayoutCompat viewDownload = ViewBindings.findChildViewById(rootView, id);
      if (viewDownload == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded.
      return new OfflineNewsBinding((ConstraintLayout) rootView, btnDel, btnDownload, ivDownload, listOfflineNews, progressBar, swipeRefresh, tvDownload, tvPosition, tvTotal, viewDownload);
    }
    // Converts the failing numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
