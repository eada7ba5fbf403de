package kv.store;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import app.ad.config.AdConfigManager;

/**
 * The ad config's values in the default MMKV: strings, objects as JSON, and the time the config
 * was last requested.
 */
public final class KvStore {
    private static final Gson GSON = new Gson();

    private KvStore() {
    }

    /** The stored string, or "" when there is none. */
    public static String getString(String key) {
        String value = MMKV.defaultMMKV().decodeString(key);
        return value == null ? "" : value;
    }

    public static void putString(String key, String value) {
        MMKV.defaultMMKV().encode(key, value);
    }

    public static void putObject(String key, Object value) {
        MMKV.defaultMMKV().encode(key, GSON.toJson(value));
    }

    public static void saveAdRequestTime(long timeMillis) {
        MMKV.defaultMMKV().encode(AdConfigManager.KEY_CONFIG_LOAD_TIME, timeMillis);
    }
}
