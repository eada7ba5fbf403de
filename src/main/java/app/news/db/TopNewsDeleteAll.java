package app.news.db;

import app.callbacks2.j0_2;
import app.callbacks2.q0_2;

public final class TopNewsDeleteAll extends q0_2 {

    public TopNewsDeleteAll(j0_2 appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String c() {
        // Every row is removed, but the sqlite_sequence counter for top_news is left as it was.
        return "DELETE FROM top_news";
    }
}
