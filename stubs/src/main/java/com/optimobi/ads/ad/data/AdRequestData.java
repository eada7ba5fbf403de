/*
 * Stand-in for the optimobi ad mediation SDK's AdRequestData: the ad-config server's reply (code
 * 0 is success) with the placements' configs.
 */
package com.optimobi.ads.ad.data;

import java.util.List;

public class AdRequestData {
    private int code;
    private List<ControllerData> data;

    public int getCode() {
        return code;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public List<ControllerData> getData() {
        return data;
    }
}
