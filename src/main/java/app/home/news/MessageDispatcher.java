/*
 * Acts as one Handler.Callback for two fragments, chosen by kind: 0 runs the headlines refresh
 * loop of a NewsFeedFragment, and any other kind updates the player progress views of a
 * NewsContentFragment. The refresh branch uses the same 50 ms polling pattern as
 * FeedRefreshCallback, with isTrackingPaused as its busy flag and pendingRefreshQueue as its
 * queue. The progress branch always consumes the message and, only while the player is playing,
 * posts a follow-up task one second later.
 */
package app.home.news;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.ListAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.ArrayList;

import app.binding.ForYouNewsBinding;
import app.binding.PlayView;
import app.news.adapter.LoadMoreScrollListener;
import app.newsdetail2.NewsContentFragment;
import app.newsdetail2.PostedTaskRunnable;
import observers.BaseBindingFragment;

public final class MessageDispatcher implements Handler.Callback {
    public final int kind;
    public final BaseBindingFragment target;

    public MessageDispatcher(BaseBindingFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean handleMessage(Message it) {
        switch (kind) {
            case 0:
                return refreshFeed((NewsFeedFragment) target, it);
            default:
                return updatePlayProgress((NewsContentFragment) target, it);
        }
    }

    private static boolean refreshFeed(NewsFeedFragment fragment, Message it) {
        // While a refresh is in flight, queued requests wait and this tick is re-armed 50 ms
        // later. An empty queue sends nothing, so the loop stops until a new message 1 arrives.
        if (fragment.isTrackingPaused) {
            fragment.refreshHandler.removeMessages(1);
            fragment.refreshHandler.sendEmptyMessageDelayed(1, 50);
        } else if (fragment.pendingRefreshQueue.poll() != null) {
            View view = fragment.emptyView;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            fragment.isTrackingPaused = true;
            ListAdapter simulatedAdapter = fragment.adapter;
            if (simulatedAdapter != null) {
                // Submitting an empty list clears the shown items before the new headlines load.
                simulatedAdapter.submitList(new ArrayList());
            }
            //设置正在请求中的状态
            fragment.getViewModel().refreshing = true;
            ForYouNewsBinding newsBinding = (ForYouNewsBinding) fragment.getBinding();
            SwipeRefreshLayout simulatedSwipeRefreshLayout = null;
            if (newsBinding != null) {
                simulatedSwipeRefreshLayout = newsBinding.swipeRefresh;
            }
            if (simulatedSwipeRefreshLayout != null) {
                simulatedSwipeRefreshLayout.setRefreshing(true);
            }
            // The channel is reset to 1, and this same value is passed to headLinesNews below.
            fragment.channelId = 1;
            LoadMoreScrollListener tracker = fragment.headLinesExposure;
            if (tracker != null) {
                tracker.reset();
            }
            fragment.getViewModel().headLinesNews(fragment.channelId);
            fragment.refreshHandler.removeMessages(1);
            fragment.refreshHandler.sendEmptyMessageDelayed(1, 50);
        }
        return false;
    }

    private static boolean updatePlayProgress(NewsContentFragment fragment, Message it) {
        PlayView playView = fragment.getVoicePlayerBinding();
        if (playView == null) {
            // With no player binding there is nothing to update, but returning true still marks
            // the message as handled.
            return true;
        }
        SimpleExoPlayer exoPlayer = fragment.getPlayer();
        if (exoPlayer != null && exoPlayer.isPlaying()) {
            long position = exoPlayer.getCurrentPosition();
            // Example: 75,000 ms gives "01:15", and 3,700,000 ms gives "61:40".
            String text = String.format("%02d:%02d", position / 60000, position / 1000 % 60);
            // The progress bar takes whole seconds, so a position of 75,000 ms sets it to 75.
            long seconds = exoPlayer.getCurrentPosition() / 1000;
            playView.progressBar.setProgress((int) seconds);
            playView.timeText.setText(text + "/" + fragment.getDurationText());
            // A follow-up is posted only while the player is playing, so nothing is scheduled when
            // it is paused or absent.
            fragment.getMainHandler().postDelayed(new PostedTaskRunnable(fragment, 0), 1000);
        }
        return true;
    }
}
