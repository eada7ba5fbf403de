/*
 * Predicate that is true for a reply whose id appears in the view model's hidden reply ids, read
 * afresh on each test. Anything other than a ReplyComment makes the cast throw.
 */
package app.comment;

import com.telrenia.android.localnews.network.rsp.comment.ReplyComment;

import java.util.function.Predicate;

import comment.RepliesViewModel;

public final class ReplyIdFilter implements Predicate {
    public final RepliesViewModel source;

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        RepliesViewModel newsDatabase = this.source;
        ReplyComment replyComment = (ReplyComment) obj;
        return newsDatabase.getHiddenReplyIds().contains(replyComment.getId());
    }

    public ReplyIdFilter(RepliesViewModel newsDatabase) {
        this.source = newsDatabase;
    }
}
