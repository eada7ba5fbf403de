/*
 * Binds the fragment_local_news layout to ten required children. They are the plain views
 * action_top, view_location and action_search, a SwipeRefreshLayout, a RecyclerView list, a
 * location text, and a download group of an image, two ProgressBars and a Lottie animation. bind
 * resolves them once in a fixed order. Only bind can create instances, since the constructor is
 * private, so every field is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.en.R;

public final class LocalFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * These three children are typed only as View, so bind accepts any widget under action_top,
   * view_location and action_search.
   */
  @NonNull
  public final View actionTop;

  /**
   * swipe_refresh and list are each resolved directly from the root by id, so the holder keeps no
   * record of how they are nested.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final View viewLocation;

  @NonNull
  public final View actionSearch;

  @NonNull
  public final ShapeableImageView ivDownload;

  /**
   * Two separate ProgressBar fields under ids bg_progress and download_progress; bind requires
   * both.
   */
  @NonNull
  public final ProgressBar bgProgress;

  @NonNull
  public final ProgressBar downloadProgress;

  /**
   * This field's type comes from the Lottie animation library, which must therefore be present at
   * runtime.
   */
  @NonNull
  public final LottieAnimationView downloadLottie;

  @NonNull
  public final AppCompatTextView tvLocation;

  private LocalFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull View actionTop, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView list, @NonNull View viewLocation, @NonNull View actionSearch, @NonNull ShapeableImageView ivDownload, @NonNull ProgressBar bgProgress, @NonNull ProgressBar downloadProgress, @NonNull LottieAnimationView downloadLottie, @NonNull AppCompatTextView tvLocation) {
    this.rootView = rootView;
    this.actionTop = actionTop;
    this.swipeRefresh = swipeRefresh;
    this.list = list;
    this.viewLocation = viewLocation;
    this.actionSearch = actionSearch;
    this.ivDownload = ivDownload;
    this.bgProgress = bgProgress;
    this.downloadProgress = downloadProgress;
    this.downloadLottie = downloadLottie;
    this.tvLocation = tvLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false, so a container only lends layout parameters.
    // Attaching happens below if asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_local_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Order of checks: action_top, swipe_refresh, list, view_location, action_search, iv_download,
    // bg_progress, download_progress, download_lottie, tv_location. The first null breaks out with
    // id still naming that view.
    missingId: {
      id = R.id.action_top;
      View actionTop = ViewBindings.findChildViewById(rootView, id);
      if (actionTop == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.view_location;
      View viewLocation = ViewBindings.findChildViewById(rootView, id);
      if (viewLocation == null) {
        break missingId;
      }

      id = R.id.action_search;
      View actionSearch = ViewBindings.findChildViewById(rootView, id);
      if (actionSearch == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ShapeableImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.bg_progress;
      ProgressBar bgProgress = ViewBindings.findChildViewById(rootView, id);
      if (bgProgress == null) {
        break missingId;
      }

      id = R.id.download_progress;
      ProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.download_lottie;
      // Assigning the found view to a LottieAnimationView local casts it. Another widget type
      // under download_lottie throws ClassCastException.
      LottieAnimationView downloadLottie = ViewBindings.findChildViewById(rootView, id);
      if (downloadLottie == null) {
        break missingId;
      }

      id = R.id.tv_location;
      AppCompatTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      // Argument order matches the constructor, and the root cast requires a ConstraintLayout.
      return new LocalFragmentBinding((ConstraintLayout) rootView, actionTop, swipeRefresh, list, viewLocation, actionSearch, ivDownload, bgProgress, downloadProgress, downloadLottie, tvLocation);
    }
    // If tv_location alone is missing, all nine earlier checks pass and the message ends in
    // id/tv_location.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
