/*
 * Starts each ad platform's loader from the shared AdInitConfig and keeps the ids whose start
 * succeeded. initialize skips ids already in that set unless forced, and each loader's callback
 * adds or removes its id, which isInitialized then reads; adAppConfig must be set first.
 */
package app.ad.config;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import ads.callback.InitCallback;
import ads.callback.InitError;
import app.ad.init.AdInitConfig;
import app.ad.loader.AdLoaderContract;

/**
 * Starts the SDK of every ad platform in the init config and remembers which platforms are up.
 */
public final class SdkInitializer {
    public static final SdkInitializer INSTANCE = new SdkInitializer();

    public AdInitConfig adAppConfig;
    /**
     * Concurrent set, so the callbacks may add or remove ids from any thread while isInitialized
     * reads it.
     */
    public final Set<Integer> initializedPlatforms = ConcurrentHashMap.newKeySet();

    public static SdkInitializer getInstance() {
        return INSTANCE;
    }

    public final boolean isInitialized(int platformId) {
        return initializedPlatforms.contains(platformId);
    }

    /**
     * Platforms already started are asked again only when force is set.
     */
    public final void initialize(Context context, boolean force) {
        // Read once, so one pass uses one config; while none is assigned nothing starts.
        AdInitConfig config = adAppConfig;
        if (config == null) {
            return;
        }
        for (int i = 0; i < config.loaders.size(); i++) {
            final int platformId = config.loaders.keyAt(i);
            AdLoaderContract loader = config.loaders.valueAt(i);
            if (isInitialized(platformId) && !force) {
                continue;
            }
            loader.load(new InitCallback() {
                @Override
                public void onInitFinished(int code) {
                    initializedPlatforms.add(platformId);
                }

                @Override
                public void onInitError(int code, InitError error) {
                    // Dropping the id makes the next initialize retry this platform even without
                    // force.
                    initializedPlatforms.remove(platformId);
                }
            });
        }
    }
}
