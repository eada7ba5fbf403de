package app.ad.api;

import com.optimobi.ads.ad.data.AdRequestData;

import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Stands in for the ad mediation SDK's ad-config API client. No config server is reached: every
 * config request answers no config (null), so the ad units find no config and load nothing.
 */
public final class AdApiClient {
    private static final AdApiClient INSTANCE = new AdApiClient();

    public final ConfigService service = new ConfigService();

    public static AdApiClient getInstance() {
        return INSTANCE;
    }

    public static final class ConfigService {
        public final Callable<AdRequestData> fetchConfig(Map<String, Object> params) {
            return () -> null;
        }
    }
}
