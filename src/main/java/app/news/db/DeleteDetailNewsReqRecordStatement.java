/*
 * Compiled delete for detail_news_req_record rows that match both a detail_news_id and a type;
 * callers bind the id at position 1 and the type at position 2.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteDetailNewsReqRecordStatement extends SharedSQLiteStatement {
    public DeleteDetailNewsReqRecordStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM detail_news_req_record WHERE detail_news_id = ? AND type = ?";
    }
}
