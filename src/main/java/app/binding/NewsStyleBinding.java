/*
 * Binds the item_news_stylel_normal layout. inflate creates the tree without attaching it and
 * looks up each child by ID in a fixed order. It passes the ConstraintLayout root plus ten child
 * views to the constructor. Two Barrier children must exist but are not kept. The first missing ID
 * ends the lookups and becomes a NullPointerException naming that ID, so no partly filled binding
 * is ever returned.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.en.R;


import androidx.viewbinding.ViewBindings;

public final class NewsStyleBinding implements ViewBinding {
    /**
     * All fields are public and final, set once by the constructor, and callers read and change
     * the views through them directly.
     */
    public final AppCompatImageView imgVideo;
    public final View line;
    public final ShapeableImageView newsImage;
    public final ShapeableImageView newsImageTop;
    public final FrameLayout newsImageView;
    public final TextView newsTitle;
    public final TextView publishTime;
    /**
     * root is the inflated view itself and is also what getRoot returns.
     */
    public final ConstraintLayout root;
    public final ShapeableImageView sourceIcon;
    public final TextView sourceName;
    public final AppCompatImageView topNum;

    /**
     * The constructor only stores references. Its arguments follow the order in which inflate
     * finds the views, so swapping two of the same type, such as the three ShapeableImageViews,
     * would still compile but bind the wrong views.
     */
    public NewsStyleBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, View view, ShapeableImageView shapeableImageView, ShapeableImageView shapeableImageView2, FrameLayout frameLayout, TextView textView, TextView textView2, ShapeableImageView shapeableImageView3, TextView textView3, AppCompatImageView appCompatImageView2) {
        this.root = constraintLayout;
        this.imgVideo = appCompatImageView;
        this.line = view;
        this.newsImage = shapeableImageView;
        this.newsImageTop = shapeableImageView2;
        this.newsImageView = frameLayout;
        this.newsTitle = textView;
        this.publishTime = textView2;
        this.sourceIcon = shapeableImageView3;
        this.sourceName = textView3;
        this.topNum = appCompatImageView2;
    }

    public static NewsStyleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Passing false keeps the new view detached; the parent only supplies layout parameters,
        // and the caller adds the root where it is needed.
        View inflate = layoutInflater.inflate(R.layout.item_news_stylel_normal, viewGroup, false);
        // i2 is reassigned to each ID right before its lookup, so when a check fails it still
        // holds the ID that failed.
        int i2 = R.id.barrier;
        // The barrier is only tested for presence, and the result of the cast is discarded.
        if (((Barrier) ViewBindings.findChildViewById(inflate, R.id.barrier)) != null) {
            i2 = R.id.img_video;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.img_video);
            if (appCompatImageView != null) {
                i2 = R.id.line;
                View findChildViewById = ViewBindings.findChildViewById(inflate, R.id.line);
                if (findChildViewById != null) {
                    i2 = R.id.news_image;
                    ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(inflate, R.id.news_image);
                    if (shapeableImageView != null) {
                        i2 = R.id.news_image_top;
                        ShapeableImageView shapeableImageView2 = (ShapeableImageView) ViewBindings.findChildViewById(inflate, R.id.news_image_top);
                        if (shapeableImageView2 != null) {
                            i2 = R.id.news_image_view;
                            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.news_image_view);
                            if (frameLayout != null) {
                                i2 = R.id.news_title;
                                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.news_title);
                                if (textView != null) {
                                    i2 = R.id.publish_time;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.publish_time);
                                    if (textView2 != null) {
                                        i2 = R.id.right_barrier;
                                        // This is the same presence-only check, applied to
                                        // right_barrier.
                                        if (((Barrier) ViewBindings.findChildViewById(inflate, R.id.right_barrier)) != null) {
                                            i2 = R.id.source_icon;
                                            ShapeableImageView shapeableImageView3 = (ShapeableImageView) ViewBindings.findChildViewById(inflate, R.id.source_icon);
                                            if (shapeableImageView3 != null) {
                                                i2 = R.id.source_name;
                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.source_name);
                                                if (textView3 != null) {
                                                    i2 = R.id.top_num;
                                                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.top_num);
                                                    if (appCompatImageView2 != null) {
                                                        // This line is reached only when all twelve lookups
                                                        // returned non-null. The root cast assumes the
                                                        // layout's top element is a ConstraintLayout.
                                                        return new NewsStyleBinding((ConstraintLayout) inflate, appCompatImageView, findChildViewById, shapeableImageView, shapeableImageView2, frameLayout, textView, textView2, shapeableImageView3, textView3, appCompatImageView2);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Worked case: if img_video and line exist but news_image is absent, i2 equals
        // R.id.news_image here. getResourceName then yields its full resource name, which is
        // appended to the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }

    // Root view of this layout.
    @Override
    public final View getRoot() {
        return this.root;
    }
}
