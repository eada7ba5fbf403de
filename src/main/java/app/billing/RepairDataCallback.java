/*
 * Runs after a task that yields a list of RepairDataItems. It keeps the non-null items, wraps them
 * in a RepairData and passes that to the RepairCallback. If the task ended with an error, nothing
 * is built and the callback is not called.
 */
package app.billing;

import com.telrenia.paysdk.core.model.RepairData;
import com.telrenia.paysdk.core.model.RepairDataItem;

import com.facebook.bolts.Continuation;
import com.facebook.bolts.Task;
import app.sdk.net.RepairCallback;

import java.util.ArrayList;
import java.util.List;

public final class RepairDataCallback implements Continuation {
    public final RepairCallback callback;

    @Override
    public final Object then(Task task) {
        RepairCallback callback = this.callback;
        if (task.getError() == null) {
            ArrayList<RepairDataItem> items = new ArrayList<>();
            // On success the result must be a non-null list. Null entries are dropped, so the
            // callback can receive an empty list, for example when every repair attempt returned
            // null.
            for (RepairDataItem repairDataItem : (List<RepairDataItem>) task.getResult()) {
                if (repairDataItem != null) {
                    items.add(repairDataItem);
                }
            }
            RepairData repairData = new RepairData();
            repairData.setRepairDataItems(items);
            repairData.toString();
            callback.onRepairResult(repairData);
        }
        return null;
    }

    public RepairDataCallback(RepairCallback repairCallback) {
        this.callback = repairCallback;
    }
}
