/*
 * Applies LiveData results either to a NoticeListActivity or to a NewsFeedFragment. For the notice
 * case it shows a success or failure toast and, on success, starts a save coroutine. For the feed
 * it picks a screen state from two inputs: whether the load reported no network, and whether the
 * adapter already holds rows. Depending on those, it shows a retry or empty view, passes a first
 * page to showNewsList, or rebuilds and submits the whole list with ads and a fresh last-item
 * flag. Every feed emission, null included, ends by stopping the refresh spinner and clearing
 * isTrackingPaused.
 */
package app.home;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;

import com.telrenia.android.localnews.en.R;
import com.telrenia.android.localnews.model.NewsLiveData;
import com.telrenia.android.localnews.model.NewsModel;
import com.telrenia.android.localnews.ui.home.NoticeListActivity;

import kotlin.Pair;

import kotlinx.coroutines.BuildersKt;

import app.binding.ForYouNewsBinding;

import app.home.news.NewsFeedFragment;
import app.home.news.OpenLocationAction;

import app.mocklocation.MockLocationClickListener;

import app.news.paragraph.UserSessionUtils;

import app.utils.NewsViewUtils;

import app.menu.LocalEmptyView;
import app.menu.NoNetworkView;

import java.util.ArrayList;
import java.util.List;

/**
 * One observer type serves two sources, picked by kind: 0 takes a Pair save result for a
 * NoticeListActivity, and any other value takes NewsLiveData for a NewsFeedFragment. target must
 * match the kind or the cast throws ClassCastException.
 */
public final class NoticeFeedObserver implements Observer {
    public final int kind;
    public final Object target;

    public NoticeFeedObserver(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                NoticeListActivity noticeListActivity = (NoticeListActivity) this.target;
                Pair pair = (Pair) obj;
                // Unlike the Triple used by FollowOfflineObserver, this Pair carries the success
                // flag as its second element. The whole Pair is handed to NoticeSaveCoroutine.
                if (((Boolean) pair.getSecond()).booleanValue()) {
                    NewsViewUtils.showIconToast(R.string.App_Common_Action_Success);
                    BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(noticeListActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new NoticeSaveCoroutine(noticeListActivity, pair, null));
                    return;
                }
                NewsViewUtils.showIconToast(R.string.App_Common_Action_Fail);
                return;
            default:
                NewsFeedFragment newsFeedFragment = (NewsFeedFragment) this.target;
                NewsLiveData newsLiveData = (NewsLiveData) obj;
                if (newsLiveData != null) {
                    // channelId is updated from the load key on every non-null emission, before
                    // any branch is chosen.
                    newsFeedFragment.channelId = newsLiveData.getLoadKey();
                    if (newsLiveData.getNoNetWork()) {
                        // With no network and nothing on screen yet, a non-empty result is still
                        // shown. Only an empty result switches to the retry view.
                        if (newsFeedFragment.adapter.getCurrentList().isEmpty()) {
                            if (newsLiveData.getNews().isEmpty()) {
                                // The retry view is created and attached only once. attachTo
                                // receives null if the fragment's binding is gone.
                                if (newsFeedFragment.emptyView == null) {
                                    NoNetworkView noNetworkView = new NoNetworkView(newsFeedFragment.requireContext());
                                    newsFeedFragment.emptyView = noNetworkView;
                                    ForYouNewsBinding rootBinding = (ForYouNewsBinding) newsFeedFragment.getBinding();
                                    noNetworkView.attachTo(rootBinding != null ? rootBinding.root : null);
                                }
                                // The retry listener is set again on every such emission,
                                // replacing the one set before.
                                NoNetworkView retryView = newsFeedFragment.emptyView;
                                if (retryView != null) {
                                    retryView.setRetryListener(new MockLocationClickListener(newsFeedFragment, 2));
                                }
                                ForYouNewsBinding offlineBinding = (ForYouNewsBinding) newsFeedFragment.getBinding();
                                RecyclerView hiddenList = offlineBinding != null ? offlineBinding.list : null;
                                if (hiddenList != null) {
                                    hiddenList.setVisibility(8);
                                }
                                View hiddenLoading = newsFeedFragment.loadingView;
                                if (hiddenLoading != null) {
                                    hiddenLoading.setVisibility(8);
                                }
                                View shownEmpty = newsFeedFragment.emptyView;
                                if (shownEmpty != null) {
                                    shownEmpty.setVisibility(0);
                                }
                            } else {
                                // A first non-empty page goes through showNewsList, not through
                                // the ad-inserting rebuild used when rows already exist.
                                newsFeedFragment.showNewsList(newsLiveData.getNews());
                            }
                            // postRefreshEnd runs after both first-load outcomes, empty or not.
                            newsFeedFragment.postRefreshEnd();
                        } else {
                            // When rows are already on screen, an offline result leaves the
                            // adapter's list as it is. It only shows the list again and hides the
                            // retry and loading views.
                            View offlineEmpty = newsFeedFragment.emptyView;
                            if (offlineEmpty != null) {
                                offlineEmpty.setVisibility(8);
                            }
                            ForYouNewsBinding offlineListBinding = (ForYouNewsBinding) newsFeedFragment.getBinding();
                            RecyclerView offlineList = offlineListBinding != null ? offlineListBinding.list : null;
                            if (offlineList != null) {
                                offlineList.setVisibility(0);
                            }
                            View offlineLoading = newsFeedFragment.loadingView;
                            if (offlineLoading != null) {
                                offlineLoading.setVisibility(8);
                            }
                            if (newsLiveData.getNews().isEmpty()) {
                                int offlineCount = newsFeedFragment.adapter.getCurrentList().size();
                                // With an empty result, the last row is rebound with an empty
                                // payload. The size check skips this when the list holds one row
                                // or none; with 20 rows, item 19 is notified.
                                if (offlineCount > 1) {
                                    newsFeedFragment.adapter.notifyItemChanged(offlineCount - 1, "");
                                }
                            }
                        }
                    } else {
                        if (newsFeedFragment.adapter.getCurrentList().isEmpty()) {
                            if (newsLiveData.getNews().isEmpty()) {
                                // Online but empty on first load: the no-network view is hidden
                                // and the local empty view is shown instead. That view is created
                                // once, attached to the root, and given the change-location
                                // action.
                                View hiddenRetry = newsFeedFragment.emptyView;
                                if (hiddenRetry != null) {
                                    hiddenRetry.setVisibility(8);
                                }
                                View localEmpty = newsFeedFragment.loadingView;
                                if (localEmpty != null) {
                                    localEmpty.setVisibility(0);
                                } else {
                                    LocalEmptyView localEmptyView = new LocalEmptyView(newsFeedFragment.requireContext());
                                    newsFeedFragment.loadingView = localEmptyView;
                                    ForYouNewsBinding localBinding = (ForYouNewsBinding) newsFeedFragment.getBinding();
                                    localEmptyView.attachTo(localBinding != null ? localBinding.root : null);
                                    LocalEmptyView createdEmptyView = newsFeedFragment.loadingView;
                                    if (createdEmptyView != null) {
                                        createdEmptyView.bindChangeLocation(new OpenLocationAction(newsFeedFragment));
                                    }
                                }
                                ForYouNewsBinding emptyListBinding = (ForYouNewsBinding) newsFeedFragment.getBinding();
                                if (emptyListBinding != null) {
                                    RecyclerView emptyList = emptyListBinding.list;
                                    emptyList.setVisibility(8);
                                }
                            } else {
                                newsFeedFragment.showNewsList(newsLiveData.getNews());
                            }
                            newsFeedFragment.postRefreshEnd();
                        } else if (newsLiveData.getNews().isEmpty()) {
                            // Online with rows already shown and an empty page: nothing new is
                            // submitted, and only the last row is rebound, as in the offline case.
                            int itemCount = newsFeedFragment.adapter.getCurrentList().size();
                            if (itemCount > 1) {
                                newsFeedFragment.adapter.notifyItemChanged(itemCount - 1, "");
                            }
                        } else {
                            View loadedRetry = newsFeedFragment.emptyView;
                            if (loadedRetry != null) {
                                loadedRetry.setVisibility(8);
                            }
                            ForYouNewsBinding loadedBinding = (ForYouNewsBinding) newsFeedFragment.getBinding();
                            RecyclerView loadedList = loadedBinding != null ? loadedBinding.list : null;
                            if (loadedList != null) {
                                loadedList.setVisibility(0);
                            }
                            View loadedEmpty = newsFeedFragment.loadingView;
                            if (loadedEmpty != null) {
                                loadedEmpty.setVisibility(8);
                            }
                            // The list is rebuilt from scratch. It starts empty, so startSize is
                            // 0, and insertAds receives it together with the news and that start.
                            List list = CollectionsKt.toMutableList(new ArrayList());
                            List<NewsModel> news = newsLiveData.getNews();
                            int startSize = list.size();
                            newsFeedFragment.insertAds(list, news, startSize);
                            // Clear the old "last" marker and remember where it was
                            int previousLastIndex = -1;
                            int index = 0;
                            // If several headline items carry the flag, previousLastIndex ends at
                            // the highest of their indexes. The negative-index branch runs only if
                            // the int counter overflows.
                            for (Object next : (ArrayList) list) {
                                int nextIndex = index + 1;
                                if (index >= 0) {
                                    NewsModel newsModel = (NewsModel) next;
                                    if ((newsModel instanceof NewsModel.HeadlinesNewsItem) && ((NewsModel.HeadlinesNewsItem) newsModel).getNews().isLast()) {
                                        ((NewsModel.HeadlinesNewsItem) newsModel).getNews().setLast(false);
                                        previousLastIndex = index;
                                    }
                                    index = nextIndex;
                                } else {
                                    UserSessionUtils.throwIndexOverflow();
                                    throw null;
                                }
                            }
                            int listSize = list.size();
                            // The flag goes to the final entry. Ads never come last.
                            if (listSize > 0) {
                                NewsModel lastModel = (NewsModel) list.get(listSize - 1);
                                if (lastModel instanceof NewsModel.HeadlinesNewsItem) {
                                    ((NewsModel.HeadlinesNewsItem) lastModel).getNews().setLast(true);
                                }
                            }
                            newsFeedFragment.adapter.submitList(list);
                            // After the submit, the row that lost the flag is rebound with the
                            // partUpdate payload. The noNetWork test repeats this branch's online
                            // condition. previousLastIndex > 0 skips both index 0 and the -1 left
                            // when no item was flagged. Example: an item flagged at index 9 leads
                            // to notifyItemChanged(9, "partUpdate").
                            int currentCount = newsFeedFragment.adapter.getCurrentList().size();
                            if (!newsLiveData.getNoNetWork() && currentCount > 1 && previousLastIndex > 0) {
                                newsFeedFragment.adapter.notifyItemChanged(previousLastIndex, "partUpdate");
                            }
                        }
                    }
                }
                ForYouNewsBinding refreshBinding = (ForYouNewsBinding) newsFeedFragment.getBinding();
                if (refreshBinding != null) {
                    refreshBinding.swipeRefresh.setRefreshing(false);
                }
                newsFeedFragment.isTrackingPaused = false;
                return;
        }
    }
}
