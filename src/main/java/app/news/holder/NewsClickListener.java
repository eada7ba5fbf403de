/*
 * Handles two unrelated clicks through one class, and the roles of first and second change with
 * type. For type 0, first is a News and second is its NewsViewHolder: the item is flagged read,
 * the holder is rebound with it, then the callback gets code 0. For any other type, first is a
 * MediaFollowViewHolder and second is a NewsMedia, which is forwarded with code 1.
 */
package app.news.holder;

import android.view.View;

import com.telrenia.android.localnews.model.News;
import com.telrenia.android.localnews.model.NewsMedia;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import ui.media.MediaFollowViewHolder;

public final class NewsClickListener implements android.view.View.OnClickListener {
    // selects which of the handlers in onClick runs
    public final int type;
    public final Object first;
    public final Object second;

    public NewsClickListener(Object obj, Object obj2, int type) {
        this.type = type;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                News news = (News) this.first;
                NewsViewHolder newsViewHolder = (NewsViewHolder) this.second;
                // setRead comes before bind so the rebinding sees the updated read value before
                // the callback is called.
                news.setRead(1);
                newsViewHolder.bind(news);
                Function3<View, Object, Integer, Unit> threeArgFunction = newsViewHolder.onClickListener;
                threeArgFunction.invoke(view, news, Integer.valueOf(0));
                break;
            default:
                MediaFollowViewHolder mediaFollowViewHolder = (MediaFollowViewHolder) this.first;
                NewsMedia newsMedia = (NewsMedia) this.second;
                int i = mediaFollowViewHolder.getItemViewType();
                Function3<View, Object, Integer, Unit> threeArgFunction2 = mediaFollowViewHolder.getOnClickLister();
                threeArgFunction2.invoke(view, newsMedia, Integer.valueOf(1));
                break;
        }
    }
}
