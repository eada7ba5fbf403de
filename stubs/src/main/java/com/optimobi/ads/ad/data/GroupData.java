package com.optimobi.ads.ad.data;

import java.util.List;

/** Stand-in for the optimobi ad mediation SDK's GroupData: one group of ad sources of a placement. */
public class GroupData {
    private List<OptAdInfoInner> adList;

    public List<OptAdInfoInner> getAdList() {
        return adList;
    }
}
