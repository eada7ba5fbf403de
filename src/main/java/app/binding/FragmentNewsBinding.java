/*
 * Binds the fragment_news layout, the largest binding here, with thirteen required child views.
 * These include a ViewPager2 with a TabLayout, action views, download and vip indicators built
 * from ShapeableImageViews, ProgressBars and Lottie animations, and a location text. inflate
 * builds the tree and passes the root to bind. bind looks up each id in a fixed order and either
 * returns the full binding or throws a NullPointerException naming the first missing resource.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.telrenia.android.localnews.en.R;

public final class FragmentNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final View actionAdd;

  @NonNull
  public final View actionSearch;

  @NonNull
  public final ShapeableImageView ivDownload;

  @NonNull
  public final AppCompatTextView vipContent;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LottieAnimationView vipLottie;

  @NonNull
  public final ProgressBar bgProgress;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final LottieAnimationView downloadLottie;

  @NonNull
  public final AppCompatTextView tvLocation;

  @NonNull
  public final ShapeableImageView ivRedDot;

  /**
   * Kept as plain View, unlike tabLayout. Its id only has to exist; its class is not checked.
   */
  @NonNull
  public final View tabs;

  private FragmentNewsBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 pager, @NonNull View actionAdd, @NonNull View actionSearch, @NonNull ShapeableImageView ivDownload, @NonNull AppCompatTextView vipContent, @NonNull TabLayout tabLayout, @NonNull LottieAnimationView vipLottie, @NonNull ProgressBar bgProgress, @NonNull ProgressBar downloadProgress, @NonNull LottieAnimationView downloadLottie, @NonNull AppCompatTextView tvLocation, @NonNull ShapeableImageView ivRedDot, @NonNull View tabs) {
    this.rootView = rootView;
    this.pager = pager;
    this.actionAdd = actionAdd;
    this.actionSearch = actionSearch;
    this.ivDownload = ivDownload;
    this.vipContent = vipContent;
    this.tabLayout = tabLayout;
    this.vipLottie = vipLottie;
    this.bgProgress = bgProgress;
    this.downloadProgress = downloadProgress;
    this.downloadLottie = downloadLottie;
    this.tvLocation = tvLocation;
    this.ivRedDot = ivRedDot;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the layout root as the return value, while the
    // parent still supplies layout params. The manual addView then handles attachment and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsBinding bind(@NonNull View rootView) {
    int id;
    // Each of the thirteen steps sets id and then runs a separate search of the tree, so keeping
    // one binding is cheaper than calling bind repeatedly. On the first failure id still names
    // that view. For example, if vip_content and tv_location are both missing, vip_content is
    // reported because it is checked earlier.
    missingId: {
      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.action_add;
      View actionAdd = ViewBindings.findChildViewById(rootView, id);
      if (actionAdd == null) {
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

      id = R.id.vip_content;
      AppCompatTextView vipContent = ViewBindings.findChildViewById(rootView, id);
      if (vipContent == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // The generic lookup casts at this assignment. A view with this id that is not a TabLayout
      // throws ClassCastException here, and the same holds for every typed field.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vip_lottie;
      LottieAnimationView vipLottie = ViewBindings.findChildViewById(rootView, id);
      if (vipLottie == null) {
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
      LottieAnimationView downloadLottie = ViewBindings.findChildViewById(rootView, id);
      if (downloadLottie == null) {
        break missingId;
      }

      id = R.id.tv_location;
      AppCompatTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.iv_red_dot;
      ShapeableImageView ivRedDot = ViewBindings.findChildViewById(rootView, id);
      if (ivRedDot == null) {
        break missingId;
      }

      id = R.id.tabs;
      View tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // Arguments follow the constructor order exactly. Swapping two views of the same type, such
      // as the two ProgressBars or the two Lottie views, would compile but bind the wrong views.
      // The root cast throws ClassCastException for a non-ConstraintLayout root.
      return new FragmentNewsBinding((ConstraintLayout) rootView, pager, actionAdd, actionSearch, ivDownload, vipContent, tabLayout, vipLottie, bgProgress, downloadProgress, downloadLottie, tvLocation, ivRedDot, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
