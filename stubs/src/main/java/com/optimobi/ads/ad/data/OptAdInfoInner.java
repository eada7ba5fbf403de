/*
 * Stand-in for the optimobi ad mediation SDK's OptAdInfoInner: one ad source of a placement, as
 * the ad config lists it (read by Gson, so the fields are the config's keys).
 */
package com.optimobi.ads.ad.data;

public class OptAdInfoInner {
    private String placementId;
    private int instanceId;
    private String adId;
    private int adType;
    private int platformId;
    private double realEcpm;
    private String realCurrency;
    private int realPrecision;
    private double weightEcpm;
    private double predictEcpm;
    private int index;

    public String getPlacementId() {
        return placementId;
    }

    public int getInstanceId() {
        return instanceId;
    }

    public String getAdId() {
        return adId;
    }

    public int getAdType() {
        return adType;
    }

    public int getPlatformId() {
        return platformId;
    }

    public double getRealEcpm() {
        return realEcpm;
    }

    public String getRealCurrency() {
        return realCurrency;
    }

    public int getRealPrecision() {
        return realPrecision;
    }

    public double getWeightEcpm() {
        return weightEcpm;
    }

    /** Sets the eCPM this source is expected to pay (the price its next request asks for). */
    public void setAndRestorePredictEcpm(double predictEcpm) {
        this.predictEcpm = predictEcpm;
    }

    /** Position of this source in the current request order. */
    public void setIndex(int index) {
        this.index = index;
    }
}
