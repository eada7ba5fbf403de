/*
 * Database implementation that only carries a public AppDatabase entry.
 */
package app.callbacks2;

import database.Database;

public final class ContentHolder implements Database {
    public AppDatabase.Entry entry;
}
