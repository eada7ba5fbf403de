package app.billing;

import com.telrenia.paysdk.core.model.RepairData;
import com.telrenia.paysdk.core.model.RepairDataItem;

import app.callback2.PendingTask;
import app.callback2.SuspendAction;
import app.sdk.net.RepairCallback;

import java.util.ArrayList;
import java.util.List;

public final class RepairDataCallback implements SuspendAction {
    public final RepairCallback callback;

    @Override
    public final Object execute(PendingTask task) {
        RepairCallback callback = this.callback;
        // On a task error the callback is never called.
        if (task.getError() == null) {
            ArrayList<RepairDataItem> items = new ArrayList<>();
            // Null items are dropped, and a null result list would throw. The callback still fires
            // when no items remain.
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
