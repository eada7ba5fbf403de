package app.comment;

import com.telrenia.android.localnews.network.rsp.comment.ReplyComment;

import java.util.function.Predicate;

/**
 * Keeps only replies whose id is already in the source's replyIds.
 */
public final class ReplyIdFilter implements Predicate {
    public final NewsDatabase source;

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        NewsDatabase newsDatabase = this.source;
        ReplyComment replyComment = (ReplyComment) obj;
        return newsDatabase.replyIds.contains(replyComment.getId());
    }

    public ReplyIdFilter(NewsDatabase newsDatabase) {
        this.source = newsDatabase;
    }
}
