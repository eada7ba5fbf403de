/*
 * Gson-mapped data block of a bid response. It holds the per-result entries plus success and total
 * counts. If a key is missing from the JSON, the int fields keep 0 and the list stays null.
 */
package com.lordevex.android.multi.bid.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class BidDataResponse {
    @SerializedName("results")
    private List<BidS2SResultResponse> results;
    @SerializedName("success")
    private int success;
    @SerializedName("total")
    private int total;

    public List<BidS2SResultResponse> getResults() {
        return results;
    }

    public int getSuccess() {
        return success;
    }

    public int getTotal() {
        return total;
    }

    public void setResults(List<BidS2SResultResponse> results) {
        this.results = results;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
