/*
 * Handles the config response for a fetch started by AdConfigManager.enqueueConfig. A response
 * with code 10004 only backdates the saved request time. A successful response with non-empty data
 * replaces the manager's config, saves it with the load time and app version, and applies it
 * through ConfigApplier. Afterwards every queued PendingCallback is answered, and the manager's
 * loading flag is cleared last.
 */
package app.ad.config;

import android.content.Context;

import com.optimobi.ads.ad.data.AdRequestData;
import com.optimobi.ads.optLib.net.ApiException;

import kv.store.KvStore;

import app.ad.apply.ConfigApplier;
import app.ad.data.AdConfig;
import app.net.ApiCallback;
import app.runtime.AppContextHolder;

public final class ConfigRequestCallback implements ApiCallback {
    public final AdConfigManager owner;
    /**
     * The only constructor sets this to true, so both outcomes drain the waiter queue.
     */
    public final boolean showAfterLoad;
    public final String placement;

    @Override
    public final void onFailure(ApiException apiException) {
        // On failure every waiter gets onFailed, even if an older config is still loaded in the
        // manager.
        if (this.showAfterLoad) {
            while (true) {
                AdConfigManager.PendingCallback poll = this.owner.pendingCallbacks.poll();
                if (poll == null) {
                    break;
                }
                poll.onFailed();
            }
        }
        this.owner.loading.set(false);
    }

    @Override
    public final void onSuccess(Object obj) {
        AdRequestData adRequestData = (AdRequestData) obj;
        if (adRequestData != null && adRequestData.getCode() == 10004) {
            // Backdate the request time so that only 60 to 90 seconds of the 3-hour window remain
            double random = Math.random();
            // For example, random 0.5 gives 0.5 * 30000 = 15000, plus 60000 = 75000, so backdate =
            // 10800000 - 75000 = 10725000 ms before now.
            long backdate = 10800000L - (new Double(random * 30000).intValue() + 60000);
            KvStore.saveAdRequestTime(System.currentTimeMillis() - backdate);
        } else if (adRequestData != null && adRequestData.isSuccess() && adRequestData.getData() != null && !adRequestData.getData().isEmpty()) {
            // Assigned before saving and applying, so the waiters drained below see the new
            // config. A rejected or empty response keeps any older config, and waiters then still
            // get onSuccess with it.
            this.owner.config = new AdConfig(adRequestData, false);
            KvStore.putObject(AdConfigManager.KEY_AD_REQUEST_DATA, adRequestData);
            KvStore.saveAdRequestTime(System.currentTimeMillis());
            Context appContext = AppContextHolder.getInstance().getAppContext();
            ConfigApplier.apply(appContext, this.owner.config);
            // Storing the current app version under this key lets isConfigStale keep treating the
            // config as fresh until the app version changes.
            KvStore.putString(AdConfigManager.KEY_CONFIG_LOADED_APP_VERSION, SdkUtils.appVersion(appContext));
        }
        if (this.showAfterLoad) {
            while (true) {
                AdConfigManager.PendingCallback poll = this.owner.pendingCallbacks.poll();
                if (poll == null) {
                    break;
                }
                AdConfig config = this.owner.config;
                if (config != null) {
                    config.findController(this.placement);
                    poll.onSuccess();
                } else {
                    poll.onFailed();
                }
            }
        }
        this.owner.loading.set(false);
    }

    public ConfigRequestCallback(AdConfigManager adConfigManager, String str) {
        this.owner = adConfigManager;
        this.showAfterLoad = true;
        this.placement = str;
    }
}
