package cache;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import batch.ReportBatch;
import model.ReportItem;

/**
 * Events waiting for upload, in the order they were cached. nextBatch hands out the oldest
 * events (kept as pendingBatch until a new event comes); they leave the cache only through remove
 * once their upload succeeded. No database is opened here, so database stays null.
 */
public final class EventCache {
    public static final int BATCH_SIZE = 50;

    public final List<ReportItem> events = Collections.synchronizedList(new ArrayList<>());
    public ReportBatch pendingBatch;
    public long lastFlushTime;
    public EventDatabase database;

    public boolean add(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return false;
        }
        return events.add(new ReportItem(element.toString()));
    }

    public synchronized ReportBatch nextBatch() {
        if (pendingBatch != null) {
            return pendingBatch;
        }
        List<ReportItem> items;
        synchronized (events) {
            if (events.isEmpty()) {
                return null;
            }
            items = new ArrayList<>(events.subList(0, Math.min(BATCH_SIZE, events.size())));
        }
        pendingBatch = new ReportBatch(items, 0);
        return pendingBatch;
    }

    /** Drops uploaded events (the items of a batch). */
    public void remove(List<?> items) {
        if (items != null) {
            events.removeAll(items);
        }
    }
}
