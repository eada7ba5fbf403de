package app.ad.data;

import com.optimobi.ads.ad.data.AdRequestData;
import com.optimobi.ads.ad.data.AdnData;
import com.optimobi.ads.ad.data.ControllerData;
import com.optimobi.ads.ad.data.GlobalConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ad config in use: one controller per placement, from the config server's answer or the
 * bundled asset (fromAsset).
 */
public final class AdConfig {
    public final Map<String, ControllerData> controllers = new HashMap<>();
    public final Map<Integer, AdnData> adnMap = new HashMap<>();
    public GlobalConfig globalConfig;
    public final boolean fromAsset;
    /**
     * Sent with every ad report as pool_test.
     */
    public int poolTest;
    /** Daily ad revenue thresholds, highest level first; null when none is set. */
    public List<Double> revenueThresholds;

    public AdConfig(AdRequestData data, boolean fromAsset) {
        this.fromAsset = fromAsset;
        List<ControllerData> list = data != null ? data.getData() : null;
        if (list != null) {
            for (ControllerData controller : list) {
                if (controller != null && controller.getPlacementId() != null) {
                    controllers.put(controller.getPlacementId(), controller);
                }
            }
        }
    }

    public ControllerData findController(String placementId) {
        return placementId == null ? null : controllers.get(placementId);
    }
}
