/*
 * Row implementation that only carries a public AppDatabase entry.
 */
package app.callbacks2;

import database.Row;

public final class ValueHolder implements Row {
    public AppDatabase.Entry entry;
}
