/* Stand-in for InMobi's AdMetaInfo: the bid of a fetched or loaded ad. The stand-in never loads one. */
package com.inmobi.ads;

public class AdMetaInfo {
    public double getBid() {
        return 0.0;
    }
}
