/*
 * The constructor used sets type, so callers never pass it: the TextNewsViewHolder constructor
 * gives 1 and the NewsClickViewHolder constructor gives 0, and the two take their arguments in
 * opposite order. Type 0 forwards the click straight to the holder's callback. Type 1 first marks
 * the news read and rebinds the text holder, then forwards the click. Both pass action code 0.
 */
package app.news.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telrenia.android.localnews.model.News;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import app.topnews.holder.TextNewsViewHolder;

public final class NewsSwitchClickListener implements android.view.View.OnClickListener {
    // selects which of the handlers in onClick runs
    public final int type;
    public final News news;
    public final RecyclerView.ViewHolder holder;

    public NewsSwitchClickListener(News news, TextNewsViewHolder textNewsViewHolder) {
        this.type = 1;
        this.news = news;
        this.holder = textNewsViewHolder;
    }

    public NewsSwitchClickListener(NewsClickViewHolder newsClickViewHolder, News news) {
        this.type = 0;
        this.holder = newsClickViewHolder;
        this.news = news;
    }

    @Override
    public final void onClick(View view) {
        // One boxed 0 is shared by both branches as the action code.
        Integer num = 0;
        switch (this.type) {
            case 0:
                NewsClickViewHolder newsClickViewHolder = (NewsClickViewHolder) this.holder;
                News news = this.news;
                Function3<View, News, Integer, Unit> threeArgFunction = newsClickViewHolder.getOnClickListener();
                threeArgFunction.invoke(view, news, num);
                break;
            default:
                News news2 = this.news;
                TextNewsViewHolder textNewsViewHolder = (TextNewsViewHolder) this.holder;
                int i = TextNewsViewHolder.VIEW_TYPE_NEWS;
                // setRead comes before bind so the rebound holder sees the updated read value
                // before the callback runs.
                news2.setRead(1);
                textNewsViewHolder.bind(news2);
                Function3<View, Object, Integer, Unit> threeArgFunction2 = textNewsViewHolder.getOnClickLister();
                threeArgFunction2.invoke(view, news2, num);
                break;
        }
    }
}
