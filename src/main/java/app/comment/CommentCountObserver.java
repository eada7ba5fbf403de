/*
 * LiveData observer shared by two activities and chosen by kind: kind 0 pushes an integer comment
 * count into a CommentListActivity, and any other kind hides the rlRead view of a ReadNewsActivity
 * whenever a value arrives. The owner passed to the constructor must match the kind, or the cast
 * in onChanged throws.
 */
package app.comment;

import androidx.lifecycle.Observer;


import com.telrenia.android.localnews.ui.comment.CommentListActivity;
import com.telrenia.android.localnews.ui.me.read.ReadNewsActivity;

import databinding.ActivityReadNewsBinding;
import ui.base.BaseBindingActivity;
import kotlin.jvm.internal.Intrinsics;

public final class CommentCountObserver implements Observer {
    public final int kind;
    public final BaseBindingActivity owner;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int kind = this.kind;
        if (kind == 0) {
            CommentListActivity commentListActivity = (CommentListActivity) this.owner;
            Integer num = (Integer) obj;
            CommentListActivity.CommentListLauncher commentListLauncher = CommentListActivity.LAUNCHER;
            Intrinsics.checkNotNullParameter(commentListActivity, "this$0");
            // Throws if the posted count is null, before updateCommentCount runs.
            Intrinsics.checkNotNullExpressionValue(num, "commentCount");
            commentListActivity.updateCommentCount(true, false, num.intValue());
        } else {
            // The Boolean value is never read, so any emission hides rlRead (8 is View.GONE).
            BaseBindingActivity baseBindingActivity = (ReadNewsActivity) this.owner;
            Boolean bool = (Boolean) obj;
            ((ActivityReadNewsBinding) baseBindingActivity.getBinding()).rlRead.setVisibility(8);
        }
    }

    public CommentCountObserver(BaseBindingActivity baseBindingActivity, int kind) {
        this.kind = kind;
        this.owner = baseBindingActivity;
    }
}
