/*
 * Routes LiveData updates to one of four screens, chosen by the type passed to the constructor
 * along with the owner that receives the callback. Type 0 treats the value as a News item for a
 * notice list activity. Type 1 treats it as a Boolean follow result for a news detail fragment,
 * and type 2 as a Boolean action result for a search fragment. Any other type hands the value, as
 * a list, to a coroutine on a location activity's lifecycle scope. Owner and value casts are
 * unchecked, so a mismatched pair fails with ClassCastException on the first update.
 */
package app.home;

import androidx.lifecycle.Observer;

import com.telrenia.android.localnews.en.R;
import com.telrenia.android.localnews.model.News;
import app.location.LocationSaveCoroutineKt;
import app.newsdetail.ParagraphAdapter;
import app.newsdetail2.NewsDetailFragment;
import app.newsdetail2.NewsDetailNavigator;
import app.search.SearchNewsFragment;
import app.utils.NewsViewUtils;
import app.menu.SearchEmptyView;
import com.telrenia.android.localnews.ui.home.NoticeListActivity;
import com.telrenia.android.localnews.ui.settings.LocationActivity;

import java.util.ArrayList;

import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Intrinsics;

public final class ListObserver implements Observer {
    // Selects which owner callback this observer runs
    public final int type;
    /**
     * Receiver of the callback. Its runtime class must match the branch that type selects, because
     * each case casts it without a check.
     */
    public final Object owner;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                NoticeListActivity noticeListActivity = (NoticeListActivity) this.owner;
                News news = (News) obj;
                NoticeListActivity.Companion companion = NoticeListActivity.Companion;
                Intrinsics.checkNotNullParameter(noticeListActivity, "this$0");
                // A null value means the item could not be loaded, so a failure toast is shown and
                // no navigation happens.
                if (news == null) {
                    NewsViewUtils.showIconToast(R.string.App_Content_loadingfailed);
                    return;
                } else {
                    NewsDetailNavigator.INSTANCE.openNoticeList(noticeListActivity, news);
                    return;
                }
            case 1:
                NewsDetailFragment newsDetailFragment = (NewsDetailFragment) this.owner;
                Boolean bool = (Boolean) obj;
                int defaultId = NewsDetailFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(newsDetailFragment, "this$0");
                // Any non-null value flips followed, whether it is true or false. A followed value
                // of 0 becomes 1, and any other value becomes 0. The adapter is then given the
                // updated item so the row can redraw, and a null adapter simply skips that step.
                if (bool != null) {
                    bool.booleanValue();
                    News news2 = newsDetailFragment.news;
                    if (news2 != null) {
                        if (news2.getFollowed() == 0) {
                            news2.setFollowed(1);
                        } else {
                            news2.setFollowed(0);
                        }
                        ParagraphAdapter paragraphAdapter = newsDetailFragment.adapter;
                        if (paragraphAdapter != null) {
                            paragraphAdapter.updateFollowStatus(news2);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 2:
                SearchNewsFragment searchNewsFragment = (SearchNewsFragment) this.owner;
                Boolean bool2 = (Boolean) obj;
                int defaultIndex = SearchNewsFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(searchNewsFragment, "this$0");
                if (bool2 != null) {
                    bool2.booleanValue();
                    // True shows the success text and clears the search input. False shows the
                    // failure text and leaves the input as it is.
                    if (bool2.booleanValue()) {
                        String successText = searchNewsFragment.getString(R.string.App_Common_Action_Success);
                        Intrinsics.checkNotNullExpressionValue(successText, "getString(com.telrenia.a…pp_Common_Action_Success)");
                        NewsViewUtils.showTextToast(successText);
                        SearchEmptyView searchEmptyView = searchNewsFragment.searchInputView;
                        if (searchEmptyView != null) {
                            searchEmptyView.setDefaultInput("");
                            return;
                        }
                        return;
                    }
                    String failText = searchNewsFragment.getString(R.string.App_Common_Action_Fail);
                    Intrinsics.checkNotNullExpressionValue(failText, "getString(com.telrenia.a…g.App_Common_Action_Fail)");
                    NewsViewUtils.showTextToast(failText);
                    return;
                }
                return;
            default:
                LocationActivity locationActivity = (LocationActivity) this.owner;
                ArrayList arrayList = (ArrayList) obj;
                LocationActivity.Launcher companion2 = LocationActivity.Launcher;
                Intrinsics.checkNotNullParameter(locationActivity, "this$0");
                // Saving runs in a coroutine on the activity's lifecycle scope, so it is cancelled
                // if that lifecycle is destroyed, and this callback returns without waiting for
                // it.
                BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(locationActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> LocationSaveCoroutineKt.LocationSaveCoroutine(locationActivity, arrayList, continuation));
                return;
        }
    }

    /**
     * A type of 0, 1 or 2 selects the matching branch. Any other value falls through to the
     * location branch.
     */
    public ListObserver(Object obj, int type) {
        this.type = type;
        this.owner = obj;
    }
}
