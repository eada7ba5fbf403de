/*
 * Inflates item_news_line without attaching it to the parent and keeps the resulting view in both
 * fields; getRoot returns that same view.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telrenia.android.localnews.en.R;

import java.util.Objects;


public final class NewsLineBinding implements ViewBinding {
    public final View root;
    public final View rootView;

    public NewsLineBinding(View view, View view2) {
        this.root = view;
        this.rootView = view2;
    }

    public static NewsLineBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.item_news_line, viewGroup, false);
        // Throws a NullPointerException with the message "rootView" if inflation gave null, before
        // any binding object is built.
        Objects.requireNonNull(inflate, "rootView");
        return new NewsLineBinding(inflate, inflate);
    }

    // Root view of this layout.
    @Override
    public final View getRoot() {
        return this.root;
    }
}
