/*
 * Runs queued refreshes for a PreferenceFragment one at a time through refreshHandler, with
 * isLoading as the busy flag. A busy tick re-arms message 1 for 50 ms later. An idle tick takes
 * one request from pendingRefreshes, clears the list, shows the spinner, restarts at page 1 and
 * loads the fragment's category. An empty queue schedules nothing, which ends the loop.
 */
package app.home.news;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.ListAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telrenia.android.localnews.network.rsp.NewsCategory;

import java.util.ArrayList;

import app.binding.FragmentPreferenceNewsBinding;
import app.news.adapter.LoadMoreScrollListener;

public final class NewsRefreshCallback implements Handler.Callback {
    public final PreferenceFragment fragment;

    public NewsRefreshCallback(PreferenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean handleMessage(Message it) {
        PreferenceFragment fragment = this.fragment;
        if (fragment.isLoading) {
            fragment.refreshHandler.removeMessages(1);
            fragment.refreshHandler.sendEmptyMessageDelayed(1, 50);
        } else if (fragment.pendingRefreshes.poll() != null) {
            View view = fragment.loadingView;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            fragment.isLoading = true;
            ListAdapter adapter = fragment.adapter;
            if (adapter != null) {
                // An empty list clears the old items before the new category page arrives.
                adapter.submitList(new ArrayList<>());
            }
            fragment.getViewModel().setLoading(true);
            FragmentPreferenceNewsBinding binding = (FragmentPreferenceNewsBinding) fragment.getBinding();
            SwipeRefreshLayout refreshLayout = null;
            if (binding != null) {
                refreshLayout = binding.swipeRefresh;
            }
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(true);
            }
            // Paging restarts at 1, and this same index is passed to loadCategoryNews below.
            fragment.pageIndex = 1;
            LoadMoreScrollListener tracker = fragment.exposureTracker;
            if (tracker != null) {
                tracker.reset();
            }
            NewsCategory newsCategory = fragment.newsCategory;
            // The load is sent only when a category is set, yet the busy flag and spinner above
            // are set either way.
            if (newsCategory != null) {
                fragment.getViewModel().loadCategoryNews(newsCategory, fragment.pageIndex);
            }
            fragment.refreshHandler.removeMessages(1);
            fragment.refreshHandler.sendEmptyMessageDelayed(1, 50);
        }
        return false;
    }
}
