package app.news.db;

import app.callbacks2.AppDatabase;
import room.SharedSQLiteStatement;

public final class DeleteAllFollowNewsStatement extends SharedSQLiteStatement {
    public DeleteAllFollowNewsStatement(AppDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // There is no WHERE clause, so every follow_news row is deleted.
        return "DELETE FROM follow_news";
    }
}
