/*
 * LiveData observers for four screens are dispatched on an int kind. Kind 0 handles a version
 * check on the main screen: it reads ignored versions from MMKV, stores the response, then picks
 * the in-app update path, the activity's own update check or prepareDialogs. Kind 1 hides the
 * follow screen's empty view and scrolls to the top after a follow update. Kind 2 applies a page
 * of the user's comments and toggles the empty view. The default kind posts a favor event, updates
 * the favor state, shows a toast and clears the LiveData.
 */
package observers;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.lifecycle.ActivityLifecycleTracker;
import app.binding.ContentSwitchBinding;
import app.binding.FragmentFollowNewsBinding;
import app.binding.MyContentBinding;
import app.feed2.FollowFragment;
import app.menu.CommonEmptyView;
import app.news.adapter.LoadMoreScrollListener;
import app.news.adapter.UserContentAdapter;
import app.utils.NewsViewUtils;

import kotlin.jvm.internal.Intrinsics;

import eventbus.EventBus;
import eventbus.EventBusHolder;

import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.telrenia.android.localnews.core.eventbus.FavorNewsEvent;
import com.telrenia.android.localnews.en.R;
import com.telrenia.android.localnews.network.rsp.VersionResp;
import com.telrenia.android.localnews.ui.MainActivity;
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.util.AppUtilsKt;

import mycontent.MyContentCommentFragment;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import kotlin.jvm.internal.Ref;

public final class ResultObserver implements Observer {
    // Selects which observer body this instance runs.
    public final int kind;
    /**
     * Screen the emission applies to. Its type must match the one the chosen kind casts to.
     */
    public final Object target;
    public ResultObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final void onChanged(Object value) {
        int num6;
        String str2;
        boolean boolean2;
        int kind = this.kind;
        // Defaults to a forced update and is cleared only when the server's forceUpdate field is
        // not 1.
        int forceUpdate = 1;
        switch (kind) {
            case 0:
                MainActivity mainActivity = (MainActivity)this.target;
                VersionResp versionResp = (VersionResp)value;
                MainActivity.IntentHelper intentHelper = MainActivity.intentHelper;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                ActivityLifecycleTracker.TopActivityProvider provider = ActivityLifecycleTracker.currentActivityHolder;
                // While isInitialized is set, one emission is consumed: the flag is cleared and
                // nothing runs, not even prepareDialogs.
                if (ActivityLifecycleTracker.isInitialized) {
                    ActivityLifecycleTracker.isInitialized = false;
                } else if (versionResp != null) {
                    // When no new version exists, the up-to-date toast appears only while
                    // isActiveSession is set. Otherwise the code falls through to the update
                    // handling below.
                    if (!versionResp.hasNewVersion() && mainActivity.isActiveSession) {
                        String string = mainActivity.getString(R.string.App_Is_Latest_Version);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.App_Is_Latest_Version)");
                        NewsViewUtils.INSTANCE.showTextToast(string);
                    } else {
                        ArrayList ignoreVersion = new ArrayList();
                        try {
                            try {
                                // The stored count of ignored versions. A read failure counts as
                                // 0, so the loop below reads nothing.
                                num6 = MMKV.defaultMMKV().decodeInt("ignore_version_array_index");
                            } catch (Exception e) {
                                e.printStackTrace();
                                num6 = 0;
                            }
                            // Keys are the prefix plus the index. For a count of 2,
                            // "ignore_version0" and "ignore_version1" are read.
                            for (int i = 0; i < num6; i++) {
                                String str = "ignore_version" + i;
                                str2 = "";
                                Intrinsics.checkNotNullParameter(str, "key");
                                try {
                                    String stored = MMKV.defaultMMKV().decodeString(str);
                                    if (stored != null) {
                                        str2 = stored;
                                    }
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                                // Missing or empty entries are skipped, so the list can be shorter
                                // than the stored count.
                                if (!TextUtils.isEmpty(str2)) {
                                    Gson gson = AppUtilsKt.getGson();
                                    Intrinsics.checkNotNullExpressionValue(gson, "getGson()");
                                    // Each non-empty entry is parsed with Gson, using the type
                                    // taken from StringStore.
                                    ignoreVersion.add(gson.fromJson(str2, new StringStore().getType()));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The response is stored on the activity before any branch, including the
                        // ones that end in prepareDialogs.
                        mainActivity.setVersionResp(versionResp);
                        if (versionResp.getInfo() != null) {
                            int updateMethod = versionResp.getInfo().getUpdateMethod();
                            // Method 1 takes the in-app update path, method 2 shows the activity's
                            // own dialog, and any other method or missing info calls prepareDialogs.
                            if (updateMethod == 1) {
                                if (versionResp.getInfo() != null) {
                                    // A non-forced update that may be ignored, received while
                                    // isActiveSession is not set, goes straight to prepareDialogs
                                    // without contacting the update service.
                                    if (versionResp.getInfo().isNonForceAndIgnore() && !mainActivity.isActiveSession) {
                                        versionResp.getInfo().getVersion();
                                        mainActivity.prepareDialogs();
                                    } else {
                                        if (versionResp.getInfo().getForceUpdate() != 1) {
                                            forceUpdate = 0;
                                        }
                                        // The factory keeps one manager on the application context.
                                        AppUpdateManager appManager = AppUpdateManagerFactory.create(mainActivity);
                                        mainActivity.setBannerAd(appManager);
                                        if (appManager != null) {
                                            // One BooleanRef is passed to the complete, failure
                                            // and success listeners, so they all read and write
                                            // the same flag.
                                            Ref.BooleanRef ref = new Ref.BooleanRef();
                                            Task updateInfoTask = appManager.getAppUpdateInfo();
                                            Intrinsics.checkNotNullExpressionValue(updateInfoTask, "appManager.appUpdateInfo");
                                            // The ignored-version list is passed to the complete
                                            // and failure listeners. The success listener receives
                                            // the manager and the force flag instead.
                                            updateInfoTask.addOnCompleteListener(new VersionCheckCompleteListener(mainActivity, ref, versionResp, ignoreVersion));
                                            updateInfoTask.addOnFailureListener(new VersionCheckFailureListener(mainActivity, ref, versionResp, ignoreVersion));
                                            updateInfoTask.addOnSuccessListener(new UpdateSuccessListener(mainActivity, ref, appManager, forceUpdate));
                                            // The install-state listener is created once and kept
                                            // on the activity, and the same instance is registered
                                            // with this manager.
                                            if (mainActivity.getGuideDialog() == null) {
                                                mainActivity.setGuideDialog(new InstallStateListener(mainActivity, appManager));
                                            }
                                            InstallStateListener installListener = mainActivity.getGuideDialog();
                                            if (installListener != null) {
                                                appManager.registerListener(installListener);
                                            }
                                        }
                                    }
                                } else {
                                    mainActivity.prepareDialogs();
                                }
                            } else if (updateMethod == 2) {
                                mainActivity.checkVersion(versionResp, ignoreVersion);
                            } else {
                                mainActivity.prepareDialogs();
                            }
                        } else {
                            mainActivity.prepareDialogs();
                        }
                    }
                } else {
                    mainActivity.prepareDialogs();
                }
                break;
            case 1:
                FollowFragment followFragment = (FollowFragment)this.target;
                Boolean boolean3 = (Boolean)value;
                int i2 = FollowFragment.TAB_INDEX;
                Intrinsics.checkNotNullParameter(followFragment, "this$0");
                ContentSwitchBinding emptyBinding = followFragment.noContentView;
                // Nothing happens when the fragment has no empty-state binding, not even the
                // follow refresh or the scroll reset.
                if (emptyBinding != null) {
                    ConstraintLayout empty = (ConstraintLayout) emptyBinding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(empty, "empty.root");
                    // 8 is View.GONE, so the empty view is hidden before the follow list is
                    // refreshed.
                    empty.setVisibility(8);
                    followFragment.onFollowUpdate();
                    FragmentFollowNewsBinding binding = (FragmentFollowNewsBinding) followFragment.getBinding();
                    if (binding != null) {
                        RecyclerView recyclerView = binding.list;
                        if (recyclerView != null) {
                            // The list returns to the top, and the exposure listener's scroll
                            // distance below is reset to 0 to match.
                            recyclerView.scrollToPosition(0);
                        }
                    }
                    LoadMoreScrollListener exposureTracker = followFragment.exposureListener;
                    if (exposureTracker != null) {
                        exposureTracker.setTotalDy(0);
                    }
                }
                break;
            case 2:
                MyContentCommentFragment myContentCommentFragment = (MyContentCommentFragment)this.target;
                kotlin.Pair pair = (kotlin.Pair)value;
                int i3 = MyContentCommentFragment.FIRST_PAGE;
                Intrinsics.checkNotNullParameter(myContentCommentFragment, "this$0");
                MyContentBinding refreshBinding = (MyContentBinding) myContentCommentFragment.getBinding();
                // The refresh indicator is stopped for every emission, including pages that leave
                // the adapter unchanged.
                SwipeRefreshLayout swipeRefresh = null;
                if (refreshBinding != null) {
                    swipeRefresh = refreshBinding.swipeRefresh;
                }
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }
                // pair.first is the page number and pair.second the items. A page of 0 or less leaves the
                // adapter unchanged.
                int intValue = ((Number) pair.getFirst()).intValue();
                if (intValue > 0) {
                    // Auto-refresh is enabled only when the page changes. With current page 1 and
                    // an emitted page 2 it becomes true, and a repeat of page 2 sets it false.
                    myContentCommentFragment.setAutoRefreshEnabled(myContentCommentFragment.getCurrentPage() != ((Number) pair.getFirst()).intValue());
                    myContentCommentFragment.setCurrentPage(((Number) pair.getFirst()).intValue());
                    // Page 1 replaces the adapter contents. Any later page appends, so
                    // out-of-order pages are appended in arrival order.
                    if (((Number) pair.getFirst()).intValue() == 1) {
                        UserContentAdapter contentAdapter = myContentCommentFragment.getContentAdapter();
                        List pageItems = (List) pair.getSecond();
                        Objects.requireNonNull(contentAdapter);
                        Intrinsics.checkNotNullParameter(pageItems, "list");
                        contentAdapter.getContents().clear();
                        contentAdapter.getContents().addAll(pageItems);
                        contentAdapter.notifyDataSetChanged();
                    } else {
                        UserContentAdapter contentAdapter = myContentCommentFragment.getContentAdapter();
                        List pageItems = (List) pair.getSecond();
                        Objects.requireNonNull(contentAdapter);
                        Intrinsics.checkNotNullParameter(pageItems, "list");
                        contentAdapter.getContents().addAll(pageItems);
                        contentAdapter.notifyDataSetChanged();
                    }
                }
                MyContentBinding contentBinding = (MyContentBinding) myContentCommentFragment.getBinding();
                if (contentBinding != null) {
                    // The empty state depends on the adapter's item count after the update. Zero
                    // items shows the empty view and hides the list.
                    if (myContentCommentFragment.getContentAdapter().getItemCount() == 0) {
                        // The empty view is built and attached to the binding root only once.
                        // Later emissions reuse it and only change its visibility.
                        if (myContentCommentFragment.getEmptyStateView() == null) {
                            CommonEmptyView newEmptyView = new CommonEmptyView(myContentCommentFragment.requireContext());
                            myContentCommentFragment.setEmptyStateView(newEmptyView);
                            newEmptyView.setTipTxt(R.string.App_NoData);
                            CommonEmptyView createdEmptyView = myContentCommentFragment.getEmptyStateView();
                            if (createdEmptyView != null) {
                                createdEmptyView.attachTo((android.view.ViewGroup) contentBinding.getRoot());
                            }
                        }
                        View emptyView = myContentCommentFragment.getEmptyStateView();
                        if (emptyView != null) {
                            // 0 is View.VISIBLE.
                            emptyView.setVisibility(0);
                        }
                        View list = contentBinding.list;
                        Intrinsics.checkNotNullExpressionValue(list, "list");
                        list.setVisibility(8);
                    } else {
                        View emptyView = myContentCommentFragment.getEmptyStateView();
                        if (emptyView != null) {
                            emptyView.setVisibility(8);
                        }
                        View list2 = contentBinding.list;
                        Intrinsics.checkNotNullExpressionValue(list2, "list");
                        list2.setVisibility(0);
                    }
                }
                break;
            default:
                NewsDetailActivity newsDetailActivity = (NewsDetailActivity)this.target;
                Integer integer = (Integer)value;
                kotlin.reflect.KProperty<Object>[] propertyRefs = NewsDetailActivity.propertyRefs;
                Intrinsics.checkNotNullParameter(newsDetailActivity, "this$0");
                // A null value does nothing. This is also the value written back at the end of
                // this branch.
                if (integer != null) {
                    // The favor event is posted by the FavorNewsEvent class name before the local
                    // state is updated.
                    FavorNewsEvent favorEvent = new FavorNewsEvent(1);
                    EventBus eventBus = (EventBus) EventBusHolder.instance.get();
                    if (eventBus != null) {
                        eventBus.post(FavorNewsEvent.class.getName(), favorEvent);
                    }
                    // Only 1 marks the news as favored. Any other number sets the favor state to
                    // false, but the success toast is still shown.
                    if (integer.intValue() == 1) {
                        boolean2 = true;
                    } else {
                        boolean2 = false;
                    }
                    newsDetailActivity.setFavorState(boolean2);
                    String string2 = newsDetailActivity.getString(R.string.App_Favor_Success);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.App_Favor_Success)");
                    NewsViewUtils.INSTANCE.showTextToast(string2);
                    // The answer is shown once: a detail rebuilt for day/night observes it again.
                    newsDetailActivity.getViewModel().getPageCountLiveData().setValue(null);
                }
        }
    }
}
