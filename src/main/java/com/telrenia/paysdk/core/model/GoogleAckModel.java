/*
 * Keeps the product type, purchase token and product id of a checked purchase, all fixed at
 * construction, beside a Play Purchase that is attached later.
 */
package com.telrenia.paysdk.core.model;

import com.android.billingclient.api.Purchase;

/**
 * A checked purchase waiting to be acknowledged or consumed on Play.
 */
public final class GoogleAckModel {
    private final String skuType;
    private final String purchaseToken;
    private final String sku;
    /**
     * Null until setPurchase is called; it is the only field that can change after construction.
     */
    private Purchase purchase;

    public GoogleAckModel(String skuType, String purchaseToken, String sku) {
        this.skuType = skuType;
        this.purchaseToken = purchaseToken;
        this.sku = sku;
    }

    public String getSkuType() {
        return skuType;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getSku() {
        return sku;
    }

    public Purchase getPurchase() {
        return purchase;
    }

    public void setPurchase(Purchase purchase) {
        this.purchase = purchase;
    }
}
