/*
 * Marks the news item read, rebinds the NewsHolder's content from it, then hands the view, the
 * item and code 0 to the holder's click callback. setRead must come before bindContent for the
 * rebind to see the flag.
 */
package app.news.holder;

import android.view.View;

import com.telrenia.android.localnews.model.News;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class NewsReadClickListener implements android.view.View.OnClickListener {
    public final News news;
    public final NewsHolder holder;

    public NewsReadClickListener(News news, NewsHolder newsHolder) {
        this.news = news;
        this.holder = newsHolder;
    }

    @Override
    public final void onClick(View view) {
        News news = this.news;
        NewsHolder newsHolder = this.holder;
        news.setRead(1);
        newsHolder.bindContent(news);
        Function3<View, Object, Integer, Unit> threeArgFunction = newsHolder.getOnClickListener();
        threeArgFunction.invoke(view, news, Integer.valueOf(0));
    }
}
