/*
 * Reacts to three LiveData streams: a cache-cleared signal, a loading flag and a search query. On
 * cache clear, the dialog switches from its loading view to a done animation, the profile menu row
 * shows a zero size, and a follow-up coroutine is launched. The loading flag opens or closes a
 * loading dialog, guarded by isAdded so repeated values do nothing. The query string toggles the
 * search history panel. When the query is non-empty, it is also recorded in history and reported
 * as search events.
 */
package app.home;

import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.airbnb.lottie.LottieAnimationView;
import com.telrenia.android.localnews.NewsApplication;
import app.binding.CacheBinding;
import app.binding.ProfileBinding;
import app.binding.SearchBinding;
import app.dialog.CleanCacheDialog;
import mycontent.MyContentLikeFragment;
import app.search.AddSearchHistory;
import app.search.SearchHistoryLoaderKt;
import app.search.SearchViewModel;
import app.utils.NewsViewUtils;
import com.telrenia.android.localnews.en.R;
import com.telrenia.android.localnews.network.event.SearchEvent;
import com.telrenia.android.localnews.ui.news.search.SearchActivity;
import com.telrenia.android.localnews.widget.MenuItemView;

import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * LiveData observer shared by three owners. Type 0 expects a MeFragment fed Booleans, and type
 * 1 a MyContentLikeFragment fed Booleans. Any other value expects a SearchActivity fed Strings.
 * The owner cast is unchecked.
 */
public final class ResultObserver implements Observer {
    // Selects which owner callback this observer runs
    public final int type;
    /**
     * Receiver of the callback, cast per case without a check, so it must be the class that type
     * selects.
     */
    public final Object owner;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                MeFragment foryouFragment = (MeFragment) this.owner;
                Boolean bool = (Boolean) obj;
                int defaultIndex = MeFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(foryouFragment, "this$0");
                // A null value is ignored. Any non-null value, true or false, is treated as
                // cleanup finished.
                if (bool != null) {
                    bool.booleanValue();
                    // The dialog may already be gone. In that case only the menu text update and
                    // the coroutine run.
                    CleanCacheDialog cleanCacheDialog = foryouFragment.cleanCacheDialog;
                    if (cleanCacheDialog != null) {
                        // The binding is read again before each view, and each lookup tolerates a
                        // null binding. A missing view is therefore skipped on its own instead of
                        // aborting the whole update.
                        CacheBinding cacheBinding = (CacheBinding) cleanCacheDialog.getBinding();
                        View loadingView;
                        if (cacheBinding != null) {
                            loadingView = cacheBinding.loadingView;
                        } else {
                            loadingView = null;
                        }
                        if (loadingView != null) {
                            // 8 is View.GONE, which removes the spinner from the layout so the
                            // done animation can take its place.
                            loadingView.setVisibility(8);
                        }
                        CacheBinding cacheBinding2 = (CacheBinding) cleanCacheDialog.getBinding();
                        TextView textView;
                        if (cacheBinding2 != null) {
                            textView = cacheBinding2.tvMessage;
                        } else {
                            textView = null;
                        }
                        if (textView != null) {
                            textView.setText(cleanCacheDialog.getString(R.string.App_Clean_Cache_Done));
                        }
                        CacheBinding cacheBinding3 = (CacheBinding) cleanCacheDialog.getBinding();
                        View animationView;
                        if (cacheBinding3 != null) {
                            animationView = cacheBinding3.doneAnimation;
                        } else {
                            animationView = null;
                        }
                        if (animationView != null) {
                            // 0 is View.VISIBLE. The animation is made visible before
                            // playAnimation below so that it is seen.
                            animationView.setVisibility(0);
                        }
                        CacheBinding cacheBinding4 = (CacheBinding) cleanCacheDialog.getBinding();
                        if (cacheBinding4 != null) {
                            LottieAnimationView lottieAnimationView = cacheBinding4.doneAnimation;
                            if (lottieAnimationView != null) {
                                lottieAnimationView.playAnimation();
                            }
                        }
                    }
                    ProfileBinding profileBinding = (ProfileBinding) foryouFragment.getBinding();
                    if (profileBinding != null) {
                        MenuItemView menuItemView = profileBinding.clearCacheItem;
                        if (menuItemView != null) {
                            // Formatting 0 bytes gives the locale's zero-size text, so the row
                            // shows an emptied cache without measuring it again.
                            menuItemView.setRightText(Formatter.formatFileSize(NewsApplication.helper.getContext(), 0L));
                        }
                    }
                    // The coroutine runs on the fragment's lifecycle scope, so it is cancelled if
                    // the fragment is destroyed.
                    BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(foryouFragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CacheCleanedCoroutine(foryouFragment, null));
                }
                return;
            case 1:
                MyContentLikeFragment myContentLikeFragment = (MyContentLikeFragment) this.owner;
                Boolean bool2 = (Boolean) obj;
                int firstPage = MyContentLikeFragment.FIRST_PAGE;
                Intrinsics.checkNotNullParameter(myContentLikeFragment, "this$0");
                // Kotlin's null check throws NullPointerException here, so this stream must post
                // only true or false.
                Intrinsics.checkNotNullExpressionValue(bool2, "it");
                // True shows the loading dialog only when isAdded() is false. False calls dismiss() only
                // when isAdded() is true. Any other combination does nothing.
                if (bool2.booleanValue()) {
                    if (!myContentLikeFragment.getLoadingDialog().isAdded()) {
                        myContentLikeFragment.getLoadingDialog().showDialog(myContentLikeFragment.getChildFragmentManager());
                        return;
                    }
                    return;
                } else if (myContentLikeFragment.getLoadingDialog().isAdded()) {
                    myContentLikeFragment.getLoadingDialog().dismiss();
                    return;
                } else {
                    return;
                }
            default:
                SearchActivity searchActivity = (SearchActivity) this.owner;
                String str = (String) obj;
                SearchActivity.Companion companion = SearchActivity.Companion;
                Intrinsics.checkNotNullParameter(searchActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(str, "it");
                // An empty query restores the idle look: a 2dp elevation on the header, the
                // history panel made visible (0), and history reloaded through the view model. A
                // non-empty query flattens the header, hides history (8), stores the query and
                // reports it.
                if (str.length() == 0) {
                    ((SearchBinding) searchActivity.getBinding()).headerLayout.setElevation(NewsViewUtils.dpToPx(2.0f));
                    ((SearchBinding) searchActivity.getBinding()).historyLayout.setVisibility(0);
                    SearchViewModel newsViewModel = searchActivity.getNewsViewModel();
                    SearchHistoryLoaderKt.requestSearchHistoryList(newsViewModel);
                    return;
                }
                ((SearchBinding) searchActivity.getBinding()).headerLayout.setElevation(0.0f);
                ((SearchBinding) searchActivity.getBinding()).historyLayout.setVisibility(8);
                SearchViewModel newsViewModel2 = searchActivity.getNewsViewModel();
                // The query is saved before the events are sent, and the same text is reported
                // twice, once as news and once as channel.
                new AddSearchHistory(newsViewModel2, str).execute();
                SearchEvent.Companion.onSearchEvent("news", str);
                SearchEvent.Companion.onSearchEvent("channel", str);
                return;
        }
    }

    /**
     * A type of 0 or 1 selects the named branches. Any other value reaches the search branch.
     */
    public ResultObserver(Object obj, int type) {
        this.type = type;
        this.owner = obj;
    }
}
