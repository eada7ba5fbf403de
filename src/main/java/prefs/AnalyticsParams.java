package prefs;

import com.tencent.mmkv.MMKV;

/**
 * Persistent analytics values (register time, session ids and durations), kept in the default MMKV.
 */
public final class AnalyticsParams {

    private AnalyticsParams() {
    }

    public static long getLong(String key, long defaultValue) {
        return MMKV.defaultMMKV().decodeLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        MMKV.defaultMMKV().encode(key, value);
    }

    public static void remove(String key) {
        MMKV.defaultMMKV().removeValueForKey(key);
    }
}
