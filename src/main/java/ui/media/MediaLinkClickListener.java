/*
 * Relays a click on a media item's link to the click function held by its MediaItemViewHolder. It
 * carries the media name and home URL captured when the listener was created.
 */
package ui.media;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.jvm.functions.Function3;

public final class MediaLinkClickListener implements View.OnClickListener {
    public final MediaItemViewHolder host;
    public final String mediaName;
    public final String homeUrl;

    @Override
    public final void onClick(View view) {
        MediaItemViewHolder mediaItemViewHolder = this.host;
        String mediaName = this.mediaName;
        String homeUrl = this.homeUrl;
        // The name and URL must be non-null; these checks throw before the holder's function is
        // reached.
        Intrinsics.checkNotNullParameter(mediaItemViewHolder, "this$0");
        Intrinsics.checkNotNullParameter(mediaName, "$mediaName");
        Intrinsics.checkNotNullParameter(homeUrl, "$homeUrl");
        // The function is read from the holder on each click, so the one currently set on the
        // holder is invoked.
        Function3<View, Object, Integer, Unit> listener = mediaItemViewHolder.getOnClickLister();
        Intrinsics.checkNotNullExpressionValue(view, "it");
        // Name and home URL travel as one Pair with 3 as the third argument, so the listener must
        // expect that pair for this value.
        listener.invoke(view, new Pair<>(mediaName, homeUrl), 3);
    }

    public MediaLinkClickListener(MediaItemViewHolder mediaItemViewHolder, String mediaName, String homeUrl) {
        this.host = mediaItemViewHolder;
        this.mediaName = mediaName;
        this.homeUrl = homeUrl;
    }
}
