/*
 * Click handler that forwards a tap to the owning FollowViewHolder's three-argument click
 * function. It passes the clicked view, the bound NewsMedia and index 1, where
 * MediaTabClickListener passes 0. The function is read from the holder at click time, so one set
 * after this listener was created is still the one called.
 */
package app.feed;

import android.view.View;


import com.telrenia.android.localnews.model.NewsMedia;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class MediaTabSecondClickListener implements View.OnClickListener {

    public final FollowViewHolder host;
    public final NewsMedia media;

    @Override
    public final void onClick(View view) {
        FollowViewHolder holder = this.host;
        NewsMedia newsMedia = this.media;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(newsMedia, "$media");
        Function3<View, NewsMedia, Integer, Unit> threeArgFunction = holder.getOnClickListener();
        Intrinsics.checkNotNullExpressionValue(view, "it");
        threeArgFunction.invoke(view, newsMedia, 1);
    }

    public MediaTabSecondClickListener(FollowViewHolder host, NewsMedia media) {
        this.host = host;
        this.media = media;
    }
}
