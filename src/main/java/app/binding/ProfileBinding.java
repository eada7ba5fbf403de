/*
 * Wraps the fragment_me layout in a typed holder of its profile-screen views. An inflate overload
 * builds the view tree and passes its root to bind. bind looks up every required child by ID in
 * one labelled block, then hands them all to the private constructor in a single call. The int id
 * always holds the ID currently being searched, so the first view that cannot be found decides the
 * error message. After construction the holder does not change: callers read the public final
 * fields and get the top-level ConstraintLayout through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.en.R;
import com.telrenia.android.localnews.widget.MenuItemView;

/**
 * Every field except rootView is public and final, so callers can change a view's state but never
 * which view a field points at. Each field is non-null because bind builds no instance when any
 * lookup fails.
 */
public final class ProfileBinding implements ViewBinding {
  /**
   * Private, so the root is reachable only through getRoot, the one method the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MenuItemView menuLocation;

  @NonNull
  public final MenuItemView menuClearCache;

  @NonNull
  public final AppCompatTextView tvNoticeCount;

  @NonNull
  public final MenuItemView menuPreference;

  @NonNull
  public final MenuItemView menuPermission;

  @NonNull
  public final ShapeableImageView thirdType;

  @NonNull
  public final MenuItemView menuLogout;

  @NonNull
  public final MenuItemView menuContact;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Filled from the same menu_clear_cache ID as menuClearCache, so both fields refer to the same
   * MenuItemView, and a change made through either one appears in the same row.
   */
  @NonNull
  public final MenuItemView clearCacheItem;

  @NonNull
  public final AppCompatTextView countText;

  /**
   * Typed as plain View, so bind accepts any widget class under btn_notice, and only View methods
   * are available without a cast.
   */
  @NonNull
  public final View btnNotice;

  @NonNull
  public final MenuItemView menuVip;

  @NonNull
  public final MenuItemView menuFind;

  @NonNull
  public final MenuItemView menuMyContent;

  @NonNull
  public final MenuItemView menuAbout;

  @NonNull
  public final MenuItemView menuUpdate;

  @NonNull
  public final AppCompatTextView loginLabel;

  @NonNull
  public final ShapeableImageView appIcon;

  @NonNull
  public final MenuItemView menuOfflineNews;

  @NonNull
  public final MenuItemView menuBrowser;

  @NonNull
  public final MenuItemView menuDayNight;

  @NonNull
  public final View layoutRead;

  @NonNull
  public final View layoutFollow;

  @NonNull
  public final View layoutFavor;

  @NonNull
  public final AppCompatTextView followNum;

  @NonNull
  public final AppCompatTextView favorNum;

  @NonNull
  public final View ivVipDot;

  @NonNull
  public final AppCompatTextView vipStatus;

  @NonNull
  public final LottieAnimationView vipLottie;

  /**
   * Private, so an instance can only come from bind or the inflate overloads, which guarantee
   * every argument was found. The argument order must match the call at the end of bind exactly:
   * many neighbouring parameters share the MenuItemView type, and a swapped pair would still
   * compile.
   */
  private ProfileBinding(@NonNull ConstraintLayout rootView, @NonNull MenuItemView menuLocation, @NonNull MenuItemView menuClearCache, @NonNull AppCompatTextView tvNoticeCount, @NonNull MenuItemView menuPreference, @NonNull MenuItemView menuPermission, @NonNull ShapeableImageView thirdType, @NonNull MenuItemView menuLogout, @NonNull MenuItemView menuContact, @NonNull NestedScrollView scrollView, @NonNull MenuItemView clearCacheItem, @NonNull AppCompatTextView countText, @NonNull View btnNotice, @NonNull MenuItemView menuVip, @NonNull MenuItemView menuFind, @NonNull MenuItemView menuMyContent, @NonNull MenuItemView menuAbout, @NonNull MenuItemView menuUpdate, @NonNull AppCompatTextView loginLabel, @NonNull ShapeableImageView appIcon, @NonNull MenuItemView menuOfflineNews, @NonNull MenuItemView menuBrowser, @NonNull MenuItemView menuDayNight, @NonNull View layoutRead, @NonNull View layoutFollow, @NonNull View layoutFavor, @NonNull AppCompatTextView followNum, @NonNull AppCompatTextView favorNum, @NonNull View ivVipDot, @NonNull AppCompatTextView vipStatus, @NonNull LottieAnimationView vipLottie) {
    this.rootView = rootView;
    this.menuLocation = menuLocation;
    this.menuClearCache = menuClearCache;
    this.tvNoticeCount = tvNoticeCount;
    this.menuPreference = menuPreference;
    this.menuPermission = menuPermission;
    this.thirdType = thirdType;
    this.menuLogout = menuLogout;
    this.menuContact = menuContact;
    this.scrollView = scrollView;
    this.clearCacheItem = clearCacheItem;
    this.countText = countText;
    this.btnNotice = btnNotice;
    this.menuVip = menuVip;
    this.menuFind = menuFind;
    this.menuMyContent = menuMyContent;
    this.menuAbout = menuAbout;
    this.menuUpdate = menuUpdate;
    this.loginLabel = loginLabel;
    this.appIcon = appIcon;
    this.menuOfflineNews = menuOfflineNews;
    this.menuBrowser = menuBrowser;
    this.menuDayNight = menuDayNight;
    this.layoutRead = layoutRead;
    this.layoutFollow = layoutFollow;
    this.layoutFavor = layoutFavor;
    this.followNum = followNum;
    this.favorNum = favorNum;
    this.ivVipDot = ivVipDot;
    this.vipStatus = vipStatus;
    this.vipLottie = vipLottie;
  }

  /**
   * Returns the ConstraintLayout that bind cast from its argument, and the same instance on every
   * call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root's layout_* attributes have no container to build
   * layout params from and are dropped until the view is added somewhere.
   */
  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false in the inflater call, so parent only supplies layout params for
   * the root, and the binding's root is the inflated view rather than the parent. Attachment
   * happens separately through addView, which means attachToParent true requires a non-null
   * parent.
   */
  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches the children of rootView and their descendants, not rootView
   * itself, and returns null when rootView is not a ViewGroup, so a leaf view fails on the first
   * lookup. rootView must itself be a ConstraintLayout, or the cast before the constructor throws
   * ClassCastException after every lookup has passed.
   */
  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that its last value survives the break and names the
    // missing view in the error.
    int id;
    // Each break leaves the block and skips the constructor. The block cannot end normally,
    // because its last statement is a return.
    missingId: {
      id = R.id.menu_location;
      // The lookup is generic, so a view that has the right ID but a different class fails here
      // with ClassCastException instead of being reported as missing.
      MenuItemView menuLocation = ViewBindings.findChildViewById(rootView, id);
      if (menuLocation == null) {
        break missingId;
      }

      id = R.id.menu_clear_cache;
      MenuItemView menuClearCache = ViewBindings.findChildViewById(rootView, id);
      if (menuClearCache == null) {
        break missingId;
      }

      id = R.id.tv_notice_count;
      AppCompatTextView tvNoticeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeCount == null) {
        break missingId;
      }

      id = R.id.menu_preference;
      MenuItemView menuPreference = ViewBindings.findChildViewById(rootView, id);
      if (menuPreference == null) {
        break missingId;
      }

      id = R.id.menu_permission;
      MenuItemView menuPermission = ViewBindings.findChildViewById(rootView, id);
      if (menuPermission == null) {
        break missingId;
      }

      id = R.id.third_type;
      ShapeableImageView thirdType = ViewBindings.findChildViewById(rootView, id);
      if (thirdType == null) {
        break missingId;
      }

      id = R.id.menu_logout;
      MenuItemView menuLogout = ViewBindings.findChildViewById(rootView, id);
      if (menuLogout == null) {
        break missingId;
      }

      id = R.id.menu_contact;
      MenuItemView menuContact = ViewBindings.findChildViewById(rootView, id);
      if (menuContact == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The clear-cache row, under the name ResultObserver writes the new size to.
      id = R.id.menu_clear_cache;
      MenuItemView clearCacheItem = ViewBindings.findChildViewById(rootView, id);
      // Cannot fail once menuClearCache was found, since the same ID is searched again from the
      // same root.
      if (clearCacheItem == null) {
        break missingId;
      }

      id = R.id.count_text;
      AppCompatTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.btn_notice;
      View btnNotice = ViewBindings.findChildViewById(rootView, id);
      if (btnNotice == null) {
        break missingId;
      }

      id = R.id.menu_vip;
      MenuItemView menuVip = ViewBindings.findChildViewById(rootView, id);
      if (menuVip == null) {
        break missingId;
      }

      id = R.id.menu_find;
      MenuItemView menuFind = ViewBindings.findChildViewById(rootView, id);
      if (menuFind == null) {
        break missingId;
      }

      id = R.id.menu_my_content;
      MenuItemView menuMyContent = ViewBindings.findChildViewById(rootView, id);
      if (menuMyContent == null) {
        break missingId;
      }

      id = R.id.menu_about;
      MenuItemView menuAbout = ViewBindings.findChildViewById(rootView, id);
      if (menuAbout == null) {
        break missingId;
      }

      id = R.id.menu_update;
      MenuItemView menuUpdate = ViewBindings.findChildViewById(rootView, id);
      if (menuUpdate == null) {
        break missingId;
      }

      id = R.id.login_label;
      AppCompatTextView loginLabel = ViewBindings.findChildViewById(rootView, id);
      if (loginLabel == null) {
        break missingId;
      }

      id = R.id.app_icon;
      ShapeableImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.menu_offline_news;
      MenuItemView menuOfflineNews = ViewBindings.findChildViewById(rootView, id);
      if (menuOfflineNews == null) {
        break missingId;
      }

      id = R.id.menu_browser;
      MenuItemView menuBrowser = ViewBindings.findChildViewById(rootView, id);
      if (menuBrowser == null) {
        break missingId;
      }

      id = R.id.menu_day_night;
      MenuItemView menuDayNight = ViewBindings.findChildViewById(rootView, id);
      if (menuDayNight == null) {
        break missingId;
      }

      id = R.id.layout_read;
      View layoutRead = ViewBindings.findChildViewById(rootView, id);
      if (layoutRead == null) {
        break missingId;
      }

      id = R.id.layout_follow;
      View layoutFollow = ViewBindings.findChildViewById(rootView, id);
      if (layoutFollow == null) {
        break missingId;
      }

      id = R.id.layout_favor;
      View layoutFavor = ViewBindings.findChildViewById(rootView, id);
      if (layoutFavor == null) {
        break missingId;
      }

      id = R.id.follow_num;
      AppCompatTextView followNum = ViewBindings.findChildViewById(rootView, id);
      if (followNum == null) {
        break missingId;
      }

      id = R.id.favor_num;
      AppCompatTextView favorNum = ViewBindings.findChildViewById(rootView, id);
      if (favorNum == null) {
        break missingId;
      }

      id = R.id.iv_vip_dot;
      View ivVipDot = ViewBindings.findChildViewById(rootView, id);
      if (ivVipDot == null) {
        break missingId;
      }

      id = R.id.vip_status;
      AppCompatTextView vipStatus = ViewBindings.findChildViewById(rootView, id);
      if (vipStatus == null) {
        break missingId;
      }

      id = R.id.vip_lottie;
      LottieAnimationView vipLottie = ViewBindings.findChildViewById(rootView, id);
      if (vipLottie == null) {
        break missingId;
      }

      // Runs only after all lookups succeeded. The arguments follow the constructor's parameter
      // order, which here matches the lookup order.
      return new ProfileBinding((ConstraintLayout) rootView, menuLocation, menuClearCache, tvNoticeCount, menuPreference, menuPermission, thirdType, menuLogout, menuContact, scrollView, clearCacheItem, countText, btnNotice, menuVip, menuFind, menuMyContent, menuAbout, menuUpdate, loginLabel, appIcon, menuOfflineNews, menuBrowser, menuDayNight, layoutRead, layoutFollow, layoutFavor, followNum, favorNum, ivVipDot, vipStatus, vipLottie);
    }
    // Turns the numeric ID into its package-qualified resource name. For example, a layout that
    // lacks only vip_lottie passes every earlier lookup and fails here with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so a mismatch between layout and binding shows up at bind time
    // rather than on first field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
