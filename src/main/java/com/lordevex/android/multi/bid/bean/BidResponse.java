/*
 * Gson-mapped top-level bid response: a data block, country, ip, a success flag and a code.
 * @SerializedName ties each field to its JSON key, so renaming a field does not change parsing.
 */
package com.lordevex.android.multi.bid.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class BidResponse {

    @SerializedName("data")
    private BidDataResponse data;
    @SerializedName("country")
    private String country;
    @SerializedName("ip")
    private String ip;
    /**
     * Stays false when the key is absent.
     */
    @SerializedName("success")
    private boolean success;
    @SerializedName("code")
    private int code;

    public int getCode() {
        return code;
    }

    public String getCountry() {
        return country;
    }

    public BidDataResponse getData() {
        return data;
    }

    public String getIp() {
        return ip;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setData(BidDataResponse data) {
        this.data = data;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
