/*
 * Takes refresh requests from the fragment's queue one at a time, driven by message 1 on the
 * fragment's handler. While refreshing is true, the callback only re-arms message 1 for 50 ms
 * later. Once refreshing is false, it polls one request, marks the fragment busy, shows the
 * spinner, resets exposure tracking, shows the header and loads page 0. ObserverDispatcher clears
 * refreshing when For You news arrives, so the next tick can take the next request.
 */
package app.home.news;

import android.os.Handler;
import android.os.Message;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.ForYouNewsBinding;
import app.news.adapter.ForyouAdapter;
import app.news.adapter.LoadMoreScrollListener;

public final class FeedRefreshCallback implements Handler.Callback {
    public final ForyouFragment fragment;

    public FeedRefreshCallback(ForyouFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean handleMessage(Message it) {
        ForyouFragment fragment = this.fragment;
        if (fragment.refreshing) {
            // Removing before sending keeps a single pending message 1, so repeated ticks do not
            // pile up.
            fragment.handler.removeMessages(1);
            fragment.handler.sendEmptyMessageDelayed(1, 50);
        } else if (fragment.refreshQueue.poll() != null) {
            fragment.refreshing = true;
            //设置正在请求中的状态
            fragment.getViewModel().setLoading(true);
            ForYouNewsBinding binding = (ForYouNewsBinding) fragment.getBinding();
            SwipeRefreshLayout refreshLayout = null;
            if (binding != null) {
                refreshLayout = binding.swipeRefresh;
            }
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(true);
            }
            LoadMoreScrollListener tracker = fragment.exposureTracker;
            if (tracker != null) {
                tracker.reset();
            }
            ForyouAdapter adapter = fragment.newsAdapter;
            if (adapter != null) {
                adapter.setHeaderVisible(true);
            }
            fragment.getViewModel().loadNews(0);
            fragment.handler.removeMessages(1);
            fragment.handler.sendEmptyMessageDelayed(1, 50);
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
