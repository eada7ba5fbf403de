/* Stand-in for the optimobi ad mediation SDK's ControllerData: the ad config of one placement. */
package com.optimobi.ads.ad.data;

import java.util.List;

public class ControllerData {
    private String placementId;
    private int adType;
    private String country;
    private String strategyId;
    private List<GroupData> groups;

    public String getPlacementId() {
        return placementId;
    }

    public int getAdType() {
        return adType;
    }

    public String getCountry() {
        return country;
    }

    public String getStrategyId() {
        return strategyId;
    }

    public List<GroupData> getGroups() {
        return groups;
    }
}
