package app.home;

import com.telrenia.android.localnews.model.NoticeModel;

import java.util.function.Predicate;

import kotlin.Pair;

/**
 * Matches notice items whose notice id equals the pair's first value, read as a long.
 */
public final class NoticeIdMatcher implements Predicate {
    public final Pair pair;

    public NoticeIdMatcher(Pair pair) {
        this.pair = pair;
    }

    @Override
    public final boolean test(Object it) {
        Pair pair = this.pair;
        NoticeModel noticeModel = (NoticeModel) it;
        if (noticeModel instanceof NoticeModel.NoticeItem) {
            // pair.getFirst() must be a Number, or this cast throws ClassCastException.
            return ((NoticeModel.NoticeItem) noticeModel).getNotice().getId() == ((Number) pair.getFirst()).longValue();
        }
        return false;
    }
}
