package batch;

import java.util.List;

import model.ReportItem;

/**
 * Cached events taken together for one upload. payload is the app version code the upload is sent
 * with; 0 lets the report use the installed version.
 */
public final class ReportBatch {
    /** The batch's ReportItems. */
    public final List items;
    public final int payload;

    public ReportBatch(List<ReportItem> items, int payload) {
        this.items = items;
        this.payload = payload;
    }

    public int size() {
        return items.size();
    }

    public static boolean isEmpty(ReportBatch batch) {
        return batch == null || batch.items == null || batch.items.isEmpty();
    }
}
