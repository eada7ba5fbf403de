/*
 * Reacts to two LiveData streams. For a comment list it stops the pull-to-refresh spinner and
 * hands the Pair result to a CommentResultTask coroutine. For the local news fragment it decides
 * which of the list, emptyView (a NoNetworkView) and noNetworkView (a LocalEmptyView) is visible.
 * The fragment's needsRefresh flag picks the path: when it is set, an empty news list brings up
 * one placeholder view, a non-empty one goes to showList, and postRefreshEnd follows. When it is
 * clear and the network is up, the adapter gets a freshly built item list, and every emission ends
 * by stopping the swipe spinner and clearing needsRefresh.
 */
package app.comment;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;


import com.telrenia.android.localnews.model.NewsLiveData;
import com.telrenia.android.localnews.model.NewsModel;
import com.telrenia.android.localnews.ui.comment.CommentListActivity;

import java.util.ArrayList;
import java.util.List;

import app.dialog.ChoiceClickListener;
import qe.LocalNewsFragment;
import app.home.news.OpenLocationSettingsAction;
import app.binding.LocalFragmentBinding;
import app.binding.NewsListBinding;
import app.menu.LocalEmptyView;
import app.menu.NoNetworkView;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.collections.CollectionsKt;

/**
 * Shared observer whose kind picks the target: 0 means a CommentListActivity receiving a Pair
 * result, and any other value means a LocalNewsFragment receiving NewsLiveData. The target must
 * match the kind, or the cast fails.
 */
public final class NewsLiveDataObserver implements Observer {
    public final int kind;
    public final Object target;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int kind = this.kind;
        // Shared by the branches below; it stays null when getBinding returns null, so the
        // following null checks skip the view instead of failing.
        ViewGroup viewGroup = null;
        switch (kind) {
            case 0:
                CommentListActivity commentListActivity = (CommentListActivity) this.target;
                kotlin.Pair result = (kotlin.Pair) obj;
                CommentListActivity.CommentListLauncher commentListLauncher = CommentListActivity.LAUNCHER;
                Intrinsics.checkNotNullParameter(commentListActivity, "this$0");
                ((NewsListBinding) commentListActivity.getBinding()).refreshLayout.setRefreshing(false);
                // The task runs in the activity's lifecycle scope, so it is cancelled if the
                // activity is destroyed before it finishes.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(commentListActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CommentResultTask(commentListActivity, result, null));
                return;
            default:
                final LocalNewsFragment localNewsFragment = (LocalNewsFragment) this.target;
                NewsLiveData newsLiveData = (NewsLiveData) obj;
                int dummyIndex = LocalNewsFragment.DUMMY_INDEX;
                Intrinsics.checkNotNullParameter(localNewsFragment, "this$0");
                // A null value skips every view change but still reaches the spinner stop and
                // needsRefresh reset at the end.
                if (newsLiveData != null) {
                    if (newsLiveData.getNoNetWork()) {
                        // With no network and no refresh pending, the current screen is left as it
                        // is.
                        if (localNewsFragment.needsRefresh) {
                            if (newsLiveData.getNews().isEmpty()) {
                                // The no-network view is created and attached to the root only
                                // once, then reused on later emissions.
                                if (localNewsFragment.emptyView == null) {
                                    NoNetworkView noNetworkView = new NoNetworkView(localNewsFragment.requireContext());
                                    localNewsFragment.emptyView = noNetworkView;
                                    LocalFragmentBinding commentListBinding = localNewsFragment.getBinding();
                                    noNetworkView.attachTo(commentListBinding != null ? commentListBinding.getRoot() : null);
                                }
                                NoNetworkView noNetworkView2 = localNewsFragment.emptyView;
                                if (noNetworkView2 != null) {
                                    // The retry listener is set on each emission, not just when
                                    // the view is created.
                                    noNetworkView2.setRetryListener(new ChoiceClickListener(localNewsFragment, 1));
                                }
                                LocalFragmentBinding commentListBinding2 = localNewsFragment.getBinding();
                                if (commentListBinding2 != null) {
                                    viewGroup = commentListBinding2.list;
                                }
                                // 8 and 0 are View.GONE and View.VISIBLE: the list and the other
                                // placeholder are hidden before this one is shown.
                                if (viewGroup != null) {
                                    viewGroup.setVisibility(8);
                                }
                                View view = localNewsFragment.noNetworkView;
                                if (view != null) {
                                    view.setVisibility(8);
                                }
                                View view2 = localNewsFragment.emptyView;
                                if (view2 != null) {
                                    view2.setVisibility(0);
                                }
                            } else {
                                // With no network but a non-empty news list, the items are still
                                // shown through showList.
                                localNewsFragment.showList(newsLiveData.getNews());
                            }
                            localNewsFragment.postRefreshEnd();
                        }
                    } else if (localNewsFragment.needsRefresh) {
                        if (newsLiveData.getNews().isEmpty()) {
                            View view3 = localNewsFragment.emptyView;
                            if (view3 != null) {
                                view3.setVisibility(8);
                            }
                            View view4 = localNewsFragment.noNetworkView;
                            if (view4 != null) {
                                // An existing LocalEmptyView is only made visible; otherwise one
                                // is created, attached to the root and given a change-location
                                // action.
                                view4.setVisibility(0);
                            } else {
                                LocalEmptyView localEmptyView = new LocalEmptyView(localNewsFragment.requireContext());
                                localNewsFragment.noNetworkView = localEmptyView;
                                LocalFragmentBinding commentListBinding3 = localNewsFragment.getBinding();
                                if (commentListBinding3 != null) {
                                    viewGroup = commentListBinding3.getRoot();
                                }
                                localEmptyView.attachTo(viewGroup);
                                LocalEmptyView localEmptyView2 = localNewsFragment.noNetworkView;
                                if (localEmptyView2 != null) {
                                    localEmptyView2.bindChangeLocation(new OpenLocationSettingsAction(localNewsFragment));
                                }
                            }
                            LocalFragmentBinding commentListBinding4 = localNewsFragment.getBinding();
                            if (commentListBinding4 != null) {
                                View listView = commentListBinding4.list;
                                // Throws if the binding's list is null.
                                Intrinsics.checkNotNullExpressionValue(listView, "viewBinding.list");
                                listView.setVisibility(8);
                            }
                        } else {
                            localNewsFragment.showList(newsLiveData.getNews());
                        }
                        // Runs after either the empty state or showList, as in the offline branch.
                        localNewsFragment.postRefreshEnd();
                    } else {
                        View view5 = localNewsFragment.emptyView;
                        if (view5 != null) {
                            view5.setVisibility(8);
                        }
                        LocalFragmentBinding commentListBinding5 = localNewsFragment.getBinding();
                        if (commentListBinding5 != null) {
                            viewGroup = commentListBinding5.list;
                        }
                        if (viewGroup != null) {
                            viewGroup.setVisibility(0);
                        }
                        View view6 = localNewsFragment.noNetworkView;
                        if (view6 != null) {
                            view6.setVisibility(8);
                        }
                        // items must be an ArrayList, since the size and add calls below cast it
                        // to one.
                        List items = CollectionsKt.toMutableList((java.util.Collection) new ArrayList());
                        localNewsFragment.addWeatherAndHint(items);
                        List<NewsModel> news = newsLiveData.getNews();
                        // The size passed is the number of leading items addWeatherAndHint put in,
                        // e.g. 2 if it added two.
                        localNewsFragment.commitAction(items, news, ((ArrayList) items).size());
                        ((ArrayList) items).add(localNewsFragment.expandItem);
                        ListAdapter adapter = localNewsFragment.newsAdapter;
                        if (adapter != null) {
                            // Without an adapter the built list is dropped.
                            adapter.submitList(items);
                        }
                    }
                }
                LocalFragmentBinding commentListBinding6 = localNewsFragment.getBinding();
                if (commentListBinding6 != null) {
                    commentListBinding6.swipeRefresh.setRefreshing(false);
                }
                // Cleared on every emission, so only the first emission after a refresh request
                // takes the needsRefresh paths.
                localNewsFragment.needsRefresh = false;
                return;
        }
    }

    public NewsLiveDataObserver(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }
}
