/* Stand-in for the optimobi ad mediation SDK's GroupData: one group of ad sources of a placement. */
package com.optimobi.ads.ad.data;

import java.util.List;

public class GroupData {
    private List<OptAdInfoInner> adList;

    public List<OptAdInfoInner> getAdList() {
        return adList;
    }
}
