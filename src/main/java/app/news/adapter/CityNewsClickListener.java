/*
 * One click listener class serves two owners. Type 0 handles a city row in a CityAdapter and
 * forwards the City to the adapter's listener. Any other type handles a CompactNewsViewHolder item
 * and passes the clicked view and its News to the holder's click callback. owner and data must
 * hold the types that the chosen branch casts to, or a ClassCastException follows.
 */
package app.news.adapter;

import android.view.View;

import com.telrenia.android.localnews.model.City;
import com.telrenia.android.localnews.model.News;

import kotlin.jvm.internal.Intrinsics;

import app.topnews.holder.CompactNewsViewHolder;

import app.utils.NewsViewUtils;

public final class CityNewsClickListener implements View.OnClickListener {
    public final int type;

    public final Object data;

    public final Object owner;

    public CityNewsClickListener(Object obj, Object obj2, int i2) {
        this.type=i2;
        this.owner=obj;
        this.data=obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                CityAdapter cityAdapter = (CityAdapter) this.owner;
                City city = (City) this.data;
                Intrinsics.checkNotNullParameter(cityAdapter, "this$0");
                // Rapid repeated taps are dropped, so onCitySelected runs once per separate tap.
                // Here it receives false with a City, unlike the location button in ClickListener,
                // which sends true with null.
                if (!NewsViewUtils.isRapidRepeatTap()) {
                    cityAdapter.getListener().onCitySelected(false, city);
                    return;
                }
                return;
            default:
                CompactNewsViewHolder compactNewsViewHolder = (CompactNewsViewHolder) this.owner;
                News news = (News) this.data;
                int i2 = CompactNewsViewHolder.VIEW_TYPE_NEWS;
                Intrinsics.checkNotNullParameter(compactNewsViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(news, "$new");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                compactNewsViewHolder.getOnClickLister().invoke(view,news,9);
        }
    }
}
