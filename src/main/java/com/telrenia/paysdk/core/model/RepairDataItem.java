/*
 * Joins a Play purchase, its pending acknowledgement and the pay server's answer for one repair
 * item. Each starts null and is set on its own, so readers must allow for any part to be missing.
 */
package com.telrenia.paysdk.core.model;

import com.android.billingclient.api.Purchase;

/**
 * One repaired purchase with its check result.
 */
public final class RepairDataItem {
    private Purchase purchase;
    private GoogleAckModel googleAckModel;
    /**
     * Stays null until the server's answer is attached.
     */
    private PayCenterData payCenterData;

    public Purchase getPurchase() {
        return purchase;
    }

    public void setPurchase(Purchase purchase) {
        this.purchase = purchase;
    }

    public GoogleAckModel getGoogleAckModel() {
        return googleAckModel;
    }

    public void setGoogleAckModel(GoogleAckModel googleAckModel) {
        this.googleAckModel = googleAckModel;
    }

    public PayCenterData getPayCenterData() {
        return payCenterData;
    }

    public void setPayCenterData(PayCenterData payCenterData) {
        this.payCenterData = payCenterData;
    }
}
