/*
 * Forwards a click on a media item to the holder's onItemClick callback, with the view, the bound
 * media and the constant 5.
 */
package clicklisteners;

import android.view.View;

import com.telrenia.android.localnews.model.NewsMedia;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class MediaClickListener implements View.OnClickListener {

    public final MediaViewHolder owner;
    public final NewsMedia media;

    @Override
    public final void onClick(View view) {
        MediaViewHolder mediaViewHolder = this.owner;
        NewsMedia newsMedia = media;
        // The callback is read at click time, so a callback replaced after binding is still the
        // one used.
        Function3<View, Object, Integer, Unit> threeArgFunction = mediaViewHolder.onItemClick;
        threeArgFunction.invoke(view, newsMedia, 5);
    }

    public MediaClickListener(MediaViewHolder owner, NewsMedia media) {
        this.owner = owner;
        this.media = media;
    }
}
