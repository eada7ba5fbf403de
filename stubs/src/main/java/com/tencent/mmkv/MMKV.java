/*
 * Each store keeps its values in the SharedPreferences file named by its id and commits every
 * write synchronously, while each decode reads the whole map and falls back to the default when
 * the stored type differs.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for Tencent's MMKV key-value store (com.tencent:mmkv), whose AAR holds Android-only
 * native code. Values are really kept, per id, in the app Context's SharedPreferences; only the
 * members the app calls are here.
 */
public class MMKV {
    private static final String DEFAULT_MMAP_ID = "mmkv.default";
    private static Context appContext;
    private static String rootDir;
    private static MMKV defaultInstance;

    private final String mmapId;
    private final SharedPreferences prefs;

    private MMKV(String mmapId, SharedPreferences prefs) {
        this.mmapId = mmapId;
        this.prefs = prefs;
    }

    /**
     * Unlike MMKV, this loads no native library: it only records the application context, drops
     * the cached default store and returns the path.
     */
    public static String initialize(Context context) {
        synchronized (MMKV.class) {
            Context app = context.getApplicationContext();
            appContext = app != null ? app : context;
            defaultInstance = null;
            rootDir = appContext.getFilesDir().getAbsolutePath() + "/mmkv";
            return rootDir;
        }
    }

    public static MMKV defaultMMKV() {
        synchronized (MMKV.class) {
            if (appContext == null) {
                throw new IllegalStateException("You should Call MMKV.initialize() first.");
            }
            if (defaultInstance == null) {
                defaultInstance = new MMKV(DEFAULT_MMAP_ID,
                        appContext.getSharedPreferences(DEFAULT_MMAP_ID, Context.MODE_PRIVATE));
            }
            return defaultInstance;
        }
    }

    public boolean encode(String key, boolean value) {
        return prefs.edit().putBoolean(key, value).commit();
    }

    // The real MMKV is also a SharedPreferences.Editor; this one edit is what the app calls.
    public MMKV putBoolean(String key, boolean value) {
        encode(key, value);
        return this;
    }

    public boolean encode(String key, int value) {
        return prefs.edit().putInt(key, value).commit();
    }

    public boolean encode(String key, long value) {
        return prefs.edit().putLong(key, value).commit();
    }

    public boolean encode(String key, double value) {
        // SharedPreferences has no double: kept as the long of its bits.
        return prefs.edit().putLong(key, Double.doubleToRawLongBits(value)).commit();
    }

    public boolean encode(String key, String value) {
        if (value == null) {
            return prefs.edit().remove(key).commit();
        }
        return prefs.edit().putString(key, value).commit();
    }

    public String decodeString(String key) {
        Object value = prefs.getAll().get(key);
        return value instanceof String ? (String) value : null;
    }

    public boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        Object value = prefs.getAll().get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public int decodeInt(String key) {
        return decodeInt(key, 0);
    }

    public int decodeInt(String key, int defaultValue) {
        Object value = prefs.getAll().get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public long decodeLong(String key) {
        return decodeLong(key, 0L);
    }

    public long decodeLong(String key, long defaultValue) {
        Object value = prefs.getAll().get(key);
        if (value instanceof Long) {
            return (Long) value;
        }
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public double decodeDouble(String key) {
        Object value = prefs.getAll().get(key);
        return value instanceof Long ? Double.longBitsToDouble((Long) value) : 0.0;
    }

    public void removeValueForKey(String key) {
        prefs.edit().remove(key).commit();
    }

    public String mmapID() {
        return mmapId;
    }

    /** Not an ashmem instance: no file descriptors. */
    public int ashmemFD() {
        return -1;
    }

    public int ashmemMetaFD() {
        return -1;
    }

    /** Not encrypted. */
    public String cryptKey() {
        return null;
    }
}
