/*
 * Gathers the non-null RepairDataItems of a finished, error-free task into a RepairData. An error,
 * an empty list or a list of only nulls builds nothing.
 */
package app.billing;

import com.telrenia.paysdk.core.model.RepairData;
import com.telrenia.paysdk.core.model.RepairDataItem;

import com.facebook.bolts.Continuation;
import com.facebook.bolts.Task;

import java.util.ArrayList;
import java.util.List;

public final class RepairDataSubmitter implements Continuation {
    /**
     * Holds no state, so this one shared instance can serve every task.
     */
    public static final RepairDataSubmitter INSTANCE = new RepairDataSubmitter();

    @Override
    public final Object then(Task task) {
        if (task.getError() == null) {
            ArrayList<RepairDataItem> items = new ArrayList<>();
            // The result of an error-free task must be a non-null list; null entries are skipped.
            for (RepairDataItem repairDataItem : (List<RepairDataItem>) task.getResult()) {
                if (repairDataItem != null) {
                    items.add(repairDataItem);
                }
            }
            if (items.size() != 0) {
                RepairData repairData = new RepairData();
                repairData.setRepairDataItems(items);
                repairData.toString();
            }
        }
        return null;
    }
}
