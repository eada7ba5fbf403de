package com.telrenia.paysdk.core.model;

/**
 * data of a successful purchase check.
 */
public final class AckRspModel {
    public String pc_order_id;
}
