package com.optimobi.ads.ad.data;

/** Stand-in for the optimobi ad mediation SDK's AdnData (one ad network's entry in the ad config; no member is read). */
public class AdnData {
}
