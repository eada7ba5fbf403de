/*
 * Forwards a click on a media item to the owning holder's callback with the clicked view, the
 * media record and an action code that depends on type. Type 0 casts the holder to MediaViewHolder
 * and passes 1; any other type casts it to MediaFollowViewHolder and passes 2. A holder of the
 * wrong class for the type makes the cast throw.
 */
package app.news.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telrenia.android.localnews.model.NewsMedia;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import ui.media.MediaFollowViewHolder;

public final class MediaClickListener implements android.view.View.OnClickListener {
    // selects which of the handlers in onClick runs
    public final int type;
    public final RecyclerView.ViewHolder holder;
    public final NewsMedia media;

    public MediaClickListener(RecyclerView.ViewHolder viewHolder, NewsMedia newsMedia, int type) {
        this.type = type;
        this.holder = viewHolder;
        this.media = newsMedia;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                MediaViewHolder mediaViewHolder = (MediaViewHolder) this.holder;
                NewsMedia newsMedia = this.media;
                Function3<View, NewsMedia, Integer, Unit> threeArgFunction = mediaViewHolder.onClickListener;
                // Code 1 is passed here, while MediaItemClickListener passes 0 to the same
                // holder's callback.
                threeArgFunction.invoke(view, newsMedia, Integer.valueOf(1));
                return;
            default:
                MediaFollowViewHolder mediaFollowViewHolder = (MediaFollowViewHolder) this.holder;
                NewsMedia newsMedia2 = this.media;
                int i = mediaFollowViewHolder.getItemViewType();
                Function3<View, Object, Integer, Unit> threeArgFunction2 = mediaFollowViewHolder.getOnClickLister();
                threeArgFunction2.invoke(view, newsMedia2, Integer.valueOf(2));
                return;
        }
    }
}
