package com.telrenia.paysdk.core.model;

/**
 * The pay server's envelope: code 0 is success.
 */
public final class RspModel<T> {
    public int code;
    public String message;
    public T data;
}
