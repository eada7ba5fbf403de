/* Stand-in for AppLovin MAX's MaxAd: a loaded ad. The stand-in never loads one. */
package com.applovin.mediation;

public interface MaxAd {
    /** Revenue of the ad in USD. */
    double getRevenue();
}
