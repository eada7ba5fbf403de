/*
 * Callback for a repair run: integer progress updates and the RepairData result.
 */
package app.sdk.net;

import com.telrenia.paysdk.core.model.RepairData;

public interface RepairCallback {
    void onProgress(int progress);

    void onRepairResult(RepairData repairData);
}
