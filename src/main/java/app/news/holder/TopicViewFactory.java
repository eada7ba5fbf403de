package app.news.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.telrenia.android.localnews.en.R;

import java.util.Objects;

/**
 * Supplies the TextViews that a ViewSwitcher swaps between.
 */
public final class TopicViewFactory implements ViewSwitcher.ViewFactory {
    public final Context context;
    public final TopicViewHolder holder;

    public TopicViewFactory(Context context, TopicViewHolder topicViewHolder) {
        this.context = context;
        this.holder = topicViewHolder;
    }

    @Override
    public final View makeView() {
        Context context = this.context;
        TopicViewHolder topicViewHolder = this.holder;
        // attachToRoot is false because the switcher adds the returned view itself, and the
        // switcher only provides layout params. The layout's root must be a TextView or the cast fails.
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_text_topic, topicViewHolder.getBinding().textSwitcher, false);
        Objects.requireNonNull(inflate, "rootView");
        return (TextView) inflate;
    }
}
