/*
 * Applies LiveData emissions to one of three screens, chosen by the kind passed in with the
 * target: 0 reports a save result to a NoticeListActivity, 1 fills the followed-media list of a
 * FollowedMediaActivity, and any other value rebuilds the offline news list of an
 * OfflineNewsActivity. Each branch casts both the target and the emitted value without checking,
 * so they must match the kind or a ClassCastException is thrown. The list branches create an
 * empty-state view the first time a result comes back empty, keep it on the screen, and reuse it
 * later. They then switch visibility between that view and the list.
 */
package app.home;

import android.view.View;
import android.widget.ImageButton;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import ui.base.BaseBindingActivity;

import kotlin.collections.CollectionsKt;

import com.telrenia.android.localnews.en.R;
import com.telrenia.android.localnews.model.NewsLiveData;
import com.telrenia.android.localnews.model.NewsModel;
import com.telrenia.android.localnews.ui.home.NoticeListActivity;
import com.telrenia.android.localnews.ui.me.follow.FollowedMediaActivity;
import com.telrenia.android.localnews.ui.news.offline.OfflineNewsActivity;

import kotlin.Triple;

import kotlinx.coroutines.BuildersKt;

import app.binding.ActivityFollowedMediaBinding;
import app.binding.OfflineNewsBinding;

import app.followed.FollowedFindClickAction;

import app.news.list.FollowedMediaAdapter;

import app.news.paragraph.UserSessionUtils;

import app.utils.NewsViewUtils;

import app.menu.CommonEmptyView;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class FollowOfflineObserver implements Observer {
    /**
     * Selects the branch of onChanged. It is set once in the constructor and never changes.
     */
    public final int kind;
    /**
     * The screen that emissions are written to. Its runtime type must be the one the kind expects.
     */
    public final BaseBindingActivity target;

    public FollowOfflineObserver(BaseBindingActivity baseBindingActivity, int i) {
        this.kind = i;
        this.target = baseBindingActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        int emptyFlag;
        switch (this.kind) {
            case 0:
                NoticeListActivity noticeListActivity = (NoticeListActivity) this.target;
                Triple tuple = (Triple) obj;
                // Here the success flag is the first element of the Triple. The coroutine runs only
                // on success.
                if (((Boolean) tuple.getFirst()).booleanValue()) {
                    NewsViewUtils.showIconToast(R.string.App_Common_Action_Success);
                    // The coroutine runs in the activity's lifecycle scope, so it is cancelled
                    // when the activity is destroyed. It receives the whole Triple, not just the
                    // flag.
                    BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(noticeListActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FollowSaveCoroutine(noticeListActivity, tuple, null));
                    return;
                }
                NewsViewUtils.showIconToast(R.string.App_Common_Action_Fail);
                return;
            case 1:
                FollowedMediaActivity followedMediaActivity = (FollowedMediaActivity) this.target;
                List list = (List) obj;
                ((ActivityFollowedMediaBinding) followedMediaActivity.getBinding()).swipeRefresh.setRefreshing(false);
                // A null list is handled like an empty one: both set emptyFlag to 1 and take the
                // empty-state path.
                if (list == null || list.isEmpty()) {
                    emptyFlag = 1;
                } else {
                    emptyFlag = 0;
                }
                if (emptyFlag != 0) {
                    // The empty view is built only on the first empty result and kept in binding2.
                    // Later empty results reuse it, so the discover tip and its click action are
                    // set up once.
                    if (followedMediaActivity.binding2 == null) {
                        CommonEmptyView commonEmptyView = new CommonEmptyView(followedMediaActivity);
                        followedMediaActivity.binding2 = commonEmptyView;
                        commonEmptyView.showTip(R.string.App_Follow_Discover, R.drawable.icon_preference, new FollowedFindClickAction(followedMediaActivity));
                        CommonEmptyView createdEmptyView = followedMediaActivity.binding2;
                        if (createdEmptyView != null) {
                            createdEmptyView.attachTo(((ActivityFollowedMediaBinding) followedMediaActivity.getBinding()).containerView);
                        }
                    }
                    View shownEmpty = followedMediaActivity.binding2;
                    if (shownEmpty != null) {
                        shownEmpty.setVisibility(0);
                    }
                    // With no followed media, the follow area and the action-more view are hidden,
                    // leaving only the empty view visible.
                    View hiddenFollow = ((ActivityFollowedMediaBinding) followedMediaActivity.getBinding()).rlFollow;
                    hiddenFollow.setVisibility(8);
                    View hiddenActionMore = ((ActivityFollowedMediaBinding) followedMediaActivity.getBinding()).actionMoreView;
                    hiddenActionMore.setVisibility(8);
                    return;
                }
                View hiddenEmpty = followedMediaActivity.binding2;
                if (hiddenEmpty != null) {
                    hiddenEmpty.setVisibility(8);
                }
                // On a non-empty list the follow area and the bottom bar are shown. The
                // action-more view is not touched on this path.
                View shownFollow = ((ActivityFollowedMediaBinding) followedMediaActivity.getBinding()).rlFollow;
                shownFollow.setVisibility(0);
                View shownBottomBar = ((ActivityFollowedMediaBinding) followedMediaActivity.getBinding()).bottomBar;
                shownBottomBar.setVisibility(0);
                FollowedMediaAdapter followedMediaAdapter = followedMediaActivity.adapter;
                if (followedMediaAdapter != null) {
                    // The adapter's items are replaced in place and every row is redrawn with
                    // notifyDataSetChanged, without diffing. If the adapter is still null, the
                    // list is dropped.
                    followedMediaAdapter.getItems().clear();
                    followedMediaAdapter.getItems().addAll(list);
                    followedMediaAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            default:
                OfflineNewsActivity offlineNewsActivity = (OfflineNewsActivity) this.target;
                NewsLiveData newsLiveData = (NewsLiveData) obj;
                // A null emission, or an adapter that is not yet set, returns before anything
                // else, including stopping the refresh spinner.
                if (newsLiveData == null || offlineNewsActivity.adapter == null) {
                    return;
                }
                newsLiveData.getNews().size();
                ((OfflineNewsBinding) offlineNewsActivity.getBinding()).swipeRefresh.setRefreshing(false);
                if (newsLiveData.getNews().isEmpty()) {
                    ListAdapter offlineAdapter = offlineNewsActivity.adapter;
                    if (offlineAdapter != null) {
                        // An empty list is submitted so that old rows are removed before the empty
                        // view appears.
                        offlineAdapter.submitList(new ArrayList());
                    }
                    View offlineEmpty = offlineNewsActivity.loadingView;
                    // A reused empty view is made visible again. Otherwise a new one is created
                    // and attached to containerView. Either way, its text is then set to the
                    // no-Wi-Fi message.
                    if (offlineEmpty != null) {
                        offlineEmpty.setVisibility(0);
                    } else {
                        CommonEmptyView offlineEmptyView = new CommonEmptyView(offlineNewsActivity);
                        offlineNewsActivity.loadingView = offlineEmptyView;
                        offlineEmptyView.attachTo(((OfflineNewsBinding) offlineNewsActivity.getBinding()).containerView);
                    }
                    CommonEmptyView messageHolder = offlineNewsActivity.loadingView;
                    if (messageHolder != null) {
                        messageHolder.binding.content.setText(messageHolder.getContext().getString(R.string.App_OffLineNews_Nowifi));
                    }
                    RecyclerView hiddenList = ((OfflineNewsBinding) offlineNewsActivity.getBinding()).listOfflineNews;
                    hiddenList.setVisibility(8);
                    return;
                }
                ImageButton deleteButton = ((OfflineNewsBinding) offlineNewsActivity.getBinding()).btnDel;
                deleteButton.setVisibility(0);
                RecyclerView shownList = ((OfflineNewsBinding) offlineNewsActivity.getBinding()).listOfflineNews;
                shownList.setVisibility(0);
                View hiddenLoading = offlineNewsActivity.loadingView;
                if (hiddenLoading != null) {
                    hiddenLoading.setVisibility(8);
                }
                // newsList starts empty, so startSize is 0 and the hint-header test below is
                // false, which makes firstAdPosition 3.
                List newsList = CollectionsKt.toMutableList(new ArrayList());
                List<NewsModel> news = newsLiveData.getNews();
                int startSize = newsList.size();
                ArrayList withAds = new ArrayList();
                // First ad after three items (four with a hint header), then one every four positions
                int firstAdPosition = ((!newsList.isEmpty() && newsList.get(0) instanceof NewsModel.HintHeadItem) ? 1 : 0) + 3;
                int position = startSize;
                // position counts the rows already placed, ads included. Example with n0 to n7: n0
                // to n2 take positions 0 to 2. At n3 the position is 3, so Offline_First goes at 3
                // and n3 at 4. n4 and n5 take 5 and 6. At n6 the position is 7 and (7 - 3) % 4 is
                // 0, so followup ad (8 - 3) / 4 = 1 goes at 7. n6 then takes 8 and n7 takes 9, ten
                // rows in all.
                for (NewsModel next : news) {
                    if (position == firstAdPosition) {
                        // Every ad item gets a new random UUID string each time the list is
                        // rebuilt.
                        withAds.add(new NewsModel.AdItem("Offline_First", UUID.randomUUID().toString()));
                        position++;
                    }
                    int followupFlag = 1;
                    // The followup test requires position to be strictly past firstAdPosition, so
                    // the first ad slot is not counted twice. After it, followups land at
                    // positions 7, 11, 15 and so on.
                    if (position <= firstAdPosition || (position - firstAdPosition) % 4 != 0) {
                        followupFlag = 0;
                    }
                    if (followupFlag != 0) {
                        int nextPosition = position + 1;
                        withAds.add(new NewsModel.AdItem("Offline_First_followup_" + ((nextPosition - firstAdPosition) / 4), UUID.randomUUID().toString()));
                        position = nextPosition;
                    }
                    withAds.add(next);
                    position++;
                }
                // withAds is inserted at startSize, which is the end of newsList.
                newsList.addAll(startSize, withAds);
                int index = 0;
                // Any leftover last flag is cleared on every offline item first, because the news
                // objects can still carry it from an earlier rebuild. The negative-index branch is
                // reached only if the counter overflows int.
                for (Object item : newsList) {
                    int nextIndex = index + 1;
                    if (index >= 0) {
                        NewsModel newsModel = (NewsModel) item;
                        if ((newsModel instanceof NewsModel.OfflineNewsItem) && ((NewsModel.OfflineNewsItem) newsModel).getNews().isLast()) {
                            ((NewsModel.OfflineNewsItem) newsModel).getNews().setLast(false);
                        }
                        index = nextIndex;
                    } else {
                        UserSessionUtils.throwIndexOverflow();
                        throw null;
                    }
                }
                // The flag goes to the final entry, which in that example is n7. Ads never come
                // last.
                int listSize = newsList.size();
                if (listSize > 0) {
                    NewsModel lastModel = (NewsModel) newsList.get(listSize - 1);
                    if (lastModel instanceof NewsModel.OfflineNewsItem) {
                        ((NewsModel.OfflineNewsItem) lastModel).getNews().setLast(true);
                    }
                }
                // The finished list, ads included, replaces the adapter's current list through
                // submitList.
                ListAdapter listAdapter = offlineNewsActivity.adapter;
                if (listAdapter != null) {
                    listAdapter.submitList(newsList);
                    return;
                }
                return;
        }
    }
}
