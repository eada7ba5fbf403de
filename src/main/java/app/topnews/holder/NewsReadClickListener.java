/*
 * On click, marks an image news item as read, rebinds the holder so the item is shown again, then
 * passes the view and the item to the holder's click callback with the value 0.
 */
package app.topnews.holder;

import android.view.View;


import com.telrenia.android.localnews.model.News;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class NewsReadClickListener implements View.OnClickListener {
    public final News news;
    public final ImageNewsViewHolder adapter;

    @Override
    public final void onClick(View view) {
        News news = this.news;
        ImageNewsViewHolder adapter = this.adapter;
        Intrinsics.checkNotNullParameter(news, "$new");
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // The read flag is set before bind, so the rebind sees the updated item.
        news.setRead(1);
        adapter.bind(news);
        Function3<View, Object, Integer, Unit> onClickListener = adapter.getOnClickLister();
        Intrinsics.checkNotNullExpressionValue(view, "it");
        onClickListener.invoke(view, news, 0);
    }

    public NewsReadClickListener(News news, ImageNewsViewHolder adapter) {

        this.news = news;
        this.adapter = adapter;
    }
}
