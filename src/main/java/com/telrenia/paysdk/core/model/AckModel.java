/*
 * Gathers the ten values of one purchase check into public fields. The constructor fills each
 * field from the argument in the same position, and any field can still be changed afterwards,
 * before the object is sent.
 */
package com.telrenia.paysdk.core.model;

/**
 * Body of the pay server's purchase check (see app.network.pay.PayApi.postAck).
 */
public final class AckModel {
    public String package_name;
    public String product_id;
    public String purchase_token;
    public String account_id;
    public String order_id;
    public String payload;
    public int state;
    public String _payType;
    public String uid;
    public String extra_info;

    /**
     * Arguments are stored exactly as given, so a null argument leaves its field null.
     */
    public AckModel(String packageName, String productId, String purchaseToken, String accountId, String orderId,
                    String payload, int state, String payType, String uid, String extraInfo) {
        this.package_name = packageName;
        this.product_id = productId;
        this.purchase_token = purchaseToken;
        this.account_id = accountId;
        this.order_id = orderId;
        this.payload = payload;
        this.state = state;
        this._payType = payType;
        this.uid = uid;
        this.extra_info = extraInfo;
    }
}
