/*
 * Inflates the user content item layout and looks up its seven required children in a fixed order.
 * Each lookup first records its id in i, so the first missing view is named in the
 * NullPointerException; when all seven are found they are wrapped with the ConstraintLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.en.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class UserContentBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ShapeableImageView avatar;
    public final ShapeableImageView newsImage;
    public final AppCompatTextView content;
    public final TextView newsText;
    public final TextView time;
    public final TextView user;
    /**
     * Stored as a plain View, so any view type under v_news_click is accepted.
     */
    public final View clickArea;

    public UserContentBinding(ConstraintLayout root, ShapeableImageView avatar, ShapeableImageView newsImage, AppCompatTextView content, TextView newsText, TextView time, TextView user, View clickArea) {
        this.root = root;
        this.avatar = avatar;
        this.newsImage = newsImage;
        this.content = content;
        this.newsText = newsText;
        this.time = time;
        this.user = user;
        this.clickArea = clickArea;
    }

    /**
     * The parent only supplies layout params because attachToRoot is false; the returned root is
     * not yet in any container.
     */
    public static UserContentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.item_user_my_content, viewGroup, false);
        // Field names differ from the ids: iv_header fills avatar, tv_user fills user and
        // v_news_click fills clickArea.
        int i = R.id.iv_header;
        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(inflate, R.id.iv_header);
        if (shapeableImageView != null) {
            i = R.id.iv_news;
            // Both images are cast to ShapeableImageView, so the type alone does not tell
            // iv_header and iv_news apart; only the id lookup does.
            ShapeableImageView shapeableImageView2 = (ShapeableImageView) ViewBindings.findChildViewById(inflate, R.id.iv_news);
            if (shapeableImageView2 != null) {
                i = R.id.tv_content;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tv_content);
                if (appCompatTextView != null) {
                    i = R.id.tv_news;
                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_news);
                    if (textView != null) {
                        i = R.id.tv_time;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_time);
                        if (textView2 != null) {
                            i = R.id.tv_user;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_user);
                            if (textView3 != null) {
                                i = R.id.v_news_click;
                                View findChildViewById = ViewBindings.findChildViewById(inflate, R.id.v_news_click);
                                if (findChildViewById != null) {
                                    // The cast assumes the layout's top element is a
                                    // ConstraintLayout, otherwise ClassCastException is thrown.
                                    return new UserContentBinding((ConstraintLayout) inflate, shapeableImageView, shapeableImageView2, appCompatTextView, textView, textView2, textView3, findChildViewById);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if iv_header, iv_news and tv_content are found but tv_news is not, i still
        // holds R.id.tv_news and the message names that id.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
