package app.news.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.telrenia.android.localnews.model.TopNews;

import jj.d_2;
import app.callbacks2.j0_2;
import app.callbacks2.o0_2;
import q1.b_2;
import s1.f_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The work of each method runs inside a Callable's call(), and the continuation passed in is
 * handed on with it.
 */
public final class TopNewsDaoImpl implements TopNewsDao {

    public final j0_2 database;

    public final TopNewsInsertAdapter insertAdapter;

    public final TopNewsDeleteAll deleteAllStatement;

    public final TopNewsResetSequence resetSequenceStatement;

    /**
     * All three statement holders are built on the same database instance as the queries.
     */
    public TopNewsDaoImpl(j0_2 database) {
        this.database = database;
        this.insertAdapter = new TopNewsInsertAdapter(database);
        this.deleteAllStatement = new TopNewsDeleteAll(database);
        this.resetSequenceStatement = new TopNewsResetSequence(database);
    }

    @Override
    public final Object getTopNews(d_2<? super List<TopNews>> continuation) {
        // SELECT * with GROUP BY gives one row per news_id, and the bare id column comes from any
        // row of that group. Example: rows (news_id 5, id 1) and (news_id 5, id 3) give a single
        // TopNews with newsId 5 and id 1 or 3.
        final String query = "SELECT * FROM top_news " +
                " Group by news_id";
        final o0_2 statement = o0_2.a(query, 0);
        CancellationSignal cancellationSignal = new CancellationSignal();
        return com.google.gson.internal.j.l(database, cancellationSignal, new Callable() {
            @Override
            public List<TopNews> call() throws Exception {
                final Cursor cursor = database.n(statement);

                try {
                    int newsIdColumnIndex = b_2.a(cursor, "news_id");
                    int idColumnIndex = b_2.a(cursor, "id");
                    List<TopNews> list = new ArrayList<TopNews>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final long item1NewsId = cursor.getLong(newsIdColumnIndex);
                        final TopNews item1 = new TopNews(item1NewsId);
                        item1.setId(cursor.getLong(idColumnIndex));
                        list.add(item1);
                    }

                    return list;
                } finally {
                    cursor.close();
                    statement.e();
                }
            }
        }, continuation);
    }

    @Override
    public final Object insertTopNews(final List<TopNews> topNews,
            d_2<? super gj.j> continuation) {
        return com.google.gson.internal.j.m(database, new Callable() {
            @Override
            public gj.j call() throws Exception {
                // o() is reached only when f(topNews) returns without throwing; k() runs in
                // finally either way.
                database.c();
                try {
                    insertAdapter.f(topNews);
                    database.o();
                    return gj.j.a;
                } finally {
                    database.k();
                }
            }
        }, continuation);
    }

    @Override
    public final Object deleteAllTopNews(
            d_2<? super gj.j> continuation) {
        return com.google.gson.internal.j.m(database, new Callable() {
            @Override
            public gj.j call() throws Exception {
                // The statement is taken before c() and is handed back through d() after k(), even
                // when y() throws.
                final f_2 acquire = deleteAllStatement.a();
                database.c();
                try {
                    acquire.y();
                    database.o();
                    return gj.j.a;
                } finally {
                    database.k();
                    deleteAllStatement.d(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public final Object clearTopNews(d_2<? super gj.j> continuation) {
        // Only the sequence reset runs here, so the rows of top_news remain; deleteAllTopNews
        // removes them.
        return com.google.gson.internal.j.m(database, new Callable() {
            @Override
            public gj.j call() throws Exception {
                final f_2 acquire = resetSequenceStatement.a();
                database.c();
                try {
                    acquire.y();
                    database.o();

                    return gj.j.a;
                } finally {
                    database.k();
                    resetSequenceStatement.d(acquire);
                }
            }
        }, continuation);
    }
}
