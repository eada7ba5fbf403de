/*
 * Handler callback that runs one TopicActivity refresh at a time and treats every message alike.
 * While hasLoaded is set, it re-posts message 1 after 50 ms and does nothing else. Otherwise it
 * takes one request from refreshQueue; if there was one, it sets hasLoaded, shows the spinner,
 * resets to page 1 and resets the load-more listener. It then loads that page and re-posts message
 * 1. An empty queue ends the polling.
 */
package app.topic.handler;

import android.os.Handler;
import android.os.Message;


import com.telrenia.android.localnews.ui.topic.TopicActivity;

import app.news.adapter.LoadMoreScrollListener;
import app.binding.RefreshRecyclerBinding;
import kotlin.jvm.internal.Intrinsics;

public final class TopicMessageHandler implements Handler.Callback {
    public final TopicActivity activity;

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        TopicActivity topicActivity = this.activity;
        TopicActivity.Companion companion = TopicActivity.Companion;
        Intrinsics.checkNotNullParameter(topicActivity, "this$0");
        Intrinsics.checkNotNullParameter(message, "it");
        if (topicActivity.hasLoaded) {
            // Removing before posting keeps this callback from stacking copies of message 1.
            topicActivity.handler.removeMessages(1);
            topicActivity.handler.sendEmptyMessageDelayed(1, 50);
            return false;
        }
        if (topicActivity.refreshQueue.poll() != null) {
            topicActivity.hasLoaded = true;
            topicActivity.viewModel.refreshing = true;
            ((RefreshRecyclerBinding) topicActivity.getBinding()).swipeRefreshLayout.setRefreshing(true);
            topicActivity.page = 1;
            LoadMoreScrollListener loadMoreScrollListener = topicActivity.newsLoader;
            if (loadMoreScrollListener != null) {
                loadMoreScrollListener.reset();
            }
            topicActivity.viewModel.loadPage(topicActivity.page);
            topicActivity.handler.removeMessages(1);
            topicActivity.handler.sendEmptyMessageDelayed(1, 50);
        }
        // Returning false lets the Handler's own handleMessage run too.
        return false;
    }

    public TopicMessageHandler(TopicActivity topicActivity) {
        this.activity = topicActivity;
    }
}
