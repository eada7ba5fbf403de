/*
 * Wraps a DatabaseHelper delegate and a Session. Name and write-ahead-logging calls pass straight
 * to the delegate, getDelegate exposes that delegate, and close is forwarded to the session.
 */
package app.callbacks2;

import java.io.IOException;
import java.util.ArrayList;

import database.Database;
import database.DatabaseHelper;
import database.Row;

public final class DatabaseWrapper implements DatabaseHelper, NewsDatabase {
    public DatabaseHelper typefaceAccessor;
    public Session db;

    @Override
    public final void close() {
        try {
            this.db.close();
        } catch (IOException e) {
            // The session's IOException reaches callers of close unchanged even though close
            // declares no checked exceptions.
            throw rethrow(e);
        }
    }

    @Override
    public final Database getWritableDatabase() {
        DispatchFunction function = DispatchFunction.INSTANCE_0;
        throw null;
    }

    @Override // NewsDatabase
    public final DatabaseHelper getDelegate() {
        return this.typefaceAccessor;
    }

    @Override
    public final String getDatabaseName() {
        // Both pass-through methods require typefaceAccessor to be set first.
        return this.typefaceAccessor.getDatabaseName();
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean z) {
        this.typefaceAccessor.setWriteAheadLoggingEnabled(z);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original checked exception is thrown without
        // wrapping. The RuntimeException return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }

    public static final class Query implements Row {
        public String name;
        public ArrayList<Object> params;
    }

    public static final class Session implements Database {
        @Override
        public final void close() throws IOException {
            throw null;
        }
    }
}
