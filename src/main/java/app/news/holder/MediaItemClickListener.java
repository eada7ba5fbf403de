/*
 * Invokes a MediaViewHolder's click callback with the clicked view, the bound media record and
 * action code 0, where MediaClickListener type 0 passes 1.
 */
package app.news.holder;

import android.view.View;

import com.telrenia.android.localnews.model.NewsMedia;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class MediaItemClickListener implements android.view.View.OnClickListener {
    public final MediaViewHolder holder;
    public final NewsMedia media;

    public MediaItemClickListener(MediaViewHolder mediaViewHolder, NewsMedia newsMedia) {
        this.holder = mediaViewHolder;
        this.media = newsMedia;
    }

    @Override
    public final void onClick(View view) {
        MediaViewHolder mediaViewHolder = this.holder;
        NewsMedia newsMedia = this.media;
        // The callback is read at click time, so a callback assigned after construction is the one
        // invoked.
        Function3<View, NewsMedia, Integer, Unit> threeArgFunction = mediaViewHolder.onClickListener;
        threeArgFunction.invoke(view, newsMedia, Integer.valueOf(0));
    }
}
