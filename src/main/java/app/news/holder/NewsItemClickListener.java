/*
 * Marks the news item read, redraws the NewsItemViewHolder's details from it, then calls the
 * holder's click callback with the view, the item and code 0. These are the same steps
 * NewsShareClickListener type 0 performs on a NewsItemHolder.
 */
package app.news.holder;

import android.view.View;

import com.telrenia.android.localnews.model.News;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class NewsItemClickListener implements android.view.View.OnClickListener {
    public final News news;
    public final NewsItemViewHolder holder;

    public NewsItemClickListener(News news, NewsItemViewHolder newsItemViewHolder) {
        this.news = news;
        this.holder = newsItemViewHolder;
    }

    @Override
    public final void onClick(View view) {
        News news = this.news;
        NewsItemViewHolder newsItemViewHolder = this.holder;
        news.setRead(1);
        newsItemViewHolder.bindDetails(news);
        Function3<View, Object, Integer, Unit> threeArgFunction = newsItemViewHolder.getOnClickLister();
        threeArgFunction.invoke(view, news, Integer.valueOf(0));
    }
}
