/*
 * Holds the order id and result code read from the pay server; until they are set, the id is null
 * and the code is 0.
 */
package com.telrenia.paysdk.core.model;

/**
 * The pay server's answer to a purchase check.
 */
public final class PayCenterData {
    private String pcOrderId;
    private int code;

    public String getPcOrderId() {
        return pcOrderId;
    }

    public void setPcOrderId(String pcOrderId) {
        this.pcOrderId = pcOrderId;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
