/*
 * Acts as one LiveData Observer that routes each change by kind and casts both target and value: 0
 * applies For You news to a ForyouFragment, 1 fills the more-news list of a WeatherDetailActivity,
 * and any other kind handles a detail News for a NewsDetailFragment. The For You handler always
 * ends by stopping the spinner and clearing refreshing, so FeedRefreshCallback's next 50 ms tick
 * can start the next queued refresh.
 */
package app.home.news;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.ActivityWeatherDetailBinding;
import app.binding.ForYouNewsBinding;
import app.news.adapter.ForyouAdapter;
import app.newsdetail2.FullContentNewsJob;
import app.newsdetail2.MarkReadNewsCoroutine;
import app.newsdetail2.NewsDetailFragment;
import app.newsdetail2.NewsDetailViewModel;

import com.telrenia.android.localnews.model.News;
import com.telrenia.android.localnews.model.NewsLiveData;
import com.telrenia.android.localnews.model.NewsModel;
import com.telrenia.android.localnews.model.SmallNews;
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class ObserverDispatcher implements Observer {
    public final int kind;
    public final Object target;

    public ObserverDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object it) {
        switch (kind) {
            case 0:
                onForyouNews((ForyouFragment) target, (NewsLiveData) it);
                break;
            case 1:
                onMoreNews((WeatherDetailActivity) target, (List) it);
                break;
            default:
                onDetailNews((NewsDetailFragment) target, (News) it);
        }
    }

    private static void onForyouNews(ForyouFragment fragment, NewsLiveData newsLiveData) {
        try {
            Objects.toString(newsLiveData);
            // A null value skips straight to the spinner reset below.
            if (newsLiveData != null) {
                ForyouAdapter foryouAdapter = fragment.newsAdapter;
                if (foryouAdapter != null) {
                    // The adapter gets the view model's topic position before any list change,
                    // even when nothing else applies.
                    foryouAdapter.setTopicPosition(fragment.getViewModel().getTopicPosition());
                }
                // While refreshing, the result ends the refresh through handleEmptyState and
                // postRefreshEnd, whether or not the network failed. Otherwise only a non-empty
                // news list from a working network updates the list, and a failed network changes
                // nothing.
                if (newsLiveData.getNoNetWork()) {
                    if (fragment.refreshing) {
                        fragment.handleEmptyState(newsLiveData);
                        fragment.postRefreshEnd();
                    }
                } else if (fragment.refreshing) {
                    fragment.handleEmptyState(newsLiveData);
                    fragment.postRefreshEnd();
                } else {
                    Collection<NewsModel> news = newsLiveData.getNews();
                    if (!(news == null || news.isEmpty())) {
                        fragment.updateNewsList(newsLiveData);
                    }
                }
            }
        } catch (Throwable e) {
            Objects.toString(newsLiveData);
        }
        ForYouNewsBinding binding = (ForYouNewsBinding) fragment.getBinding();
        if (binding != null) {
            SwipeRefreshLayout swipeRefreshLayout = binding.swipeRefresh;
            swipeRefreshLayout.setRefreshing(false);
        }
        fragment.refreshing = false;
    }

    private static void onMoreNews(WeatherDetailActivity activity, List it) {
        // 8 and 0 are View.GONE and View.VISIBLE: an empty list hides the more-news view, and the
        // empty item list is still submitted below.
        if (it.isEmpty()) {
            View moreNews = ((ActivityWeatherDetailBinding) (activity.getBinding())).tvMoreNews;
            moreNews.setVisibility(8);
        } else {
            View moreNews = ((ActivityWeatherDetailBinding) (activity.getBinding())).tvMoreNews;
            moreNews.setVisibility(0);
        }
        List itemList = new ArrayList();
        Iterator iterator = it.iterator();
        for (int position = 0; iterator.hasNext(); position++) {
            int index = position;
            News news = (News) iterator.next();
            // The index turns negative only after int overflow past Integer.MAX_VALUE items, and
            // then throwIndexOverflow throws.
            if (index < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
            // Only the first item gets false; for news a, b, c the items are (a, false), (b,
            // true), (c, true).
            if (index == 0) {
                itemList.add(new SmallNews.Item(news, false));
            } else {
                itemList.add(new SmallNews.Item(news, true));
            }
        }
        ListAdapter adapter = activity.getAdapter();
        if (adapter != null) {
            adapter.submitList(itemList);
        }
    }

    private static void onDetailNews(NewsDetailFragment fragment, News news) {
        if (news == null) {
            // With no News, the full content is fetched on the IO dispatcher in the view model
            // scope, but only for a nonzero newsId.
            if (fragment.newsId != 0L) {
                NewsDetailViewModel viewModel = fragment.getViewModel();
                long newsId = fragment.newsId;
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel),
                        kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                        (scope, continuation) -> new FullContentNewsJob(newsId, viewModel
                                ).invoke(continuation));
            }
        } else {
            fragment.news = news;
            NewsDetailViewModel viewModel2 = fragment.getViewModel();
            // Runs MarkReadNewsCoroutine for this news on the IO dispatcher in the view model
            // scope, which is cancelled when the view model is cleared.
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel2),
                    kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                    new MarkReadNewsCoroutine(viewModel2, news
                            ));
            if (fragment.adapter != null && fragment.fromSource != null) {
                news.isVideoNews();
            }
            news.getMediaName();
            fragment.showError();
        }
    }
}
