/*
 * Keeps one process-wide ad configuration and chooses where it comes from. It tries the saved JSON
 * of the last good response under KEY_AD_REQUEST_DATA first, then the bundled asset named by
 * defaultConfigAsset, then a network fetch. getControllerData and enqueueConfig try the local
 * sources first. They start a fetch when nothing is loaded, or when isConfigStale finds a
 * different app version or a load time more than 3 hours old. The loading flag lets only one fetch
 * run at a time, and the response callbacks replace config and clear that flag. pendingCallbacks
 * holds waiters that enqueueConfig or ConfigRequestCallback answers later.
 */
package app.ad.config;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.internal.Primitives;
import com.optimobi.ads.ad.data.AdRequestData;
import com.optimobi.ads.ad.data.AdnData;
import com.optimobi.ads.ad.data.ControllerData;
import com.optimobi.ads.ad.data.GlobalConfig;
import com.tencent.mmkv.MMKV;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import kv.store.KvStore;

import app.ad.api.AdApiClient;
import app.ad.data.AdConfig;
import com.google.gson.stream.JsonReader;
import app.net.exec.RequestExecutor;
import app.util.AppUtils;

public final class AdConfigManager {
    public static final String KEY_AD_REQUEST_DATA = "key_ad_request_data";
    public static final String KEY_CONFIG_LOADED_APP_VERSION = "key_config_loaded_app_version";
    public static final String KEY_CONFIG_LOAD_TIME = "key_ad_request_time";
    /**
     * Double-checked locking in getInstance depends on this field being volatile, so another
     * thread reads the instance only after it is fully constructed.
     */
    public static volatile AdConfigManager INSTANCE = null;

    /**
     * Read only when no saved response parses; a null or empty value skips the asset step
     * entirely.
     */
    public String defaultConfigAsset;
    /**
     * Null until a saved, asset or fetched response has been turned into an AdConfig; getAdn,
     * getGlobalConfig and getControllerData all return null while it is null.
     */
    public AdConfig config = null;
    /**
     * Set to true by whichever caller wins compareAndSet(false, true); the request callbacks set
     * it back to false once a response or failure arrives.
     */
    public volatile AtomicBoolean loading = new AtomicBoolean(false);
    public final ConcurrentLinkedQueue<PendingCallback> pendingCallbacks = new ConcurrentLinkedQueue<>();

    public AdConfigManager() {
        new ArrayList<>();
    }

    public static AdConfigManager getInstance() {
        if (INSTANCE == null) {
            synchronized (AdConfigManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AdConfigManager();
                }
            }
        }
        return INSTANCE;
    }

    public final AdnData getAdn(int i) {
        AdConfig adConfig = this.config;
        if (adConfig != null) {
            return adConfig.adnMap.get(i);
        }
        return null;
    }

    /**
     * The local sources come first so a call can return at once. The fetch result goes to
     * ConfigRequestRunnableCallback, so unless that has already run by the next null check, this
     * call returns null and a later call sees the fetched config.
     */
    public final ControllerData getControllerData(Context context, String str) {
        if (this.config == null) {
            loadCachedConfig(context);
        }
        if (this.config == null) {
            fetchRemoteConfig();
        }
        if (this.config == null) {
            return null;
        }
        // A stale config is still returned here; the refresh replaces it only for later calls,
        // once its response arrives.
        if (isConfigStale(context)) {
            fetchRemoteConfig();
        }
        return this.config.findController(str);
    }

    public final GlobalConfig getGlobalConfig() {
        AdConfig adConfig = this.config;
        if (adConfig != null) {
            return adConfig.globalConfig;
        }
        return null;
    }

    /**
     * Gson returns null for a missing (null) saved string, and any read or parse exception also
     * leaves cached null, so both cases fall through to the asset. A saved response always wins
     * over the asset.
     */
    public final void loadCachedConfig(Context context) {
        InputStreamReader inputStreamReader = null;
        Object cached = null;
        try {
            MMKV.defaultMMKV();
            String string = KvStore.getString(KEY_AD_REQUEST_DATA);
            cached = AppUtils.getGson().fromJson(string, AdRequestData.class);
        } catch (Exception ignored) {
        }
        AdRequestData adRequestData = (AdRequestData) cached;
        if (adRequestData == null) {
            if (!TextUtils.isEmpty(this.defaultConfigAsset)) {
                try {
                    InputStream open = context.getAssets().open(this.defaultConfigAsset);
                    inputStreamReader = new InputStreamReader(open);
                    Gson gson = AppUtils.getGson();
                    JsonReader jsonReader = gson.newJsonReader(inputStreamReader);
                    Object parsed = gson.fromJson(jsonReader, AdRequestData.class);
                    // Rejects an asset that has more content after its first JSON value, so a
                    // half-matching file is not used.
                    if (parsed != null && jsonReader.peek() != com.google.gson.stream.JsonToken.END_DOCUMENT) throw new com.google.gson.JsonIOException("JSON document was not fully consumed.");
                    // Primitives.wrap leaves a non-primitive class unchanged, so this is a plain
                    // checked cast to AdRequestData.
                    AdRequestData assetData = (AdRequestData) Primitives.wrap(AdRequestData.class).cast(parsed);
                    // The asset path passes true to AdConfig; saved and fetched responses pass
                    // false.
                    this.config = new AdConfig(assetData, true);
                } catch (Exception e) {
                    // Any error opening or parsing the asset leaves config as it was; the finally
                    // block still closes the reader.
                    return;
                } finally {
                    SdkUtils.closeQuietly(inputStreamReader);
                }
            }
        } else {
            this.config = new AdConfig(adRequestData, false);
        }
    }

    /**
     * A call made while a request is already in flight does nothing and is not told when that
     * request finishes.
     */
    public final void fetchRemoteConfig() {
        if (this.loading.compareAndSet(false, true)) {
            RequestExecutor.execute(AdApiClient.getInstance().service.fetchConfig(new HashMap<>()), new ConfigRequestRunnableCallback(this));
        }
    }

    /**
     * Stale when the app version saved after the last successful fetch differs from the current
     * one, or when more than 10800000 ms (3 hours) have passed since the saved load time. For
     * example, a load 4 hours ago gives 14400000 > 10800000. With no saved time, or if MMKV
     * throws, the time stays 0, so the difference is the whole current epoch time and the config
     * counts as stale.
     */
    public final boolean isConfigStale(Context context) {
        String appVersion = SdkUtils.appVersion(context);
        boolean sameVersion = KvStore.getString(KEY_CONFIG_LOADED_APP_VERSION).equals(appVersion);
        long lastLoadTime = 0L;
        try {
            lastLoadTime = MMKV.defaultMMKV().decodeLong(KEY_CONFIG_LOAD_TIME, 0L);
        } catch (Exception ignored) {
        }
        return !sameVersion || System.currentTimeMillis() - lastLoadTime > 10800000L;
    }

    /**
     * The whole method runs under the pendingCallbacks lock. The new waiter is queued first, so it
     * is answered either by the drain below when a config exists, or by the ConfigRequestCallback
     * of a fetch started here.
     */
    public final void enqueueConfig(Context context, String str, PendingCallback pendingCallback) {
        synchronized (this.pendingCallbacks) {
            if (pendingCallback != null) {
                this.pendingCallbacks.add(pendingCallback);
            }
            if (this.config == null) {
                loadCachedConfig(context);
            }
            if (this.config != null) {
                if (isConfigStale(context)) {
                    fetchRemoteConfig();
                }
                // Drains every queued waiter, including any left by earlier calls, with onSuccess.
                // This happens even when a refresh was just started, because a usable config
                // already exists.
                while (true) {
                    PendingCallback poll = this.pendingCallbacks.poll();
                    if (poll != null) {
                        this.config.findController(str);
                        poll.onSuccess();
                    } else {
                        return;
                    }
                }
            } else if (this.loading.compareAndSet(false, true)) {
                // Reached only when no config could be loaded locally; if a fetch is already
                // running, nothing new starts and the waiter stays queued.
                RequestExecutor.execute(AdApiClient.getInstance().service.fetchConfig(new HashMap<>()), new ConfigRequestCallback(this, str));
            }
        }
    }

    /**
     * Each waiter gets one of these per drain: onSuccess when a config exists, and onFailed when
     * the fetch fails or leaves config null.
     */
    public interface PendingCallback {
        void onFailed();

        void onSuccess();
    }
}
