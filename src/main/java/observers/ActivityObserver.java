/*
 * LiveData observers for five screens are dispatched on an int kind. onChanged casts the emitted
 * value and the stored target to the types that kind expects. Kind 0 prepares and may show the
 * recommended news pop on the main screen, and kind 1 stops the replies refresh and hands the
 * reply list to a coroutine job. Kind 2 handles the sign-out result, kind 3 opens a news notice
 * list or shows a failure toast, and the default kind refills the search history list and enables
 * or disables the search button.
 */
package observers;

import androidx.lifecycle.Observer;

import databinding.ActivityMainBinding;
import databinding.ActivityRepliesListBinding;
import app.binding.SearchBinding;
import app.comment.RepliesLoadJob;
import app.dialog.BlankDialog;
import app.home.MeFragment;
import app.news.adapter.SearchHistoryAdapter;
import app.news.detail.RecommendNewsPop;
import app.newsdetail2.NewsDetailNavigator;
import app.utils.NewsViewUtils;

import kotlin.jvm.internal.Intrinsics;

import com.telrenia.android.localnews.en.R;
import com.telrenia.android.localnews.model.News;
import com.telrenia.android.localnews.network.rsp.comment.ReplyList;
import com.telrenia.android.localnews.ui.MainActivity;
import com.telrenia.android.localnews.ui.comment.RepliesListActivity;
import com.telrenia.android.localnews.ui.news.search.SearchActivity;

import kotlin.Triple;

import java.util.List;
import java.util.Objects;

import mycontent.MyContentLikeFragment;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
public final class ActivityObserver implements Observer {
    // Selects which observer body this instance runs.
    public final int kind;
    /**
     * Owner whose state the observer updates. Its type must match the one the chosen kind casts
     * to.
     */
    public final Object target;
    public ActivityObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final void onChanged(Object value) {
        switch(this.kind) {
            case 0:
                MainActivity mainactivity = (MainActivity)(MainActivity)this.target;
                // first, second and third are read as the News, the show-pop flag and the exiting flag.
                Triple tuple = (Triple)value;
                MainActivity.IntentHelper intenthelper = MainActivity.intentHelper;
                Intrinsics.checkNotNullParameter(mainactivity, "this$0");
                // A null emission is ignored entirely, so no pop is created and no further news is
                // requested.
                if(tuple == null) {
                    return;
                }
                News obj = (News)tuple.getFirst();
                Boolean shouldShowPop = (Boolean)tuple.getSecond();
                Boolean isExiting = (Boolean)tuple.getThird();
                if(obj != null) {
                    // The dialog and the pop are created lazily and kept on the activity, so later
                    // emissions reuse them and only replace the news shown in the pop.
                    if(mainactivity.getSecondHotWordDialog() == null) {
                        BlankDialog secondaryhotworddialog = new BlankDialog();
                        mainactivity.setSecondHotWordDialog(secondaryhotworddialog);
                    }
                    if(mainactivity.getSecondHotWordPop() == null) {
                        RecommendNewsPop recommendnewspop = new RecommendNewsPop(mainactivity);
                        mainactivity.setSecondHotWordPop(recommendnewspop);
                    }
                    RecommendNewsPop newsPop = mainactivity.getSecondHotWordPop();
                    if(newsPop != null) {
                        newsPop.setNews(obj, "HomeBack", new RecommendNewsCallback(mainactivity));
                    }
                }
                // Only an explicit false asks for another back hot-word news. A null flag does not.
                if(isExiting != null && !isExiting) {
                    mainactivity.getViewModel().getBackHotWordRecommendNews();
                }
                // The pop is shown only when the show flag is TRUE, the news is present and the
                // exiting flag is true. For example, (news, true, true) shows it, while (news,
                // true, false) only requests more news above.
                if(mainactivity.getSecondHotWordPop() != null) {
                    Objects.toString(obj);
                    if(shouldShowPop != null && Intrinsics.areEqual(shouldShowPop, Boolean.TRUE) && obj != null && isExiting != null && isExiting) {
                        RecommendNewsPop popToShow = mainactivity.getSecondHotWordPop();
                        if(popToShow != null) {
                            // The activity binding's root view is passed to showPop.
                            popToShow.showPop(((ActivityMainBinding)mainactivity.getBinding()).getRoot());
                        } else {
                            mainactivity.finish();
                        }
                    }
                }
                break;
            case 1:
                RepliesListActivity repliesListActivity = (RepliesListActivity)(RepliesListActivity)this.target;
                ReplyList replyList = (ReplyList)value;
                RepliesListActivity.Companion companion = RepliesListActivity.Companion;
                Intrinsics.checkNotNullParameter(repliesListActivity, "this$0");
                ((ActivityRepliesListBinding)repliesListActivity.getBinding()).swipeRefresh.setRefreshing(false);
                // Refreshing is turned off before the launch, and the reply list is processed in a
                // coroutine tied to the activity's lifecycle, so the job is cancelled when that
                // scope is.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(repliesListActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> RepliesLoadJob.INSTANCE.invoke(replyList, repliesListActivity, continuation));
                break;
            case 2:
                MeFragment mefragment = (MeFragment)(MeFragment)this.target;
                Boolean signedOut = (Boolean)value;
                int i = MeFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(mefragment, "this$0");
                // A null value fails this check, so the LiveData must emit a non-null Boolean.
                Intrinsics.checkNotNullExpressionValue(signedOut, "it");
                // true takes the success path: user info is refreshed, and dismiss is called on the
                // logout dialog if one exists. false calls onSignOutFailed.
                if(signedOut.booleanValue()) {
                    mefragment.refreshUserInfo();
                    if(mefragment.getLogoutDialog() != null) {
                        mefragment.getLogoutDialog().dismiss();
                    }
                } else {
                    mefragment.onSignOutFailed();
                }
                break;
            case 3:
                MyContentLikeFragment mycontentlikefragment = (MyContentLikeFragment)(MyContentLikeFragment)this.target;
                News news = (News)value;
                int firstPage = MyContentLikeFragment.FIRST_PAGE;
                Intrinsics.checkNotNullParameter(mycontentlikefragment, "this$0");
                // A null news emission shows the loading-failed toast instead of opening the
                // notice list.
                if(news == null) {
                    NewsViewUtils.INSTANCE.showIconToast(R.string.App_Content_loadingfailed);
                } else {
                    // requireActivity() throws if the fragment is not attached when the emission
                    // arrives.
                    NewsDetailNavigator.INSTANCE.openNoticeList(mycontentlikefragment.requireActivity(), news);
                }
                break;
            default:
                SearchActivity searchActivity = (SearchActivity)(SearchActivity)this.target;
                List list = (List)value;
                SearchActivity.Companion searchCompanion = SearchActivity.Companion;
                Intrinsics.checkNotNullParameter(searchActivity, "this$0");
                SearchHistoryAdapter searchHistoryAdapter = searchActivity.mSearchHistoryAdapter;
                // Emissions arriving before the history adapter is assigned end in an
                // uninitialized-property exception.
                if(searchHistoryAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSearchHistoryAdapter");
                    throw null;
                }
                Intrinsics.checkNotNullExpressionValue(list, "it");
                // The keyword list is replaced, not merged, so each emission is the full history
                // and duplicates are kept as given.
                searchHistoryAdapter.getKeywords().clear();
                searchHistoryAdapter.getKeywords().addAll(list);
                searchHistoryAdapter.notifyDataSetChanged();
                // With no saved keywords the search button is disabled and dimmed to 0.3 alpha.
                // Otherwise it is enabled at full alpha.
                if(list.isEmpty()) {
                    ((SearchBinding)searchActivity.getBinding()).searchButton.setEnabled(false);
                    ((SearchBinding)searchActivity.getBinding()).searchButton.setAlpha(0.3f);
                } else {
                    ((SearchBinding)searchActivity.getBinding()).searchButton.setEnabled(true);
                    ((SearchBinding)searchActivity.getBinding()).searchButton.setAlpha(1f);
                }
        }
    }
}
