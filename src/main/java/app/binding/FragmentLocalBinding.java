/*
 * Binds the fragment_local layout. inflate creates the tree and forwards the root to bind. bind
 * requires four children: a Lottie loading animation, a news RecyclerView, and two views for the
 * network-error and no-news states. It returns them with the ConstraintLayout root, or throws a
 * NullPointerException naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.telrenia.android.localnews.en.R;

public final class FragmentLocalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottieLoading;

  @NonNull
  public final RecyclerView rvNews;

  /**
   * Typed as plain View, so this id may be any view class without a cast failure; the same holds
   * for layoutNoNews.
   */
  @NonNull
  public final View layoutNetworkError;

  @NonNull
  public final View layoutNoNews;

  private FragmentLocalBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView lottieLoading, @NonNull RecyclerView rvNews, @NonNull View layoutNetworkError, @NonNull View layoutNoNews) {
    this.rootView = rootView;
    this.lottieLoading = lottieLoading;
    this.rvNews = rvNews;
    this.layoutNetworkError = layoutNetworkError;
    this.layoutNoNews = layoutNoNews;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false returns the layout root itself. The parent only supplies layout params
    // until the addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so on a break the exception reports that id. If
    // lottie_loading is absent, no later id is checked.
    missingId: {
      id = R.id.lottie_loading;
      // The generic lookup is checked at this assignment, so a view with this id that is not a
      // LottieAnimationView throws ClassCastException.
      LottieAnimationView lottieLoading = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoading == null) {
        break missingId;
      }

      id = R.id.rv_news;
      RecyclerView rvNews = ViewBindings.findChildViewById(rootView, id);
      if (rvNews == null) {
        break missingId;
      }

      id = R.id.layout_network_error;
      View layoutNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetworkError == null) {
        break missingId;
      }

      id = R.id.layout_no_news;
      View layoutNoNews = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoNews == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException unless it is a ConstraintLayout.
      return new FragmentLocalBinding((ConstraintLayout) rootView, lottieLoading, rvNews, layoutNetworkError, layoutNoNews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
