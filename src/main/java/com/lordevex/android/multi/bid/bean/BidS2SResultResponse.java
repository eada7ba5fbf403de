/*
 * Gson-mapped entry of the results list: a data payload, error code, event id, instance id and
 * status. Absent numeric keys leave 0 and an absent data key leaves null.
 */
package com.lordevex.android.multi.bid.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class BidS2SResultResponse {
    @SerializedName("data")
    private BidS2SResultDataResponse data;
    @SerializedName("errorcode")
    private int errorCode;
    @SerializedName("eventid")
    private int eventId;
    /**
     * Declared long, so JSON values beyond the int range still parse.
     */
    @SerializedName("instance_id")
    private long instanceId;
    @SerializedName("status")
    private int status;

    public BidS2SResultDataResponse getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getEventId() {
        return eventId;
    }

    public long getInstanceId() {
        return instanceId;
    }

    public int getStatus() {
        return status;
    }

    public void setData(BidS2SResultDataResponse data) {
        this.data = data;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public void setInstanceId(long instanceId) {
        this.instanceId = instanceId;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
