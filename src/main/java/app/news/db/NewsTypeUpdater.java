package app.news.db;

import app.callbacks2.j0_2;
import app.callbacks2.q0_2;

public final class NewsTypeUpdater extends q0_2 {

    public NewsTypeUpdater(j0_2 appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String c() {
        // The first argument binds news_type and the second binds news_id; type is always set to
        // 'follow'.
        return "UPDATE news SET type = 'follow', news_type = ?  WHERE news_id = ?";
    }
}
