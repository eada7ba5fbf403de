package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.en.R;

public final class ProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View menuLocation;

  @NonNull
  public final View menuClearCache;

  @NonNull
  public final AppCompatTextView tvNoticeCount;

  @NonNull
  public final View menuPreference;

  @NonNull
  public final View menuPermission;

  @NonNull
  public final ShapeableImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final SwitchCompat switchButton;

  @NonNull
  public final View thirdType;

  @NonNull
  public final ShapeableImageView menuLogout;

  @NonNull
  public final View menuContact;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MenuItemView clearCacheItem;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final ViewStub emptyContent;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final View topNewsLl;

  @NonNull
  public final RecyclerView rvHotNews;

  private ProfileBinding(@NonNull ConstraintLayout rootView, @NonNull View menuLocation, @NonNull View menuClearCache, @NonNull AppCompatTextView tvNoticeCount, @NonNull View menuPreference, @NonNull View menuPermission, @NonNull ShapeableImageView ivIcon, @NonNull AppCompatTextView tvTitle, @NonNull SwitchCompat switchButton, @NonNull View thirdType, @NonNull ShapeableImageView menuLogout, @NonNull View menuContact, @NonNull NestedScrollView scrollView, @NonNull MenuItemView clearCacheItem, @NonNull AppCompatTextView countText, @NonNull ViewStub emptyContent, @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView list, @NonNull View topNewsLl, @NonNull RecyclerView rvHotNews) {
    this.rootView = rootView;
    this.menuLocation = menuLocation;
    this.menuClearCache = menuClearCache;
    this.tvNoticeCount = tvNoticeCount;
    this.menuPreference = menuPreference;
    this.menuPermission = menuPermission;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.switchButton = switchButton;
    this.thirdType = thirdType;
    this.menuLogout = menuLogout;
    this.menuContact = menuContact;
    this.scrollView = scrollView;
    this.clearCacheItem = clearCacheItem;
    this.countText = countText;
    this.emptyContent = emptyContent;
    this.refreshLayout = refreshLayout;
    this.list = list;
    this.topNewsLl = topNewsLl;
    this.rvHotNews = rvHotNews;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.menu_location;
      View menuLocation = ViewBindings.findChildViewById(rootView, id);
      if (menuLocation == null) {
        break missingId;
      }

      id = R.id.menu_clear_cache;
      View menuClearCache = ViewBindings.findChildViewById(rootView, id);
      if (menuClearCache == null) {
        break missingId;
      }

      id = R.id.tv_notice_count;
      AppCompatTextView tvNoticeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeCount == null) {
        break missingId;
      }

      id = R.id.menu_preference;
      View menuPreference = ViewBindings.findChildViewById(rootView, id);
      if (menuPreference == null) {
        break missingId;
      }

      id = R.id.menu_permission;
      View menuPermission = ViewBindings.findChildViewById(rootView, id);
      if (menuPermission == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ShapeableImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.switch_button;
      SwitchCompat switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.third_type;
      View thirdType = ViewBindings.findChildViewById(rootView, id);
      if (thirdType == null) {
        break missingId;
      }

      id = R.id.menu_logout;
      ShapeableImageView menuLogout = ViewBindings.findChildViewById(rootView, id);
      if (menuLogout == null) {
        break missingId;
      }

      id = R.id.menu_contact;
      View menuContact = ViewBindings.findChildViewById(rootView, id);
      if (menuContact == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.clear_cache_item;
      MenuItemView clearCacheItem = ViewBindings.findChildViewById(rootView, id);
      if (clearCacheItem == null) {
        break missingId;
      }

      id = R.id.count_text;
      AppCompatTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.empty_content;
      ViewStub emptyContent = ViewBindings.findChildViewById(rootView, id);
      if (emptyContent == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.top_news_ll;
      View topNewsLl = ViewBindings.findChildViewById(rootView, id);
      if (topNewsLl == null) {
        break missingId;
      }

      id = R.id.rv_hot_news;
      RecyclerView rvHotNews = ViewBindings.findChildViewById(rootView, id);
      if (rvHotNews == null) {
        break missingId;
      }

      return new ProfileBinding((ConstraintLayout) rootView, menuLocation, menuClearCache, tvNoticeCount, menuPreference, menuPermission, ivIcon, tvTitle, switchButton, thirdType, menuLogout, menuContact, scrollView, clearCacheItem, countText, emptyContent, refreshLayout, list, topNewsLl, rvHotNews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
