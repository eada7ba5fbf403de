/*
 * Sends a click on a news card to its holder's callback with the view, the news item and an action
 * code. Type 0 casts the holder to NewsClickViewHolder and passes 0; any other type casts it to
 * ImageNewsViewHolder and passes 9. Unlike the listeners that call setRead, neither branch marks
 * the item read or rebinds the holder before the callback runs.
 */
package app.news.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telrenia.android.localnews.model.News;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import app.topnews.holder.ImageNewsViewHolder;

public final class NewsCardClickListener implements android.view.View.OnClickListener {
    // selects which of the handlers in onClick runs
    public final int type;
    public final RecyclerView.ViewHolder holder;
    public final News news;

    public NewsCardClickListener(RecyclerView.ViewHolder viewHolder, News news, int type) {
        this.type = type;
        this.holder = viewHolder;
        this.news = news;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                NewsClickViewHolder newsClickViewHolder = (NewsClickViewHolder) this.holder;
                News news = this.news;
                Function3<View, News, Integer, Unit> threeArgFunction = newsClickViewHolder.getOnClickListener();
                threeArgFunction.invoke(view, news, Integer.valueOf(0));
                return;
            default:
                ImageNewsViewHolder imageNewsViewHolder = (ImageNewsViewHolder) this.holder;
                News news2 = this.news;
                int i = ImageNewsViewHolder.VIEW_TYPE_NEWS;
                Function3<View, Object, Integer, Unit> threeArgFunction2 = imageNewsViewHolder.getOnClickLister();
                // Image cards pass code 9, so the callback receives a different action than the 0
                // passed for plain cards.
                threeArgFunction2.invoke(view, news2, Integer.valueOf(9));
                return;
        }
    }
}
