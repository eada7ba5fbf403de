/*
 * Holds three click handlers keyed by type, and each reads first and second as different classes.
 * Type 0 forwards the topic at the holder's current index to its callback with code 15. Type 1
 * marks a compact news item read, rebinds it and forwards code 0. Any other type toggles play and
 * pause on the fragment's ExoPlayer and uses a PlayView for the progress bar.
 */
package app.news.holder;

import android.view.View;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.telrenia.android.localnews.model.News;

import java.util.List;

import app.binding.PlayView;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import app.newsdetail2.NewsContentFragment;
import app.topnews.holder.CompactNewsViewHolder;

public final class PlayerClickListener implements android.view.View.OnClickListener {
    // selects which of the handlers in onClick runs
    public final int type;
    public final Object first;
    public final Object second;

    public PlayerClickListener(Object obj, Object obj2, int type) {
        this.type = type;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                TopicViewHolder topicViewHolder = (TopicViewHolder) this.first;
                List list = (List) this.second;
                // Tags the view with the same index used to pick the topic, so the callback gets
                // both; list.get throws IndexOutOfBoundsException if that index is past the end of
                // the list.
                view.setTag(Integer.valueOf(topicViewHolder.getTopicIndex()));
                topicViewHolder.getOnClickLister().invoke(view, list.get(topicViewHolder.getTopicIndex()), Integer.valueOf(15));
                return;
            case 1:
                News news = (News) this.first;
                CompactNewsViewHolder compactNewsViewHolder = (CompactNewsViewHolder) this.second;
                int i = CompactNewsViewHolder.VIEW_TYPE_NEWS;
                news.setRead(1);
                compactNewsViewHolder.bind(news);
                Function3<View, Object, Integer, Unit> threeArgFunction = compactNewsViewHolder.getOnClickLister();
                threeArgFunction.invoke(view, news, Integer.valueOf(0));
                return;
            default:
                NewsContentFragment newsContentFragment = (NewsContentFragment) this.first;
                PlayView playView = (PlayView) this.second;
                int i2 = NewsContentFragment.DEFAULT_POSITION;
                SimpleExoPlayer simpleExoPlayer = newsContentFragment.getPlayer();
                // With no player yet, the click does nothing.
                if (simpleExoPlayer != null) {
                    if (simpleExoPlayer.isPlaying()) {
                        simpleExoPlayer.pause();
                    } else {
                        // restart from the beginning once playback has reached the end
                        if (simpleExoPlayer.getDuration() != C.TIME_UNSET && simpleExoPlayer.getCurrentPosition() >= simpleExoPlayer.getDuration()) {
                            // This runs only when the duration is known (not C.TIME_UNSET) and the
                            // position is at or past it, e.g. 30000 >= 30000 ms; the progress bar
                            // is reset to match the seek to 0.
                            simpleExoPlayer.seekTo(0L);
                            playView.progressBar.setProgress(0);
                        }
                        // The player is fetched again and null-checked before play is called.
                        BasePlayer basePlayer = newsContentFragment.getPlayer();
                        if (basePlayer != null) {
                            basePlayer.play();
                        }
                    }
                }
                return;
        }
    }
}
