/*
 * Keeps an SQLite file with an events table of autoincrement ids and JSON text. The constructor
 * calls getWritableDatabase at once, so the file is created and onCreate runs on the constructing
 * thread. db then stays open, and COUNT_SQL counts the table's rows.
 */
package cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Database of analytics events kept beyond the in-memory cache.
 */
public final class EventDatabase extends SQLiteOpenHelper {
    public static final String TABLE = "events";
    public static final String COUNT_SQL = "select count(*) from " + TABLE;

    public final SQLiteDatabase db;

    public EventDatabase(Context context) {
        super(context, "analytics_events.db", null, 1);
        db = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists " + TABLE + " (id integer primary key autoincrement, json text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
