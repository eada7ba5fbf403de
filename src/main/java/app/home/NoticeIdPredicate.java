/*
 * Filters notice models, keeping only notice items whose notice's comment id equals the long given
 * at construction; any other model type fails the test.
 */
package app.home;

import com.telrenia.android.localnews.model.NoticeModel;
import com.telrenia.android.localnews.ui.home.NoticeListActivity;

import java.util.function.Predicate;

import kotlin.jvm.internal.Intrinsics;

public final class NoticeIdPredicate implements Predicate {
    public final long commentId;

    public NoticeIdPredicate(long commentId) {
        this.commentId = commentId;
    }

    @Override
    public final boolean test(Object it) {
        long commentId = this.commentId;
        NoticeModel noticeModel = (NoticeModel) it;
        NoticeListActivity.Companion companion = NoticeListActivity.Companion;
        Intrinsics.checkNotNullParameter(noticeModel, "it");
        if (noticeModel instanceof NoticeModel.NoticeItem) {
            // This compares the comment id, not the notice id, so several items sharing one
            // comment id all match.
            return ((NoticeModel.NoticeItem) noticeModel).getNotice().getCommentId() == commentId;
        }
        return false;
    }
}
