/*
 * Binds the activity_search layout. It exposes a header with input, back, search and clear
 * controls, a history list with its delete icon, a hot-news list, and a result pager with tabs.
 * bind finds each view by ID in field order and throws NullPointerException with the resource name
 * of the first one not found. Otherwise it casts the root to ConstraintLayout and calls the
 * private constructor. inflate only builds the tree and delegates to bind, so both entry points
 * apply the same checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.telrenia.android.localnews.en.R;

public final class SearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View clearButton;

  /**
   * Declared as AppCompatTextView, not an edit text; the editable field in this binding is etKey.
   */
  @NonNull
  public final AppCompatTextView searchInput;

  @NonNull
  public final FrameLayout headerLayout;

  @NonNull
  public final FrameLayout historyLayout;

  @NonNull
  public final View topNewsLl;

  @NonNull
  public final RecyclerView rvHotNews;

  @NonNull
  public final View searchButton;

  @NonNull
  public final RecyclerView rvHistory;

  /**
   * pagerResult and tblResult are bound as separate fields, and nothing here connects the tabs to
   * the pages.
   */
  @NonNull
  public final ViewPager2 pagerResult;

  @NonNull
  public final TabLayout tblResult;

  @NonNull
  public final AppCompatEditText etKey;

  @NonNull
  public final ShapeableImageView ivBack;

  @NonNull
  public final ShapeableImageView ivSearch;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final ShapeableImageView ivHistoryDel;

  /**
   * Private, so instances come only from bind. The argument order must match bind's call: several
   * neighbours share a type (two FrameLayouts, two RecyclerViews, three ShapeableImageViews, three
   * plain Views), so a swap would still compile.
   */
  private SearchBinding(@NonNull ConstraintLayout rootView, @NonNull View clearButton, @NonNull AppCompatTextView searchInput, @NonNull FrameLayout headerLayout, @NonNull FrameLayout historyLayout, @NonNull View topNewsLl, @NonNull RecyclerView rvHotNews, @NonNull View searchButton, @NonNull RecyclerView rvHistory, @NonNull ViewPager2 pagerResult, @NonNull TabLayout tblResult, @NonNull AppCompatEditText etKey, @NonNull ShapeableImageView ivBack, @NonNull ShapeableImageView ivSearch, @NonNull LinearLayout llBtn, @NonNull ShapeableImageView ivHistoryDel) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.searchInput = searchInput;
    this.headerLayout = headerLayout;
    this.historyLayout = historyLayout;
    this.topNewsLl = topNewsLl;
    this.rvHotNews = rvHotNews;
    this.searchButton = searchButton;
    this.rvHistory = rvHistory;
    this.pagerResult = pagerResult;
    this.tblResult = tblResult;
    this.etKey = etKey;
    this.ivBack = ivBack;
    this.ivSearch = ivSearch;
    this.llBtn = llBtn;
    this.ivHistoryDel = ivHistoryDel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, only provides layout params for the root. The root is attached by addView
   * only when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so the break path always reports the lookup
    // that just failed.
    missingId: {
      id = R.id.clear_button;
      View clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.search_input;
      AppCompatTextView searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.header_layout;
      FrameLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.history_layout;
      FrameLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.top_news_ll;
      View topNewsLl = ViewBindings.findChildViewById(rootView, id);
      if (topNewsLl == null) {
        break missingId;
      }

      id = R.id.rv_hot_news;
      // Only the widget's presence and class are checked here; no adapter or layout manager is
      // set.
      RecyclerView rvHotNews = ViewBindings.findChildViewById(rootView, id);
      if (rvHotNews == null) {
        break missingId;
      }

      id = R.id.search_button;
      View searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.pager_result;
      ViewPager2 pagerResult = ViewBindings.findChildViewById(rootView, id);
      if (pagerResult == null) {
        break missingId;
      }

      id = R.id.tbl_result;
      TabLayout tblResult = ViewBindings.findChildViewById(rootView, id);
      if (tblResult == null) {
        break missingId;
      }

      id = R.id.et_key;
      // A view under et_key that is not an AppCompatEditText throws ClassCastException here,
      // before the later lookups run.
      AppCompatEditText etKey = ViewBindings.findChildViewById(rootView, id);
      if (etKey == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ShapeableImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ShapeableImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.iv_history_del;
      ShapeableImageView ivHistoryDel = ViewBindings.findChildViewById(rootView, id);
      if (ivHistoryDel == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new SearchBinding((ConstraintLayout) rootView, clearButton, searchInput, headerLayout, historyLayout, topNewsLl, rvHotNews, searchButton, rvHistory, pagerResult, tblResult, etKey, ivBack, ivSearch, llBtn, ivHistoryDel);
    }
    // getResourceName yields the package-qualified name. For example, a missing iv_history_del is
    // reported with that entry after all fourteen earlier lookups passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
