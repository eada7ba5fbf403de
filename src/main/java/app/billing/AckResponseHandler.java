/*
 * Runs after an acknowledgement task finishes and turns its RspModel result into a pay callback.
 * It copies the pay-center order id and code into PayCenterData and rebuilds a GoogleAckModel from
 * the stored AckModel and Purchase. It then reports a pay event for the order number and first
 * SKU, and hands everything to PurchaseDispatcher with the PayParam that BillingManager builds. A
 * null task result produces neither a report nor a callback.
 */
package app.billing;

import com.android.billingclient.api.Purchase;
import com.telrenia.paysdk.core.model.AckModel;
import com.telrenia.paysdk.core.model.AckRspModel;
import com.telrenia.paysdk.core.model.GoogleAckModel;
import com.telrenia.paysdk.core.model.PayCenterData;
import com.telrenia.paysdk.core.model.RspModel;

import com.facebook.bolts.Continuation;
import com.facebook.bolts.Task;

import reports.AdEventReporter;

import paysdk.PayParam;

import java.util.Objects;

public final class AckResponseHandler implements Continuation {
    public final BillingManager repository;
    public final AckModel ackModel;
    public final Purchase purchase;
    public final String orderNo;
    public final int channel;

    @Override
    public final Object then(Task task) {
        BillingManager billingManager = this.repository;
        AckModel ackModel = this.ackModel;
        Purchase purchase = this.purchase;
        String needPayMsgId = this.orderNo;
        int channel = this.channel;
        Objects.requireNonNull(billingManager);
        // Only a null result is guarded; any other result type would fail this cast.
        RspModel rspModel = (RspModel) task.getResult();
        if (rspModel != null) {
            // Only code 0 counts as success; a reply with any other code is still dispatched, with
            // success false.
            boolean success = rspModel.code == 0;
            PayCenterData payCenterData = new PayCenterData();
            AckRspModel ackRspModel = (AckRspModel) rspModel.data;
            // Without ack data the PayCenterData stays empty, with neither order id nor code set.
            if (ackRspModel != null) {
                payCenterData.setPcOrderId(ackRspModel.pc_order_id);
                payCenterData.setCode(rspModel.code);
            }
            GoogleAckModel googleAckModel = new GoogleAckModel(ackModel._payType, ackModel.purchase_token, ackModel.product_id);
            googleAckModel.setPurchase(purchase);
            // Only the first SKU is reported, so the purchase must carry at least one, or get(0)
            // throws.
            String sku = (String) purchase.getSkus().get(0);
            AdEventReporter.reportPayEvent(needPayMsgId, sku, 0);
            PayParam buildPayResult = billingManager.buildPayResult(ackModel._payType, ackModel.product_id, channel);
            PurchaseDispatcher.INSTANCE.onPayCallback(buildPayResult, success, payCenterData, googleAckModel);
        }
        return null;
    }

    public AckResponseHandler(BillingManager billingManager, AckModel ackModel, Purchase purchase, String orderNo, int channel) {
        this.repository = billingManager;
        this.ackModel = ackModel;
        this.purchase = purchase;
        this.orderNo = orderNo;
        this.channel = channel;
    }
}
