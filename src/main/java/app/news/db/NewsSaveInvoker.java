package app.news.db;

import com.telrenia.android.localnews.model.News;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Wraps one insertOrUpdate call as a one-argument function for callers that supply the continuation
 * later.
 */
public final class NewsSaveInvoker implements Function1 {
    public final NewsDaoImpl repository;
    public final News news;

    public NewsSaveInvoker(NewsDaoImpl repository2, News news2) {
        this.repository = repository2;
        this.news = news2;
    }

    @Override
    public final Object invoke(Object p1) {
        // p1 must be the Continuation. Any other type throws ClassCastException.
        return NewsDao.DefaultImpls.insertOrUpdate(this.repository, this.news, (Continuation) p1);
    }
}
