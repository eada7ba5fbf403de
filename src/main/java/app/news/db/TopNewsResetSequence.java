package app.news.db;

import app.callbacks2.j0_2;
import app.callbacks2.q0_2;

public final class TopNewsResetSequence extends q0_2 {

    public TopNewsResetSequence(j0_2 appDatabase) {
        super(appDatabase);
    }

    // restarts the autoincrement counter of top_news
    @Override
    public final String c() {
        // Existing rows stay. If sqlite_sequence has no top_news entry, no row is updated.
        return "UPDATE sqlite_sequence SET seq = 0 WHERE name='top_news'";
    }
}
