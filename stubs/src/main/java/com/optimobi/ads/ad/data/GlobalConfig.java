/* Stand-in for the optimobi ad mediation SDK's GlobalConfig (the ad config's global part; no member is read). */
package com.optimobi.ads.ad.data;

public class GlobalConfig {
}
