package loaded;

import com.optimobi.ads.ad.data.OptAdInfoInner;

/**
 * A loaded ad kept for its unit: the SDK's ad object with the details its show is reported with.
 */
public class LoadedAd {
    public Object actualAd;
    public OptAdInfoInner adInfo;
    public String unitId;
    public String sourceId;
    public int adType;
    public String requestId;
}
