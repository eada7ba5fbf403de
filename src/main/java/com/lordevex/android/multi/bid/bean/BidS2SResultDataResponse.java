/*
 * Gson-mapped result payload holding one bid object along with its bidid, cur and id strings, each
 * keyed by its JSON name.
 */
package com.lordevex.android.multi.bid.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class BidS2SResultDataResponse {
    @SerializedName("bid")
    private BidS2SBidResponse bid;
    @SerializedName("bidid")
    private String bidId;
    @SerializedName("cur")
    private String cur;
    @SerializedName("id")
    private String id;

    public BidS2SBidResponse getBid() {
        return bid;
    }

    public String getBidId() {
        return bidId;
    }

    public String getCur() {
        return cur;
    }

    public String getId() {
        return id;
    }

    public void setBid(BidS2SBidResponse bid) {
        this.bid = bid;
    }

    public void setBidId(String bidId) {
        this.bidId = bidId;
    }

    public void setCur(String cur) {
        this.cur = cur;
    }

    public void setId(String id) {
        this.id = id;
    }
}
