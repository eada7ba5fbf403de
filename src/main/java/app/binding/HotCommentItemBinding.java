/*
 * Binds two item layouts that share one type: a hot-comment row and a no-more-hint row, each
 * holding a line view and a second view in hotCommentView. bind and inflateNews build the
 * hot-comment form with kind 1, inflateNoMoreHint builds the hint form with kind 0, and getRoot
 * returns the ConstraintLayout root for both.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.telrenia.android.localnews.en.R;
import com.telrenia.android.localnews.widget.NewsHotCommentView;

public final class HotCommentItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View line;
    /**
     * Typed as View since it holds a NewsHotCommentView when kind is 1 and a TextView when kind is
     * 0; check kind before casting.
     */
    public final View hotCommentView;
    // 0: no-more-hint item (hotCommentView holds the hint text), 1: hot comment item
    public final int kind;

    public HotCommentItemBinding(ConstraintLayout root, NewsHotCommentView newsHotCommentView, View view) {
        this.kind = 1;
        this.root = root;
        this.hotCommentView = newsHotCommentView;
        this.line = view;
    }

    /**
     * Looks for hot_comment_view first, then line; the cast to ConstraintLayout requires view to
     * be the root of such a layout.
     */
    public static HotCommentItemBinding bind(View view) {
        int i = R.id.hot_comment_view;
        NewsHotCommentView newsHotCommentView = (NewsHotCommentView) ViewBindings.findChildViewById(view, R.id.hot_comment_view);
        if (newsHotCommentView != null) {
            i = R.id.line;
            View findChildViewById = ViewBindings.findChildViewById(view, R.id.line);
            if (findChildViewById != null) {
                return new HotCommentItemBinding((ConstraintLayout) view, newsHotCommentView, findChildViewById);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Looks up line before more_hint, so if both are absent the message names line.
     */
    public static HotCommentItemBinding inflateNoMoreHint(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.item_comment_no_more_hint, viewGroup, false);
        int i = R.id.line;
        View findChildViewById = ViewBindings.findChildViewById(inflate, R.id.line);
        if (findChildViewById != null) {
            i = R.id.more_hint;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.more_hint);
            if (textView != null) {
                return new HotCommentItemBinding((ConstraintLayout) inflate, findChildViewById, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    public static HotCommentItemBinding inflateNews(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Relies on item_news_style containing hot_comment_view and line children, since bind
        // throws otherwise.
        return bind(layoutInflater.inflate(R.layout.item_news_style, viewGroup, false));
    }

    /**
     * Unlike the kind 1 constructor, the line view comes before the second view here.
     */
    public HotCommentItemBinding(ConstraintLayout constraintLayout, View view, TextView textView) {
        this.kind = 0;
        this.root = constraintLayout;
        this.line = view;
        this.hotCommentView = textView;
    }

    @Override
    public final View getRoot() {
        switch (this.kind) {
            case 0:
                return this.root;
            default:
                return getRootLayout();
        }
    }

    public final ConstraintLayout getRootLayout() {
        switch (this.kind) {
            case 0:
                return this.root;
            default:
                return this.root;
        }
    }
}
