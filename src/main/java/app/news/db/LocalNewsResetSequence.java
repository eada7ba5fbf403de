/*
 * Shared statement that sets the local_news AUTOINCREMENT counter in sqlite_sequence back to 0,
 * leaving the table's rows untouched.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class LocalNewsResetSequence extends SharedSQLiteStatement {
    public LocalNewsResetSequence(RoomDatabase appDatabase) {
        super(appDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public String createQuery() {
        return "UPDATE sqlite_sequence SET seq = 0 WHERE name='local_news'";
    }
}
