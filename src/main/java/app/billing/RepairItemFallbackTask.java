/*
 * Acknowledges one Play purchase with the pay backend and turns a successful reply into a
 * RepairDataItem. It builds the AckModel through ShareHelper from the purchase, the price mapped
 * to its first SKU and the inverted autoRetry flag, then sends it with ackWithRetry. On code 0 it
 * packs the purchase, a GoogleAckModel and PayCenterData into the returned item. On a missing or
 * failed reply it posts a CallbackRunnable to the UI thread and returns null.
 */
package app.billing;

import com.android.billingclient.api.Purchase;
import com.telrenia.paysdk.core.model.AckModel;
import com.telrenia.paysdk.core.model.AckRspModel;
import com.telrenia.paysdk.core.model.GoogleAckModel;
import com.telrenia.paysdk.core.model.PayCenterData;
import com.telrenia.paysdk.core.model.RepairDataItem;
import com.telrenia.paysdk.core.model.RspModel;

import com.facebook.bolts.Task;
import app.sdk.net.RepairCallback;
import app.share.ShareHelper;

import paysdk.PayAckHelper;

import runnables.CallbackRunnable;

import java.util.Map;
import java.util.concurrent.Callable;

public final class RepairItemFallbackTask implements Callable {
    public final Purchase purchase;
    public final boolean autoRetry;
    public final Map skuPriceMap;
    public final RepairCallback callback;

    @Override
    public final Object call() {
        Purchase purchase = this.purchase;
        // XOR with 1 flips the flag into an int: autoRetry true gives 0, false gives 1.
        int notAutoRetry = (this.autoRetry ? 1 : 0) ^ 1;
        Map skuPriceMap = this.skuPriceMap;
        RepairCallback callback = this.callback;
        // skuPriceMap must be non-null. Only the first SKU is looked up, and a SKU absent from the
        // map passes a null price.
        AckModel buildAckModel = ShareHelper.buildAckModel(purchase, notAutoRetry, (String) skuPriceMap.get(purchase.getSkus().get(0)), "");
        RspModel rspModel = PayAckHelper.ackWithRetry(buildAckModel, 3);
        if (rspModel != null && rspModel.code == 0) {
            PayCenterData payCenterData = new PayCenterData();
            AckRspModel ackRspModel = (AckRspModel) rspModel.data;
            // Without ack data the item carries an empty PayCenterData, with no order id and no
            // code.
            if (ackRspModel != null) {
                payCenterData.setPcOrderId(ackRspModel.pc_order_id);
                payCenterData.setCode(rspModel.code);
            }
            GoogleAckModel googleAckModel = new GoogleAckModel(buildAckModel._payType, buildAckModel.purchase_token, buildAckModel.product_id);
            RepairDataItem repairDataItem = new RepairDataItem();
            repairDataItem.setPurchase(purchase);
            repairDataItem.setGoogleAckModel(googleAckModel);
            repairDataItem.setPayCenterData(payCenterData);
            return repairDataItem;
        }
        // Posting through Bolts' UI thread executor makes the RepairCallback run on the main
        // thread even though this task does not; the 1 is a fixed argument to CallbackRunnable.
        Task.UI_THREAD_EXECUTOR.execute(new CallbackRunnable(callback, 1));
        return null;
    }

    public RepairItemFallbackTask(Purchase purchase, boolean autoRetry, Map map, RepairCallback repairCallback) {
        this.purchase = purchase;
        this.autoRetry = autoRetry;
        this.skuPriceMap = map;
        this.callback = repairCallback;
    }
}
