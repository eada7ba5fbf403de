/*
 * Holds one of two view sets, chosen by which constructor runs. Type 0 is a FrameLayout root with
 * a photo view, a progress indicator and an inner FrameLayout. Type 1 is a ConstraintLayout root
 * with a hot-comment view, a plain View and an expandable text view. The fields are typed loosely
 * so that both sets fit, and getRoot uses type to cast root back.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.telrenia.android.localnews.widget.ExpandableTextView;
import com.telrenia.android.localnews.widget.NewsHotCommentView;
import com.telrenia.android.localnews.widget.SafePhotoView;


public final class HotCommentBinding implements ViewBinding {
    public final int type;
    public final View photo;
    public final View expandable;
    public final ViewGroup root;
    public final ViewGroup commentContainer;

    public HotCommentBinding(FrameLayout frameLayout, SafePhotoView safePhotoView, CircularProgressIndicator circularProgressIndicator, FrameLayout frameLayout2) {
        type=0;
        this.root = frameLayout;
        this.photo = safePhotoView;
        this.expandable = circularProgressIndicator;
        this.commentContainer = frameLayout2;
    }

    public HotCommentBinding(ConstraintLayout constraintLayout, NewsHotCommentView newsHotCommentView, View view, ExpandableTextView expandableTextView) {
        type=1;
        this.root = constraintLayout;
        this.commentContainer = newsHotCommentView;
        this.photo = view;
        this.expandable = expandableTextView;
    }

    // Root view of this layout.
    @Override
    public final View getRoot() {
        // Each cast matches the constructor that set type, since type 0 is only ever paired with a
        // FrameLayout root and type 1 with a ConstraintLayout root.
        switch (type) {
            case 0:
                return (FrameLayout) this.root;
            default:
                return (ConstraintLayout) this.root;

        }
    }
}
