/*
 * Routes LiveData emissions to one of several screen handlers, chosen by the integer passed at
 * construction, and casts the stored target to that screen's type. Each handler reads the emitted
 * value and then updates the screen's views, adapters or flags. The two feed handlers pick the
 * visible view from three inputs: whether the result came back without network, whether the
 * adapter already shows rows, and whether new news arrived. Other handlers drive the home hot-word
 * popup, a profile counter, the search screen's top news, city saving and a media follow toggle.
 */
package observers;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import kotlin.collections.CollectionsKt;

import com.telrenia.android.localnews.core.eventbus.RefreshEndEvent;
import com.telrenia.android.localnews.model.News;
import com.telrenia.android.localnews.model.NewsLiveData;
import com.telrenia.android.localnews.model.NewsMedia;
import com.telrenia.android.localnews.model.NewsModel;
import com.telrenia.android.localnews.model.TopNewsModel;
import com.telrenia.android.localnews.network.rsp.NewsCategory;
import com.telrenia.android.localnews.ui.MainActivity;
import com.telrenia.android.localnews.ui.news.search.SearchActivity;
import com.telrenia.android.localnews.ui.settings.CitySearchActivity;
import com.tencent.mmkv.MMKV;

import app.binding.ContentSwitchBinding;
import app.binding.FragmentFollowNewsBinding;
import app.binding.FragmentPreferenceNewsBinding;
import app.binding.ProfileBinding;
import app.binding.SearchBinding;

import app.ui.category.DiscoveryFragment;

import eventbus.EventBus;
import eventbus.EventBusHolder;

import app.feed2.ClickRouter;
import app.feed2.FollowFragment;

import app.news.paragraph.UserSessionUtils;

import app.home.MeFragment;
import app.home.NewsViewModel;
import app.home.RecommendMediaLoader;

import app.location.CitySearchSaveCoroutineKt;

import app.news.detail.RecommendNewsPop;

import app.home.news.PreferenceFragment;

import kotlin.Pair;

import app.utils.NewsViewUtils;

import app.menu.CommonEmptyView;
import app.menu.NoNetworkView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineStart;
/**
 * Single observer type that serves several screens, so one class can be registered on many
 * LiveData sources with a different branch each time.
 */
public final class LiveDataObserver implements androidx.lifecycle.Observer {
    /**
     * Selects the switch branch in onChanged; 0 to 5 have their own cases and any other value
     * falls to the default, which treats the target as a DiscoveryFragment.
     */
    public final int type;
    /**
     * The screen the emission is applied to; each branch casts it to the type it expects, so a
     * target that does not match the type value fails with ClassCastException.
     */
    public final Object target;

    /**
     * Pairs a screen with its branch number; nothing is validated here, so a mismatch only
     * surfaces on the first emission.
     */
    public LiveDataObserver(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    /**
     * Each branch casts obj to the payload type its LiveData carries (Pair, Integer, NewsLiveData,
     * List, ArrayList or Boolean) and returns when done.
     */
    @Override
    public final void onChanged(Object obj) {
        int observerType = this.type;
        // Starts false so that if the MMKV read below throws, the popup path still runs as if the
        // dialog had never been shown.
        boolean dialogShown = false;
        // Shared by case 3, which assigns the preference list only in some paths and checks it for
        // null before changing its visibility.
        ViewGroup group = null;
        switch (observerType) {
            case 0: {
                MainActivity activity = (MainActivity) this.target;
                Pair result = (Pair) obj;
                MainActivity.IntentHelper intentHelper = MainActivity.intentHelper;
                // Kotlin's null check; it throws immediately if the target is null, before any
                // view work starts, and every branch begins with the same check.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A null Pair is ignored entirely, so nothing changes on screen and no new
                // recommendation is requested.
                if (result != null) {
                    try {
                        // Reads a persisted boolean from the default MMKV store, defaulting to
                        // false when the key has never been written; a failure is only printed.
                        dialogShown = MMKV.defaultMMKV().decodeBool("list_show_hot_word_dialog", false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Once the stored flag is true, the whole popup and re-request path is skipped
                    // for every later emission.
                    if (!dialogShown) {
                        // The Pair carries the news to show first and a Boolean flag second;
                        // either part may be null and each is checked on its own.
                        News news = (News) result.getFirst();
                        Boolean refreshed = (Boolean) result.getSecond();
                        if (news != null) {
                            // The popup may not exist yet, so the news is passed on only when the
                            // activity returns one, labelled with the "Home" source and a callback
                            // bound to this activity.
                            RecommendNewsPop hotWordView = activity.getHotWordPop();
                            if (hotWordView != null) {
                                hotWordView.setNews(news, "Home", new HotWordCallback(activity));
                            }
                        }
                        // Only an explicit false (no cover) asks the view model for another
                        // news; a null flag does not.
                        if (refreshed != null && !refreshed) {
                            activity.getViewModel().getNonDeepLinkHotWordRecommendNews();
                        }
                        if (activity.getHotWordPop() != null) {
                            Objects.toString(news);
                            if (news != null && refreshed != null) {
                                refreshed.booleanValue();
                            }
                        }
                    }
                }
                return;
            }
            case 1: {
                // Shows an integer count on the profile screen's counter text.
                MeFragment fragment = (MeFragment) this.target;
                Integer count = (Integer) obj;
                int defaultIndex = MeFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The binding is null while the fragment has no view, in which case the emission
                // is dropped rather than buffered.
                ProfileBinding binding = (ProfileBinding) fragment.getBinding();
                if (binding != null) {
                    // A null count is shown as "0" rather than as an empty string, e.g. null gives
                    // "0" and 12 gives "12".
                    binding.countText.setText(count != null ? String.valueOf(count) : "0");
                }
                return;
            }
            case 2: {
                // Applies a follow-feed result, a Pair of NewsLiveData and the followed media
                // item, to the follow screen, then always ends the refresh.
                FollowFragment fragment = (FollowFragment) this.target;
                Pair pair = (Pair) obj;
                int tabIndex = FollowFragment.TAB_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Both halves must be non-null for any list or placeholder work; otherwise only
                // the refresh-end steps at the bottom of this case run.
                Object first = pair.getFirst();
                if (first != null) {
                    Object second = pair.getSecond();
                    if (second != null) {
                        NewsLiveData data = (NewsLiveData) first;
                        // Stores the followed media item on the fragment before any view decision,
                        // so later handlers see the media this result belongs to.
                        fragment.setFollowMediaItem((NewsModel.FollowMediaItem) second);
                        // Saves the load key as the next page to fetch; this happens even when the
                        // response reports no network.
                        fragment.page = data.getLoadKey();
                        // No-network path: with nothing shown, the placeholder takes over; with
                        // rows already shown, they stay and only the last row is updated.
                        if (data.getNoNetWork()) {
                            ListAdapter adapter = fragment.adapter;
                            // The adapter behaves like a late-initialised Kotlin property: reading
                            // it before assignment throws instead of returning null, and the same
                            // guard repeats at each later read.
                            if (adapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                throw null;
                            }
                            List currentList = adapter.getCurrentList();
                            Intrinsics.checkNotNullExpressionValue(currentList, "adapter.currentList");
                            // Empty adapter means the user sees nothing yet, so the decision
                            // depends only on whether this response carried news.
                            if (currentList.isEmpty()) {
                                if (data.getNews().isEmpty()) {
                                    // Creates the no-network view once, stores it as the
                                    // placeholder and attaches it to the binding root; later calls
                                    // reuse the stored view.
                                    if (fragment.getPlaceholder() == null) {
                                        NoNetworkView created = new NoNetworkView(fragment.requireContext()); fragment.setPlaceholder(created);
                                        FragmentFollowNewsBinding binding = (FragmentFollowNewsBinding) fragment.getBinding();
                                        created.attachTo(binding != null ? binding.getRoot() : null);
                                    }
                                    NoNetworkView noNetworkView = (NoNetworkView) fragment.getPlaceholder();
                                    if (noNetworkView != null) {
                                        // The retry listener is set again on each emission,
                                        // replacing the previous one with a router built from the
                                        // fragment and code 0.
                                        noNetworkView.setRetryListener(new ClickRouter(fragment, 0));
                                    }
                                    FragmentFollowNewsBinding binding = (FragmentFollowNewsBinding) fragment.getBinding();
                                    // Hides the list and the empty-state image (8 is View.GONE)
                                    // and then shows the placeholder (0 is View.VISIBLE), so
                                    // exactly one of them is visible.
                                    View list = binding != null ? binding.list : null;
                                    if (list != null) {
                                        list.setVisibility(8);
                                    }
                                    ContentSwitchBinding emptyBinding = fragment.noContentView;
                                    View emptyLayout = emptyBinding != null ? (ConstraintLayout) emptyBinding.image : null;
                                    if (emptyLayout != null) {
                                        emptyLayout.setVisibility(8);
                                    }
                                    View noNetwork = fragment.getPlaceholder();
                                    if (noNetwork != null) {
                                        noNetwork.setVisibility(0);
                                    }
                                } else {
                                    // Offline but with cached news: the news is rendered through
                                    // showContent instead of showing the placeholder.
                                    fragment.showContent(data.getNews());
                                }
                            } else {
                                // Rows are already shown, so the no-network placeholder and empty
                                // image are hidden and the list stays visible.
                                View noNetworkView = fragment.getPlaceholder();
                                if (noNetworkView != null) {
                                    noNetworkView.setVisibility(8);
                                }
                                FragmentFollowNewsBinding binding = (FragmentFollowNewsBinding) fragment.getBinding();
                                View list = binding != null ? binding.list : null;
                                if (list != null) {
                                    list.setVisibility(0);
                                }
                                ContentSwitchBinding emptyBinding = fragment.noContentView;
                                View emptyLayout = emptyBinding != null ? (ConstraintLayout) emptyBinding.image : null;
                                if (emptyLayout != null) {
                                    emptyLayout.setVisibility(8);
                                }
                                // When no new news arrived, only the last row is rebound, with a
                                // payload naming the no-network case, so existing rows are not
                                // redrawn.
                                if (data.getNews().isEmpty()) {
                                    ListAdapter currentAdapter = fragment.adapter;
                                    if (currentAdapter == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                        throw null;
                                    }
                                    int size = currentAdapter.getCurrentList().size();
                                    // Needs at least two rows; with size 5 the call targets
                                    // position 4, while with a single row nothing is notified.
                                    if (size > 1) {
                                        RecyclerView.Adapter notifier = fragment.adapter;
                                        if (notifier == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                            throw null;
                                        }
                                        notifier.notifyItemChanged(size - 1, "follow_expand_no_network");
                                    }
                                }
                            }
                        } else {
                            // Network available path; the same empty-list test decides between
                            // empty state, first content, last-row update and showing more news.
                            ListAdapter adapter = fragment.adapter;
                            if (adapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                throw null;
                            }
                            List currentList = adapter.getCurrentList();
                            Intrinsics.checkNotNullExpressionValue(currentList, "adapter.currentList");
                            if (currentList.isEmpty()) {
                                // Nothing shown and nothing received: the placeholder is hidden
                                // and the empty state is brought up instead of the list.
                                if (data.getNews().isEmpty()) {
                                    View noNetworkView = fragment.getPlaceholder();
                                    if (noNetworkView != null) {
                                        noNetworkView.setVisibility(8);
                                    }
                                    FragmentFollowNewsBinding binding = (FragmentFollowNewsBinding) fragment.getBinding();
                                    if (binding != null) {
                                        // The first time, the empty content is only inflated; once
                                        // noContentView exists, later calls make it visible, show
                                        // the refresh spinner and load recommended media.
                                        if (fragment.noContentView == null) {
                                            binding.emptyContent.inflate();
                                        } else {
                                            View emptyContent = binding.emptyContent;
                                            Intrinsics.checkNotNullExpressionValue(emptyContent, "it.emptyContent");
                                            emptyContent.setVisibility(0);
                                            FragmentFollowNewsBinding refreshBinding = (FragmentFollowNewsBinding) fragment.getBinding();
                                            if (refreshBinding != null) {
                                                refreshBinding.swipeRefresh.setRefreshing(true);
                                            }
                                            if (fragment.noContentView != null) {
                                                NewsViewModel viewModel = fragment.getViewModel();
                                                // Runs RecommendMediaLoader in the view model's
                                                // scope on the IO dispatcher, so the load is
                                                // cancelled with the view model rather than with the
                                                // fragment view.
                                                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                                                        new RecommendMediaLoader(viewModel, null));
                                            }
                                        }
                                    }
                                    // The list is hidden in the empty case whether the empty
                                    // content was just inflated or reused.
                                    FragmentFollowNewsBinding listBinding = (FragmentFollowNewsBinding) fragment.getBinding();
                                    if (listBinding != null) {
                                        View list = listBinding.list;
                                        Intrinsics.checkNotNullExpressionValue(list, "viewBinding.list");
                                        list.setVisibility(8);
                                    }
                                } else {
                                    // First content arriving with network: shown through
                                    // showContent just as in the offline case.
                                    fragment.showContent(data.getNews());
                                }
                            } else if (data.getNews().isEmpty()) {
                                ListAdapter currentAdapter = fragment.adapter;
                                if (currentAdapter == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                    throw null;
                                }
                                int size = currentAdapter.getCurrentList().size();
                                // Same last-row rule as the no-network path but with the
                                // "follow_expand_empty" payload; e.g. 3 rows rebinds position 2
                                // only.
                                if (size > 1) {
                                    RecyclerView.Adapter notifier = fragment.adapter;
                                    if (notifier == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                        throw null;
                                    }
                                    notifier.notifyItemChanged(size - 1, "follow_expand_empty");
                                }
                            } else {
                                // New news with rows already shown: placeholder and empty image
                                // are hidden and the list made visible before showNews.
                                View noNetworkView = fragment.getPlaceholder();
                                if (noNetworkView != null) {
                                    noNetworkView.setVisibility(8);
                                }
                                FragmentFollowNewsBinding binding = (FragmentFollowNewsBinding) fragment.getBinding();
                                View list = binding != null ? binding.list : null;
                                if (list != null) {
                                    list.setVisibility(0);
                                }
                                ContentSwitchBinding emptyBinding = fragment.noContentView;
                                View emptyLayout = emptyBinding != null ? (ConstraintLayout) emptyBinding.image : null;
                                if (emptyLayout != null) {
                                    emptyLayout.setVisibility(8);
                                }
                                // Only this branch passes new items to showNews; the filled-list
                                // branches above change visibility and the last row only.
                                fragment.showNews(data.getNews());
                            }
                        }
                        // Clears the follow LiveData once a complete Pair has been handled; this
                        // runs for every network outcome above.
                        fragment.getViewModel().getFollowNewsLiveData().setValue(null);
                    }
                }
                // Reached for every emission in this case, including ones with a missing Pair
                // half, so the refresh always ends.
                RefreshEndEvent refreshEndEvent = new RefreshEndEvent();
                // The event is posted under its class name through the shared bus holder; if the
                // holder has no bus, the post is skipped.
                EventBus eventBus = (EventBus) EventBusHolder.instance.get();
                if (eventBus != null) {
                    eventBus.post(RefreshEndEvent.class.getName(), refreshEndEvent);
                }
                FragmentFollowNewsBinding binding = (FragmentFollowNewsBinding) fragment.getBinding();
                if (binding != null) {
                    // Stops the pull-to-refresh spinner, which the empty-content path above may
                    // have just started.
                    binding.swipeRefresh.setRefreshing(false);
                }
                // Clearing the loading flag last lets the fragment start another page load once
                // this result is applied.
                fragment.isLoading = false;
                return;
            }
            case 3: {
                // Applies a NewsLiveData page to the preference feed, following the same decision
                // order as the follow feed but with its own views.
                PreferenceFragment fragment = (PreferenceFragment) this.target;
                NewsLiveData data = (NewsLiveData) obj;
                int noValue = PreferenceFragment.NO_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                NewsCategory newsCategory = fragment.newsCategory;
                if (newsCategory != null) {
                    newsCategory.getName();
                }
                // A null page skips all list work and falls through to the spinner and loading
                // reset at the end.
                if (data != null) {
                    // Records the load key as the next page index before the adapter check, so it
                    // is kept even when the adapter is missing.
                    fragment.pageIndex = data.getLoadKey();
                    ListAdapter adapter = fragment.adapter;
                    // Without an adapter nothing can be compared or submitted, so only the final
                    // refresh reset runs.
                    if (adapter != null) {
                        if (data.getNoNetWork()) {
                            List currentList = adapter.getCurrentList();
                            Intrinsics.checkNotNullExpressionValue(currentList, "adapter.currentList");
                            if (currentList.isEmpty()) {
                                if (data.getNews().isEmpty()) {
                                    // The no-network view is created and attached on first use;
                                    // the list is hidden only in that first call, since group is
                                    // set only inside this block.
                                    if (fragment.loadingView == null) {
                                        NoNetworkView created = fragment.loadingView = new NoNetworkView(fragment.requireContext());
                                        FragmentPreferenceNewsBinding binding = (FragmentPreferenceNewsBinding) fragment.getBinding();
                                        created.attachTo(binding != null ? binding.getRoot() : null);
                                        FragmentPreferenceNewsBinding listBinding = (FragmentPreferenceNewsBinding) fragment.getBinding();
                                        if (listBinding != null) {
                                            group = listBinding.list;
                                        }
                                        if (group != null) {
                                            group.setVisibility(8);
                                        }
                                    }
                                    NoNetworkView loadingView = fragment.loadingView;
                                    if (loadingView != null) {
                                        // A retry listener built from the fragment and code 1
                                        // replaces any earlier one on each call.
                                        loadingView.setRetryListener(new ClickRouter(fragment, 1));
                                    }
                                    View emptyView = fragment.emptyView;
                                    if (emptyView != null) {
                                        emptyView.setVisibility(8);
                                    }
                                    // The empty view is hidden and the no-network view made
                                    // visible, so they never show together.
                                    View noNetwork = fragment.loadingView;
                                    if (noNetwork != null) {
                                        noNetwork.setVisibility(0);
                                    }
                                } else {
                                    // Offline with cached news: the news goes to showNews and the
                                    // no-network view is left as it was.
                                    fragment.showNews(data.getNews());
                                }
                                // sendRefreshEnd runs only on the empty-adapter paths; the paths
                                // that keep existing rows do not call it here.
                                fragment.sendRefreshEnd();
                            } else {
                                // Rows already shown while offline: the no-network and empty views
                                // are hidden and the list made visible.
                                View loadingView = fragment.loadingView;
                                if (loadingView != null) {
                                    loadingView.setVisibility(8);
                                }
                                FragmentPreferenceNewsBinding binding = (FragmentPreferenceNewsBinding) fragment.getBinding();
                                if (binding != null) {
                                    group = binding.list;
                                }
                                if (group != null) {
                                    group.setVisibility(0);
                                }
                                View emptyView = fragment.emptyView;
                                if (emptyView != null) {
                                    emptyView.setVisibility(8);
                                }
                                if (data.getNews().isEmpty()) {
                                    ListAdapter currentAdapter = fragment.adapter;
                                    List items;
                                    int size;
                                    // A missing adapter or list counts as size 0, so no row is
                                    // notified in that case.
                                    if (currentAdapter != null && (items = currentAdapter.getCurrentList()) != null) {
                                        size = items.size();
                                    } else {
                                        size = 0;
                                    }
                                    // Rebinds only the last row, with an empty string payload,
                                    // when at least two rows exist; e.g. 4 rows targets position
                                    // 3.
                                    if (size > 1) {
                                        RecyclerView.Adapter notifier = fragment.adapter;
                                        if (notifier != null) {
                                            notifier.notifyItemChanged(size - 1, "");
                                        }
                                    }
                                }
                            }
                        } else {
                            List currentList = adapter.getCurrentList();
                            Intrinsics.checkNotNullExpressionValue(currentList, "adapter.currentList");
                            if (currentList.isEmpty()) {
                                // Nothing shown and nothing received with network: the no-network
                                // view is hidden and the empty view used instead.
                                if (data.getNews().isEmpty()) {
                                    View loadingView = fragment.loadingView;
                                    if (loadingView != null) {
                                        loadingView.setVisibility(8);
                                    }
                                    View emptyView = fragment.emptyView;
                                    if (emptyView != null) {
                                        emptyView.setVisibility(0);
                                    } else {
                                        // Creates a CommonEmptyView on first use, stores it as
                                        // emptyView and attaches it to the root; later calls only
                                        // toggle its visibility.
                                        CommonEmptyView commonEmptyView = (CommonEmptyView) (fragment.emptyView = new CommonEmptyView(fragment.requireContext()));
                                        FragmentPreferenceNewsBinding binding = (FragmentPreferenceNewsBinding) fragment.getBinding();
                                        commonEmptyView.attachTo(binding != null ? binding.getRoot() : null);
                                    }
                                    // The list is hidden whether the empty view was just made or
                                    // already existed.
                                    FragmentPreferenceNewsBinding binding = (FragmentPreferenceNewsBinding) fragment.getBinding();
                                    if (binding != null) {
                                        View list = binding.list;
                                        Intrinsics.checkNotNullExpressionValue(list, "viewBinding.list");
                                        list.setVisibility(8);
                                    }
                                } else {
                                    fragment.showNews(data.getNews());
                                }
                                fragment.sendRefreshEnd();
                            } else if (data.getNews().isEmpty()) {
                                ListAdapter currentAdapter = fragment.adapter;
                                List items;
                                int size;
                                if (currentAdapter != null && (items = currentAdapter.getCurrentList()) != null) {
                                    size = items.size();
                                } else {
                                    size = 0;
                                }
                                if (size > 1) {
                                    RecyclerView.Adapter notifier = fragment.adapter;
                                    if (notifier != null) {
                                        notifier.notifyItemChanged(size - 1, "");
                                    }
                                }
                            } else {
                                // New news with rows already shown: the list is rebuilt from this
                                // page, last-item flags are moved, and the result is submitted.
                                View loadingView = fragment.loadingView;
                                if (loadingView != null) {
                                    loadingView.setVisibility(8);
                                }
                                FragmentPreferenceNewsBinding binding = (FragmentPreferenceNewsBinding) fragment.getBinding();
                                View list = binding != null ? binding.list : null;
                                if (list != null) {
                                    list.setVisibility(0);
                                }
                                View emptyView = fragment.emptyView;
                                if (emptyView != null) {
                                    emptyView.setVisibility(8);
                                }
                                // Starts from an empty list, so the insert position passed below
                                // is 0; whatever insertAdItems adds becomes the adapter's whole
                                // list.
                                List mutableList = CollectionsKt.toMutableList(new ArrayList());
                                List<NewsModel> news = data.getNews();
                                fragment.insertAdItems(mutableList, news, mutableList.size());
                                // Stays -1 when no item carried the last flag, which keeps the
                                // partial update below from firing.
                                int lastIndex = -1;
                                int index = 0;
                                // Clears the last flag on every preference item that has it and
                                // remembers the index of the final one cleared; e.g. flags at 2
                                // and 5 leave lastIndex 5.
                                for (Object next : mutableList) {
                                    int nextIndex = index + 1;
                                    // The index can only go negative after int overflow, where
                                    // Kotlin's helper throws.
                                    if (index < 0) {
                                        UserSessionUtils.throwIndexOverflow();
                                        throw null;
                                    }
                                    NewsModel newsModel = (NewsModel) next;
                                    if (newsModel instanceof NewsModel.PreferenceNewsItem) {
                                        NewsModel.PreferenceNewsItem preferenceItem = (NewsModel.PreferenceNewsItem) newsModel;
                                        if (preferenceItem.getNews().isLast()) {
                                            preferenceItem.getNews().setLast(false);
                                            lastIndex = index;
                                        }
                                    }
                                    index = nextIndex;
                                }
                                // Marks the second-to-last entry as last when it is a preference
                                // item; with 6 entries that is index 4, and with 1 entry nothing
                                // is marked.
                                int size = mutableList.size();
                                if (size > 1) {
                                    NewsModel newsModel = (NewsModel) mutableList.get(size - 2);
                                    if (newsModel instanceof NewsModel.PreferenceNewsItem) {
                                        ((NewsModel.PreferenceNewsItem) newsModel).getNews().setLast(true);
                                    }
                                }
                                ListAdapter submitAdapter = fragment.adapter;
                                if (submitAdapter != null) {
                                    // submitList diffs the new list against the shown one, and
                                    // ListAdapter updates getCurrentList only when that diff is
                                    // applied.
                                    submitAdapter.submitList(mutableList);
                                }
                                // Counts the adapter's current list, or 0 when the adapter or list
                                // is missing, as the size check for the partial update.
                                ListAdapter currentAdapter = fragment.adapter;
                                List items;
                                int itemCount;
                                if (currentAdapter != null && (items = currentAdapter.getCurrentList()) != null) {
                                    itemCount = items.size();
                                } else {
                                    itemCount = 0;
                                }
                                // Rebinds the old last position with the "partUpdate" payload only
                                // when more than one row is counted and a flag was found past
                                // index 0; e.g. lastIndex 5 rebinds row 5.
                                if (!data.getNoNetWork() && itemCount > 1 && lastIndex > 0) {
                                    RecyclerView.Adapter notifier = fragment.adapter;
                                    if (notifier != null) {
                                        notifier.notifyItemChanged(lastIndex, "partUpdate");
                                    }
                                }
                            }
                        }
                    }
                }
                // Runs for every emission in this case, including null data or a missing adapter,
                // so the spinner and loading flag always reset.
                FragmentPreferenceNewsBinding binding = (FragmentPreferenceNewsBinding) fragment.getBinding();
                if (binding != null) {
                    binding.swipeRefresh.setRefreshing(false);
                }
                fragment.isLoading = false;
                return;
            }
            case 4: {
                // Fills the search screen's top-news strip with up to three unread items chosen at
                // random.
                SearchActivity activity = (SearchActivity) this.target;
                List newsList = (List) obj;
                SearchActivity.Companion companion = SearchActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A null or empty list hides the strip and marks the screen as not needing a
                // refresh.
                if (newsList == null || newsList.isEmpty()) {
                    activity.setNeedRefresh(false);
                    View topNewsLayout = ((SearchBinding) activity.getBinding()).topNewsLl;
                    Intrinsics.checkNotNullExpressionValue(topNewsLayout, "binding.topNewsLl");
                    topNewsLayout.setVisibility(8);
                } else {
                    // Set before filtering; it is set back to false only when no top items are
                    // built.
                    activity.setNeedRefresh(true);
                    ArrayList unreadNews = new ArrayList();
                    Intrinsics.checkNotNullExpressionValue(newsList, "it");
                    Iterator it = newsList.iterator();
                    while (it.hasNext()) {
                        Object next = it.next();
                        // Keeps only items whose read status is 0; every other value counts as
                        // read.
                        if (((News) next).isRead() == 0) {
                            unreadNews.add(next);
                        }
                    }
                    // All items already read: the strip is hidden, but needRefresh stays true.
                    if (unreadNews.isEmpty()) {
                        View topNewsLayout = ((SearchBinding) activity.getBinding()).topNewsLl;
                        Intrinsics.checkNotNullExpressionValue(topNewsLayout, "binding.topNewsLl");
                        topNewsLayout.setVisibility(8);
                    } else {
                        View topNewsLayout = ((SearchBinding) activity.getBinding()).topNewsLl;
                        Intrinsics.checkNotNullExpressionValue(topNewsLayout, "binding.topNewsLl");
                        topNewsLayout.setVisibility(0);
                        // Shuffling before the cut gives a random choice on each emission rather
                        // than the first three in list order.
                        Collections.shuffle(unreadNews);
                        ArrayList topNews = new ArrayList();
                        int index = 0;
                        // Wraps only indices 0 to 2; e.g. 7 unread items give 3 entries, and 2
                        // unread items give 2.
                        for (Object next : unreadNews) {
                            int nextIndex = index + 1;
                            if (index >= 0) {
                                News news = (News) next;
                                if (index < 3) {
                                    topNews.add(new TopNewsModel.SearchTopNews(news));
                                }
                                index = nextIndex;
                            } else {
                                UserSessionUtils.throwIndexOverflow();
                                throw null;
                            }
                        }
                        if (topNews.isEmpty()) {
                            activity.setNeedRefresh(false);
                            View hiddenLayout = ((SearchBinding) activity.getBinding()).topNewsLl;
                            Intrinsics.checkNotNullExpressionValue(hiddenLayout, "binding.topNewsLl");
                            hiddenLayout.setVisibility(8);
                        } else {
                            // The hot-news adapter may be absent, in which case the strip is shown
                            // but its list is not replaced.
                            ListAdapter hotNewsAdapter = activity.getHotNewsAdapter();
                            if (hotNewsAdapter != null) {
                                hotNewsAdapter.submitList(topNews);
                            }
                        }
                        RecyclerView rvHotNews = ((SearchBinding) activity.getBinding()).rvHotNews;
                        Intrinsics.checkNotNullExpressionValue(rvHotNews, "binding.rvHotNews");
                        // Applies NewsViewUtils's layout animation with style argument 0 each time
                        // top news are shown.
                        NewsViewUtils.INSTANCE.setLayoutAnimationStyle(rvHotNews, 0);
                    }
                }
                return;
            }
            case 5: {
                // Hands the emitted city list to a save coroutine tied to the activity.
                CitySearchActivity activity = (CitySearchActivity) this.target;
                ArrayList cities = (ArrayList) obj;
                int fromNone = CitySearchActivity.FROM_NONE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Launched in the activity's lifecycle scope, so the save is cancelled when the
                // activity's lifecycle is destroyed; EmptyCoroutineContext adds nothing to the
                // scope's own context.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> CitySearchSaveCoroutineKt.CitySearchSaveCoroutine(activity, cities, continuation));
                return;
            }
            default: {
                // Flips the follow state of the currently selected media on the discovery screen.
                DiscoveryFragment fragment = (DiscoveryFragment) this.target;
                Boolean followed = (Boolean) obj;
                int defaultIndex = DiscoveryFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // With no selected media, the emission changes nothing.
                NewsMedia media = fragment.selectedMedia;
                if (media != null) {
                    // Only a follow value of exactly 1 becomes 0; any other value, such as 0 or 2,
                    // becomes 1.
                    if (media.getFollow() == 1) {
                        media.setFollow(0);
                    } else {
                        media.setFollow(1);
                    }
                }
                return;
            }
        }
    }
}
