/*
 * Gson-mapped single bid: ids, a payload string, a price and three URL strings. The JSON keys
 * burl, lurl and nurl map to the bUrl, lUrl and nUrl fields. Their accessors keep that casing, for
 * example getbUrl.
 */
package com.lordevex.android.multi.bid.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class BidS2SBidResponse {
    @SerializedName("burl")
    private String bUrl;
    @SerializedName("id")
    private String id;

    @SerializedName("impid")
    private String impId;
    @SerializedName("payload")
    private String payload;
    /**
     * Parsed as a double and left at 0.0 when absent, so a missing price cannot be told apart from
     * a zero price.
     */
    @SerializedName("price")
    private double price;

    @SerializedName("lurl")
    private String lUrl;
    @SerializedName("nurl")
    private String nUrl;

    public String getId() {
        return id;
    }

    public String getImpId() {
        return impId;
    }

    public String getPayload() {
        return payload;
    }

    public double getPrice() {
        return price;
    }

    public String getbUrl() {
        return bUrl;
    }

    public String getlUrl() {
        return lUrl;
    }

    public String getnUrl() {
        return nUrl;
    }


    public void setId(String id) {
        this.id = id;
    }

    public void setImpId(String impId) {
        this.impId = impId;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setbUrl(String bUrl) {
        this.bUrl = bUrl;
    }

    public void setlUrl(String lUrl) {
        this.lUrl = lUrl;
    }

    public void setnUrl(String nUrl) {
        this.nUrl = nUrl;
    }
}
