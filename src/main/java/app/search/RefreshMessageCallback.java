/*
 * Handler callback that runs the fragment's queued search refreshes one at a time. While a refresh
 * is pending, it only reposts message 1 after 50 ms. Otherwise it takes one queued request, clears
 * the list, shows the spinner, resets paging and asks the view model for fresh results for the
 * current keyword. It then schedules itself again.
 */
package app.search;

import android.os.Handler;
import android.os.Message;

import androidx.recyclerview.widget.ListAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.SearchListBinding;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import app.news.adapter.LoadMoreScrollListener;

public final class RefreshMessageCallback implements Handler.Callback {

    public final SearchNewsFragment fragment;

    public RefreshMessageCallback(SearchNewsFragment searchNewsFragment) {
        this.fragment = searchNewsFragment;
    }

    @Override
    public final boolean handleMessage(Message message) {
        SearchNewsFragment searchNewsFragment = this.fragment;
        int i = SearchNewsFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(searchNewsFragment, "this$0");
        Intrinsics.checkNotNullParameter(message, "it");
        // pendingRefresh is set below when a refresh starts; while it stays true, each message
        // only reposts itself after 50 ms, so queued requests wait instead of overlapping.
        if (searchNewsFragment.pendingRefresh) {
            searchNewsFragment.handler.removeMessages(1);
            searchNewsFragment.handler.sendEmptyMessageDelayed(1, 50L);
        } else if (((Integer) searchNewsFragment.pendingMessages.poll()) != null) {
            searchNewsFragment.pendingRefresh = true;
            ListAdapter adapter = searchNewsFragment.adapter;
            SwipeRefreshLayout swipeRefreshLayout = null;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            // Submitting an empty list clears the old results before the new ones arrive.
            adapter.submitList(new ArrayList());
            searchNewsFragment.createInternal = true;
            SearchListBinding binding = (SearchListBinding) searchNewsFragment.getBinding();
            if (binding != null) {
                swipeRefreshLayout = binding.swipeRefresh;
            }
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(true);
            }
            LoadMoreScrollListener loadMoreScrollListener = searchNewsFragment.searchNewsHelper;
            if (loadMoreScrollListener != null) {
                loadMoreScrollListener.reset();
            }
            searchNewsFragment.getViewModel().searchNews(searchNewsFragment.keyword, true);
            // Removing message 1 before each post keeps at most one of them queued in the handler.
            searchNewsFragment.handler.removeMessages(1);
            searchNewsFragment.handler.sendEmptyMessageDelayed(1, 50L);
        }
        return false;
    }
}
