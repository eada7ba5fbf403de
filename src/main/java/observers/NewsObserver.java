/*
 * Single observer whose constructor type picks one of three handlers for a News emission, with
 * target cast to the matching screen. Type 0 opens a deep link in MainActivity only while a
 * persisted MMKV flag is unset. Type 1 opens the notice list from MyContentCommentFragment or
 * shows a load-failure toast. Any other type fills NewsDetailActivity: the toolbar button, the
 * like/share bar, the read state, a favourite check, the content fragment and a one-time next-news
 * hint. MMKV holds the two flags that make the deep link and the hint one-shot.
 */
package observers;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import app.boot.CacheBoot;
import kotlinx.coroutines.Dispatchers;
import com.airbnb.lottie.LottieAnimationView;
import com.telrenia.android.localnews.NewsApplication;
import com.telrenia.android.localnews.en.R;
import com.telrenia.android.localnews.model.News;
import com.telrenia.android.localnews.ui.MainActivity;
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity;
import com.telrenia.android.localnews.widget.LikeShareView;
import com.tencent.mmkv.MMKV;
import mycontent.MyContentCommentFragment;
import app.newsdetail2.CheckFavorContinuationKt;
import app.newsdetail2.LikeShareListener;
import app.newsdetail2.NewsContentFragment;
import app.newsdetail2.NewsContentWebFragment;
import app.newsdetail2.NewsDetailFragment;
import app.newsdetail2.NewsDetailNavigator;
import app.newsdetail2.NewsDetailViewModel;
import app.platform.ShareHelper;
import app.utils.NewsViewUtils;

import java.util.Objects;

import androidx.lifecycle.ViewModelKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
public final class NewsObserver implements Observer {
    /**
     * Picks the branch in onChanged: 0, 1, or any other value for the detail screen.
     */
    public final int type;
    public final Object target;

    @Override
    public final void onChanged(Object obj) {
        // Only ever set in case 0; the detail branch reads its initial value
        boolean isDeepOpened = false;
        switch (this.type) {
            case 0: {
                MainActivity mainActivity = (MainActivity) this.target;
                News news = (News) obj;
                MainActivity.IntentHelper companion = MainActivity.intentHelper;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                try {
                    // If the read fails, isDeepOpened stays false and the deep link still opens.
                    isDeepOpened = MMKV.defaultMMKV().decodeBool("deep_link_livedata", false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The flag is written before openDeepLink, so later emissions skip the link while
                // the stored value stays true; if the write fails, the link opens anyway but the
                // flag is not saved.
                if (!isDeepOpened) {

                    try {
                        MMKV.defaultMMKV().encode("deep_link_livedata", true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mainActivity.openDeepLink(news, 8, "");
                }
                break;
            }
            case 1: {
                MyContentCommentFragment this$0 = (MyContentCommentFragment) this.target;

                News mNewsData = (News) obj;
                int firstPage = MyContentCommentFragment.FIRST_PAGE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // A null emission counts as a failed load and only shows the toast.
                if (mNewsData == null) {
                    NewsViewUtils.INSTANCE.showIconToast(R.string.App_Content_loadingfailed);
                } else {

                    // requireActivity throws IllegalStateException if the fragment is no longer
                    // attached when the value arrives.
                    NewsDetailNavigator.INSTANCE.openNoticeList(this$0.requireActivity(), mNewsData);
                }
                break;
            }
            default: {
                NewsDetailActivity newsDetailActivity = (NewsDetailActivity) this.target;
                News news = (News) obj;
                kotlin.reflect.KProperty<Object>[] properties = NewsDetailActivity.propertyRefs;
                Intrinsics.checkNotNullParameter(newsDetailActivity, "this$0");
                // A null News does nothing in this branch: no UI change, no fragment and no hint.
                if (news != null) {
                    newsDetailActivity.news = news;
                    // Text news gets the second toolbar button with the ic_fan icon only when
                    // ShareHelper reports TTS enabled, and otherwise keeps its current visibility;
                    // non-text news always hides it.
                    if (news.isTextNews()) {
                        if (ShareHelper.INSTANCE.isTtsEnabled()) {
                            newsDetailActivity.getToolbarBinding().actionRightViceMenu2.setImageResource(R.drawable.ic_fan);
                            View view = newsDetailActivity.getToolbarBinding().actionRightViceMenu2;
                            Intrinsics.checkNotNullExpressionValue(view, "mToolbarBinding.actionRightViceMenu2");
                            view.setVisibility(View.VISIBLE);
                        }
                    } else {
                        View view = newsDetailActivity.getToolbarBinding().actionRightViceMenu2;
                        Intrinsics.checkNotNullExpressionValue(view, "mToolbarBinding.actionRightViceMenu2");
                        view.setVisibility(View.GONE);
                    }
                    LikeShareView likeShareView = newsDetailActivity.getBinding().likeShareView;
                    // The count is raised on the local object before bindNews, so the bar includes
                    // this view; a stored 41, for example, displays as 42.
                    news.setReadCount(news.getReadCount() + 1);
                    Intrinsics.checkNotNullExpressionValue(likeShareView, "this");
                    likeShareView.bindNews(news, true, new LikeShareListener(newsDetailActivity));

                    // Marks the article read and passes the news just stored on the activity to
                    // the shared LikeShareView helper.
                    news.setRead(1);
                    LikeShareView.helper.updateNews(newsDetailActivity.news, true);
                    // The static readDuration is reset to 0 each time a non-null article arrives
                    // here.
                    NewsApplication.readDuration = 0L;
                    final News news2 = newsDetailActivity.news;
                    if (news2 != null) {
                        final CacheBoot cacheBoot = CacheBoot.INSTANCE;
                        CacheBoot.INSTANCE.getSession().recordShareNews(news2.getNewsId(), news2.getPublishTime());

                        final NewsDetailViewModel viewModel = newsDetailActivity.getViewModel();

                        final Long newsId = news2.getNewsId();
                        // requireNonNull throws NullPointerException if the activity has no view
                        // model; checkFavor then runs only for articles with a non-null id.
                        Objects.requireNonNull(viewModel);

                        if (newsId != null) {
                            CheckFavorContinuationKt.checkFavor(viewModel,
                                    newsId);
                        }
                    }
                    final String eventFrom = newsDetailActivity.upEventFrom;
                    // The tag joins the auto id and the news id, so newsAutoId 5 and newsId 42
                    // give "NewsContentFragment_5_42". The same tag is used to look up and to add,
                    // so a repeat emission for the same ids reuses the fragment instead of adding
                    // another.
                    final String string = new StringBuilder("NewsContentFragment_").append(newsDetailActivity.newsAutoId).append('_').append(newsDetailActivity.newsId).toString();
                    try {
                        // A fragment under that tag that is not a NewsDetailFragment fails this
                        // cast; that failure and any transaction error are caught and printed
                        // below, and the hint step still runs.
                        NewsDetailFragment preFragment = (NewsDetailFragment) newsDetailActivity.getSupportFragmentManager().findFragmentByTag(string);
                        newsDetailActivity.currentFragment = preFragment;
                        // An existing fragment goes back into the container through replace, which
                        // removes whatever else is in that container.
                        if (preFragment != null) {
                            androidx.fragment.app.FragmentTransaction tR = newsDetailActivity.getSupportFragmentManager().beginTransaction();
                            NewsDetailFragment currentFragment = newsDetailActivity.currentFragment;
                            Intrinsics.checkNotNull(currentFragment);
                            tR.replace(R.id.fragment_container_view, currentFragment);
                            tR.commit();
                        } else {
                            // The new fragment gets the activity's ids, source, category and
                            // search key, plus two intent extras; a missing news_from_new_id extra
                            // becomes 0.
                            Bundle arguments = new Bundle();
                            arguments.putLong("news_auto_id", newsDetailActivity.newsAutoId);
                            arguments.putLong("news_news_id", newsDetailActivity.newsId);
                            arguments.putString("news_event_from", eventFrom);
                            arguments.putInt("category_id_key", newsDetailActivity.preferenceId);
                            arguments.putInt("news_from", newsDetailActivity.fromSource);
                            arguments.putParcelable("news_req_param_bean", newsDetailActivity.getIntent().getParcelableExtra("news_req_param_bean"));
                            arguments.putLong("news_from_new_id", newsDetailActivity.getIntent().getLongExtra("news_from_new_id", 0L));
                            arguments.putString("news_search_key", newsDetailActivity.searchKey);
                            News news3 = newsDetailActivity.news;
                            if (news3 != null) {
                                news3.isWebStyle();
                                // Web-style articles get NewsContentWebFragment and the rest get
                                // NewsContentFragment; if the activity's news is null, no fragment
                                // is created.
                                newsDetailActivity.currentFragment = news3.isWebStyle() ? new NewsContentWebFragment() : new NewsContentFragment();
                                NewsDetailFragment it = newsDetailActivity.currentFragment;
                                it.setArguments(arguments);
                                androidx.fragment.app.FragmentTransaction tR = newsDetailActivity.getSupportFragmentManager().beginTransaction();
                                // Adding with the tag is what lets the lookup above find this
                                // fragment on the next emission.
                                tR.add(R.id.fragment_container_view, it, string);
                                tR.commit();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // If the flag cannot be read, it stays false and the hint may be shown.
                    boolean showNextNews = false;
                    try {
                        showNextNews = MMKV.defaultMMKV().decodeBool("key_detail_show_next_news", false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!showNextNews) {
                        // The Lottie view is created once with full-size layout params and kept on
                        // the activity for reuse.
                        if (newsDetailActivity.lottieView == null) {
                            LottieAnimationView $this$apply = new LottieAnimationView(newsDetailActivity);
                            $this$apply.setLayoutParams(new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT));
                            newsDetailActivity.lottieView = $this$apply;
                        }
                        final LottieAnimationView lottieAnimationView = newsDetailActivity.lottieView;
                        if (lottieAnimationView != null) {
                            ViewGroup viewGroup = newsDetailActivity.getBinding().root;
                            Intrinsics.checkNotNullExpressionValue(viewGroup, "binding.root");
                            // indexOfChild returns -1 only when the view is not yet under root, so
                            // the hint is never added twice.
                            if (viewGroup.indexOfChild(lottieAnimationView) == -1 && !isDeepOpened) {
                                lottieAnimationView.setAnimation(R.raw.json_icon_next_step_red2);
                                // A repeat count of -1 makes the animation loop until it is
                                // stopped or removed.
                                lottieAnimationView.setRepeatCount(-1);
                                newsDetailActivity.getBinding().root.addView(lottieAnimationView);
                                lottieAnimationView.playAnimation();
                                // Recorded once shown, so later details show no hint.
                                MMKV.defaultMMKV().encode("key_detail_show_next_news", true);
                            }
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * target must be a MainActivity for type 0, a MyContentCommentFragment for type 1 and a
     * NewsDetailActivity otherwise, or the cast in onChanged throws ClassCastException.
     */
    public NewsObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
