/*
 * Sends one Play purchase to the pay backend for repair and returns a RepairDataItem when the
 * backend accepts it. The AckModel is built with flag 0, the price mapped to the first SKU and an
 * empty account string, because the account id is read only afterwards. The account id then
 * decides whether anything is sent. A purchase whose id lacks the prefix gets no backend call. A
 * rejected or empty reply also yields null, and no callback is fired.
 */
package app.billing;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.telrenia.paysdk.core.model.AckModel;
import com.telrenia.paysdk.core.model.AckRspModel;
import com.telrenia.paysdk.core.model.GoogleAckModel;
import com.telrenia.paysdk.core.model.PayCenterData;
import com.telrenia.paysdk.core.model.RepairDataItem;
import com.telrenia.paysdk.core.model.RspModel;

import app.share.ShareHelper;

import paysdk.PayAckHelper;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;

public final class RepairItemTask implements Callable {
    public final Purchase purchase;
    public final Map skuPriceMap;

    @Override
    public final Object call() {
        Purchase purchase = this.purchase;
        Map skuPriceMap = this.skuPriceMap;
        ArrayList<String> skus = purchase.getSkus();
        String accountInfo = "";
        // skuPriceMap must be non-null, and the purchase needs at least one SKU; a SKU missing
        // from the map passes a null price.
        String skuPrice = (String) skuPriceMap.get(skus.get(0));
        AckModel buildAckModel = ShareHelper.buildAckModel(purchase, 0, skuPrice, accountInfo);
        // With no account identifiers, accountInfo stays empty and the purchase is skipped below.
        if (purchase.getAccountIdentifiers() != null) {
            accountInfo = (String) purchase.getAccountIdentifiers().getObfuscatedAccountId();
        }
        // Only purchases whose account info carries the app prefix are repaired.
        boolean fromApp = !TextUtils.isEmpty(accountInfo) ? accountInfo.startsWith("app,v1,") : false;
        RepairDataItem repairDataItem = null;
        if (fromApp) {
            RspModel rspModel = PayAckHelper.ackWithRetry(buildAckModel, 3);
            // Only code 0 produces an item; a null reply or any other code leaves the result null.
            if (rspModel != null && rspModel.code == 0) {
                PayCenterData payCenterData = new PayCenterData();
                AckRspModel ackRspModel = (AckRspModel) rspModel.data;
                if (ackRspModel != null) {
                    payCenterData.setPcOrderId(ackRspModel.pc_order_id);
                    payCenterData.setCode(rspModel.code);
                }
                GoogleAckModel googleAckModel = new GoogleAckModel(buildAckModel._payType, buildAckModel.purchase_token, buildAckModel.product_id);
                RepairDataItem newItem = new RepairDataItem();
                newItem.setPurchase(purchase);
                newItem.setGoogleAckModel(googleAckModel);
                newItem.setPayCenterData(payCenterData);
                repairDataItem = newItem;
            }
        }
        // Null covers all three failures: wrong or missing prefix, null reply, or non-zero code.
        return repairDataItem;
    }

    public RepairItemTask(Purchase purchase, Map map) {
        this.purchase = purchase;
        this.skuPriceMap = map;
    }
}
