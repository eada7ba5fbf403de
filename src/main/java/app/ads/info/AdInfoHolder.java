/*
 * Copies the placement id, ad type, ecpm, currency and platform id from an ad SDK's info object
 * into public fields that callers read directly.
 */
package app.ads.info;

import com.optimobi.ads.ad.data.OptAdInfoInner;

public final class AdInfoHolder {
    public String placementId;
    public int platformId;
    public int adType;
    public double ecpm;
    public String currency;
    public String adSource;

    public final void fill(OptAdInfoInner optAdInfoInner) {
        // A null argument returns early, so the fields keep whatever values they held before.
        if (optAdInfoInner == null) {
            return;
        }
        this.placementId = optAdInfoInner.getPlacementId();
        optAdInfoInner.getInstanceId();
        optAdInfoInner.getAdId();
        this.adType = optAdInfoInner.getAdType();
        this.ecpm = optAdInfoInner.getRealEcpm();
        this.currency = optAdInfoInner.getRealCurrency();
        optAdInfoInner.getRealPrecision();
        this.platformId = optAdInfoInner.getPlatformId();
    }
}
