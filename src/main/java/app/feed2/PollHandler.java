/*
 * Drives the follow feed's auto-refresh by polling with message 1 on the fragment's handler. While
 * a load is running it only reschedules itself 50 ms later. Otherwise, if the auto-refresh queue
 * yields an entry, it marks the fragment loading and empties the adapter. It then shows the
 * refresh spinner, launches the followed-media load on the IO dispatcher, resets paging to page 1
 * and the scroll listener, requests that page and reschedules. When the queue is empty nothing is
 * rescheduled, so polling stops there.
 */
package app.feed2;

import android.os.Handler;
import android.os.Message;

import androidx.recyclerview.widget.ListAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.news.adapter.LoadMoreScrollListener;
import app.binding.FragmentFollowNewsBinding;
import app.home.FollowingMediaContinuation;
import app.home.NewsViewModel;



import java.util.ArrayList;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class PollHandler implements Handler.Callback {
    public final FollowFragment host;

    public PollHandler(FollowFragment followFragment) {
        this.host = followFragment;
    }

    @Override
    public final boolean handleMessage(Message message) {
        FollowFragment host = this.host;
        if (host.isLoading) {
            // A refresh is still running, poll again shortly
            host.handler.removeMessages(1);
            host.handler.sendEmptyMessageDelayed(1, 50L);
        } else if (host.getAutoRefreshQueue().poll() != null) {
            host.isLoading = true;
            ListAdapter listAdapter = host.adapter;
            if (listAdapter != null) {
                listAdapter.submitList(new ArrayList());
            }
            host.flag = true;
            host.getViewModel().setLocalFirstPage(true);
            FragmentFollowNewsBinding followBinding = (FragmentFollowNewsBinding) host.getBinding();
            SwipeRefreshLayout swipeRefreshLayout = null;
            if (followBinding != null) {
                swipeRefreshLayout = followBinding.swipeRefresh;
            }
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(true);
            }
            NewsViewModel viewModel = host.getViewModel();
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new FollowingMediaContinuation(viewModel, null));
            host.page = 1;
            LoadMoreScrollListener loadMoreScrollListener = host.exposureListener;
            if (loadMoreScrollListener != null) {
                loadMoreScrollListener.reset();
            }
            host.getViewModel().loadFollowNews(host.page);
            // Removing pending message 1 before posting again leaves a single pending poll instead
            // of stacking them.
            host.handler.removeMessages(1);
            host.handler.sendEmptyMessageDelayed(1, 50L);
        }
        // Returning false lets the Handler go on to its own handleMessage.
        return false;
    }
}
