package app.news.db;

import com.telrenia.android.localnews.model.TopNews;

import app.callbacks2.j0_2;
import app.callbacks2.t_2;
import s1.f_2;

public final class TopNewsInsertAdapter extends t_2 {

    public TopNewsInsertAdapter(j0_2 appDatabase) {
        super(appDatabase);
    }

    // an id of 0 is stored as NULL so that a new id is assigned
    @Override
    public final String c() {
        // INSERT OR REPLACE replaces a stored row that breaks a uniqueness constraint instead of
        // failing.
        return "INSERT OR REPLACE INTO `top_news` (`news_id`,`id`) VALUES (?,nullif(?, 0))";
    }

    @Override
    public final void e(f_2 statement, Object entity) {
        TopNews news = (TopNews) entity;
        // Bind positions 1 and 2 must match the column list order: news_id first, then id.
        statement.Q(1, news.getNewsId());
        statement.Q(2, news.getId());
    }
}
