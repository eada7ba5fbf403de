package app.ad.apply;

import android.content.Context;

import app.ad.config.SdkInitializer;
import app.ad.data.AdConfig;

/**
 * Applies a newly fetched ad config: the platforms not started yet are started. No config arrives
 * here (AdApiClient answers none), so it is not reached.
 */
public final class ConfigApplier {
    private ConfigApplier() {
    }

    public static void apply(Context context, AdConfig config) {
        SdkInitializer.getInstance().initialize(context, false);
    }
}
