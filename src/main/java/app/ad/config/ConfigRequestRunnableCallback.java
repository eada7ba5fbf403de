/*
 * Handles the config response for a fetch started by AdConfigManager.fetchRemoteConfig. It runs
 * the same save-and-apply steps as ConfigRequestCallback but answers no waiter queue. The optional
 * Runnable runs after either outcome, before the manager's loading flag is cleared. The only
 * constructor sets it to null, so in practice only the flag reset happens.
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

public final class ConfigRequestRunnableCallback implements ApiCallback {
    public final AdConfigManager owner;
    public final Runnable callback;

    @Override
    public final void onFailure(ApiException apiException) {
        Runnable runnable = this.callback;
        if (runnable != null) {
            runnable.run();
        }
        this.owner.loading.set(false);
    }

    @Override
    public final void onSuccess(Object obj) {
        AdRequestData adRequestData = (AdRequestData) obj;
        if (adRequestData != null && adRequestData.getCode() == 10004) {
            // Backdate the request time so that only 60 to 90 seconds of the 3-hour window remain
            double random = Math.random();
            // intValue truncates, so with random in [0, 1) the backdate ranges from 10800000 -
            // (29999 + 60000) = 10710001 ms to 10800000 - 60000 = 10740000 ms.
            long backdate = 10800000L - (new Double(random * 30000).intValue() + 60000);
            KvStore.saveAdRequestTime(System.currentTimeMillis() - backdate);
        } else if (adRequestData != null && adRequestData.isSuccess() && adRequestData.getData() != null && !adRequestData.getData().isEmpty()) {
            // Only a successful response with non-empty data replaces the config; any other
            // response keeps the old one but still clears loading.
            this.owner.config = new AdConfig(adRequestData, false);
            KvStore.putObject(AdConfigManager.KEY_AD_REQUEST_DATA, adRequestData);
            KvStore.saveAdRequestTime(System.currentTimeMillis());
            Context appContext = AppContextHolder.getInstance().getAppContext();
            ConfigApplier.apply(appContext, this.owner.config);
            KvStore.putString(AdConfigManager.KEY_CONFIG_LOADED_APP_VERSION, SdkUtils.appVersion(appContext));
        }
        Runnable runnable = this.callback;
        if (runnable != null) {
            runnable.run();
        }
        this.owner.loading.set(false);
    }

    public ConfigRequestRunnableCallback(AdConfigManager adConfigManager) {
        this.owner = adConfigManager;
        this.callback = null;
    }
}
