package com.applovin.mediation;

/** Stand-in for AppLovin MAX's MaxAd: a loaded ad. The stand-in never loads one. */
public interface MaxAd {
    /** Revenue of the ad in USD. */
    double getRevenue();
}
