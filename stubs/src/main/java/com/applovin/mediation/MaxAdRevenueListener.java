package com.applovin.mediation;

/** Stand-in for AppLovin MAX's MaxAdRevenueListener. The stand-in pays nothing, so it is never called. */
public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
