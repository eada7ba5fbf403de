/* Stand-in for the optimobi ad mediation SDK's AdnData (one ad network's entry in the ad config; no member is read). */
package com.optimobi.ads.ad.data;

public class AdnData {
}
