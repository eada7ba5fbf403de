/*
 * Inflates the secondary comment item layout and checks that each required child view exists
 * before wrapping them in a binding. inflate looks the children up one by one in a fixed order,
 * recording the id it is about to look up, so a failure can name the missing view; getRoot returns
 * the inflated ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.en.R;
import com.telrenia.android.localnews.widget.ReplyLikeView;

public final class CommentSecondaryBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ShapeableImageView avatar;
    public final ReplyLikeView likeView;
    public final TextView name;
    public final Space spaceBottom;
    public final TextView textAvatar;
    public final TextView time;
    public final AppCompatTextView referContent;

    public CommentSecondaryBinding(ConstraintLayout root, ShapeableImageView avatar, ReplyLikeView likeView, TextView name, Space spaceBottom, TextView textAvatar, TextView time, AppCompatTextView referContent) {
        this.root = root;
        this.avatar = avatar;
        this.likeView = likeView;
        this.name = name;
        this.spaceBottom = spaceBottom;
        this.textAvatar = textAvatar;
        this.time = time;
        this.referContent = referContent;
    }

    /**
     * Passing the parent with attachToRoot false lets the inflater build layout params from the
     * parent without adding the view, so attaching the returned root is left to the caller.
     */
    public static CommentSecondaryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.item_comment_secondary, viewGroup, false);
        // i always holds the id of the lookup in progress; if the avatar is found but
        // comment_like_view is not, the throw below names comment_like_view.
        int i = R.id.avatar;
        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(inflate, R.id.avatar);
        if (shapeableImageView != null) {
            i = R.id.comment_like_view;
            ReplyLikeView replyLikeView = (ReplyLikeView) ViewBindings.findChildViewById(inflate, R.id.comment_like_view);
            if (replyLikeView != null) {
                // The info LinearLayout must exist but is not stored.
                i = R.id.info;
                if (((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.info)) != null) {
                    i = R.id.name;
                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.name);
                    if (textView != null) {
                        // Like info, the space view must exist for the binding to be built, but it
                        // is not kept.
                        i = R.id.space;
                        if (((Space) ViewBindings.findChildViewById(inflate, R.id.space)) != null) {
                            i = R.id.space_bottom;
                            Space space = (Space) ViewBindings.findChildViewById(inflate, R.id.space_bottom);
                            if (space != null) {
                                i = R.id.text_avatar;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.text_avatar);
                                if (textView2 != null) {
                                    i = R.id.time;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.time);
                                    if (textView3 != null) {
                                        i = R.id.tv_refer_content;
                                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tv_refer_content);
                                        if (appCompatTextView != null) {
                                            // The cast assumes the layout's root element is a
                                            // ConstraintLayout; any other root type throws
                                            // ClassCastException here.
                                            return new CommentSecondaryBinding((ConstraintLayout) inflate, shapeableImageView, replyLikeView, textView, space, textView2, textView3, appCompatTextView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the recorded id into its
        // resource name, so the message names the first missing view in lookup order.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
