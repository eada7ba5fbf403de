/*
 * Drives four screens' views from LiveData, chosen by the type given with the owner. Type 0 shows
 * or hides a notice list's loading dialog from a Boolean. Type 1 renders a favorites list, or
 * falls back to a no-network view or an empty state when the list is empty. Type 2 applies a
 * search result bundle to a search fragment's list and refresh spinner. Any other type opens a
 * share dialog for a News item, with the item and dismiss callbacks bound to the activity. Each
 * branch casts owner and value without a check, so type and owner must match.
 */
package app.home;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.FavorBinding;
import app.binding.SearchListBinding;
import app.dialog.ShareDialog;
import app.menu.NoNetworkView;
import app.mocklocation.MockLocationClickListener;
import app.search.SearchNewsFragment;
import app.share2.FinishActivityLambda;
import app.share2.ShareResultLambda;
import app.util.AppUtils;
import app.utils.NewsViewUtils;
import com.telrenia.android.localnews.model.News;
import com.telrenia.android.localnews.model.NewsLiveData;
import observers.BaseBindingDialog;
import com.telrenia.android.localnews.ui.home.NoticeListActivity;
import com.telrenia.android.localnews.ui.me.favor.FavorNewsActivity;
import com.telrenia.android.localnews.ui.share.ShareAppActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ViewStateObserver implements Observer {
    // Selects which owner callback this observer runs
    public final int type;
    /**
     * Receiver of the callback, whose class must be the one that type selects.
     */
    public final Object owner;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                NoticeListActivity noticeListActivity = (NoticeListActivity) this.owner;
                Boolean bool = (Boolean) obj;
                NoticeListActivity.Companion companion = NoticeListActivity.Companion;
                Intrinsics.checkNotNullParameter(noticeListActivity, "this$0");
                // A null Boolean fails Kotlin's check and throws, so the loading stream must post
                // only true or false.
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                // The dialog is shown only when isAdded() is false. dismiss() is called only when isAdded() is
                // true. A repeated value leaves the dialog alone.
                if (bool.booleanValue()) {
                    if (!noticeListActivity.getLoadingDialog().isAdded()) {
                        BaseBindingDialog loadingDialog = noticeListActivity.getLoadingDialog();
                        FragmentManager fragmentManager = noticeListActivity.getSupportFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
                        loadingDialog.showDialog(fragmentManager);
                        return;
                    }
                    return;
                } else if (noticeListActivity.getLoadingDialog().isAdded()) {
                    noticeListActivity.getLoadingDialog().dismiss();
                    return;
                } else {
                    return;
                }
            case 1:
                FavorNewsActivity favorNewsActivity = (FavorNewsActivity) this.owner;
                ArrayList arrayList = (ArrayList) obj;
                Intrinsics.checkNotNullParameter(favorNewsActivity, "this$0");
                ((FavorBinding) favorNewsActivity.getBinding()).swipeRefresh.setRefreshing(false);
                // Null and empty lists are handled alike. The network check then decides between
                // the no-network view and the plain empty state.
                if (arrayList == null || arrayList.isEmpty()) {
                    if (!AppUtils.isNetworkAvailable(favorNewsActivity)) {
                        // The no-network view is created and attached to the root layout only when
                        // none exists. Later offline updates reuse it instead of adding another.
                        if (favorNewsActivity.loadingView == null) {
                            NoNetworkView noNetworkView = new NoNetworkView(favorNewsActivity);
                            favorNewsActivity.loadingView = noNetworkView;
                            noNetworkView.attachTo(((FavorBinding) favorNewsActivity.getBinding()).rootLayout);
                        }
                        NoNetworkView noNetworkView2 = favorNewsActivity.loadingView;
                        if (noNetworkView2 != null) {
                            // A retry listener bound to the activity is set each time this offline
                            // path runs.
                            noNetworkView2.setRetryListener(new MockLocationClickListener(favorNewsActivity, 3));
                        }
                        // The empty view and the list are hidden (8 is View.GONE) and the
                        // no-network view is shown (0 is View.VISIBLE), leaving only that view of
                        // the three on screen.
                        View view = favorNewsActivity.emptyView;
                        if (view != null) {
                            view.setVisibility(8);
                        }
                        RecyclerView recyclerView = ((FavorBinding) favorNewsActivity.getBinding()).rlFavor;
                        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.rlFavor");
                        recyclerView.setVisibility(8);
                        NoNetworkView noNetworkView3 = favorNewsActivity.loadingView;
                        if (noNetworkView3 != null) {
                            noNetworkView3.setVisibility(0);
                            return;
                        }
                        return;
                    }
                    favorNewsActivity.showEmptyState(true);
                    return;
                }
                RecyclerView recyclerView2 = ((FavorBinding) favorNewsActivity.getBinding()).rlFavor;
                Intrinsics.checkNotNullExpressionValue(recyclerView2, "binding.rlFavor");
                // The animation style is applied on every non-empty update here, unlike the search
                // branch, which applies it only while createInternal is set.
                NewsViewUtils.setLayoutAnimationStyle(recyclerView2, 0);
                favorNewsActivity.showEmptyState(false);
                ListAdapter favorAdapter = favorNewsActivity.adapter;
                if (favorAdapter != null) {
                    favorAdapter.submitList(arrayList);
                    return;
                }
                return;
            case 2:
                SearchNewsFragment searchNewsFragment = (SearchNewsFragment) this.owner;
                NewsLiveData newsLiveData = (NewsLiveData) obj;
                int defaultIndex = SearchNewsFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(searchNewsFragment, "this$0");
                // Cleared before anything else, so the refresh counts as answered even when the
                // bundle is null.
                searchNewsFragment.pendingRefresh = false;
                SwipeRefreshLayout swipeRefreshLayout = null;
                if (newsLiveData != null) {
                    newsLiveData.getLoadKey();
                    // The no-network flag only toggles the empty view. The list below is still
                    // updated from the same bundle.
                    if (newsLiveData.getNoNetWork()) {
                        searchNewsFragment.showEmptyView(true);
                    } else {
                        searchNewsFragment.showEmptyView(false);
                    }
                    // With no results, a non-empty keyword brings back the search input view and
                    // leaves the list alone. An empty keyword clears the list by submitting a
                    // fresh empty ArrayList.
                    if (newsLiveData.getNews().isEmpty()) {
                        if (!TextUtils.isEmpty(searchNewsFragment.keyword)) {
                            searchNewsFragment.setSearchInputVisible(true);
                        } else {
                            ListAdapter searchAdapter = searchNewsFragment.adapter;
                            // A null adapter throws an uninitialized-property error naming
                            // mAdapter, so the adapter must be set before this observer receives
                            // data.
                            if (searchAdapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                                throw null;
                            }
                            searchAdapter.submitList(new ArrayList<>());
                        }
                    } else {
                        searchNewsFragment.setSearchInputVisible(false);
                        ListAdapter searchAdapter2 = searchNewsFragment.adapter;
                        if (searchAdapter2 != null) {
                            searchAdapter2.submitList(newsLiveData.getNews());
                            // The entry animation is applied only to the first non-empty result
                            // while createInternal is true. The flag is cleared right after, so
                            // later results skip that step.
                            if (searchNewsFragment.createInternal) {
                                SearchListBinding searchListBinding = (SearchListBinding) searchNewsFragment.getBinding();
                                if (searchListBinding != null) {
                                    RecyclerView recyclerView3 = searchListBinding.list;
                                    Intrinsics.checkNotNullExpressionValue(recyclerView3, "it.rvList");
                                    NewsViewUtils.setLayoutAnimationStyle(recyclerView3, 0);
                                }
                                searchNewsFragment.createInternal = false;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                            throw null;
                        }
                    }
                }
                // Reached for every update, including a null bundle, so the spinner is stopped
                // whenever a binding exists. A null binding just skips it.
                SearchListBinding searchListBinding2 = (SearchListBinding) searchNewsFragment.getBinding();
                if (searchListBinding2 != null) {
                    swipeRefreshLayout = searchListBinding2.swipeRefresh;
                }
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                return;
            default:
                ShareAppActivity shareAppActivity = (ShareAppActivity) this.owner;
                News news = (News) obj;
                ShareAppActivity.Companion companion2 = ShareAppActivity.Companion;
                Intrinsics.checkNotNullParameter(shareAppActivity, "this$0");
                ShareDialog shareDialog = new ShareDialog();
                // A null News fails Kotlin's check and throws before the dialog is configured or
                // shown.
                Intrinsics.checkNotNullExpressionValue(news, "news");
                shareDialog.setNews(news);
                shareDialog.setOnItemSelected(new ShareResultLambda(shareAppActivity));
                shareDialog.setOnDismissListener(new FinishActivityLambda(shareAppActivity));
                FragmentManager shareFragmentManager = shareAppActivity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(shareFragmentManager, "supportFragmentManager");
                // The ShareDialog class's toString text is used as the fragment tag.
                shareDialog.show(shareFragmentManager, ShareDialog.class.toString());
                return;
        }
    }

    /**
     * A type of 0, 1 or 2 selects the named branches. Any other value reaches the share branch.
     */
    public ViewStateObserver(Object obj, int type) {
        this.type = type;
        this.owner = obj;
    }
}
