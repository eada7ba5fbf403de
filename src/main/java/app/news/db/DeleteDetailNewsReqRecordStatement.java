package app.news.db;

import app.callbacks2.AppDatabase;
import room.SharedSQLiteStatement;

public final class DeleteDetailNewsReqRecordStatement extends SharedSQLiteStatement {
    public DeleteDetailNewsReqRecordStatement(AppDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // Both values must match. news_id is not part of this filter.
        return "DELETE FROM detail_news_req_record WHERE detail_news_id = ? AND type = ?";
    }
}
