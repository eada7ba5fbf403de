package store;

import com.tencent.mmkv.MMKV;

import java.util.UUID;

/**
 * Settings of the in-house analytics (key, language, channel), kept in the default MMKV, and the
 * random ids sent with its requests and events.
 */
public final class KvStore {
    private KvStore() {
    }

    /** The stored value, or "" when none is stored. */
    public static String getString(String key) {
        String value = MMKV.defaultMMKV().decodeString(key);
        return value == null ? "" : value;
    }

    /** A new random nonce of 32 hex digits for one signed request. */
    public static String generateNonce() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** A new random id for one cached event. */
    public static String newNonceId() {
        return UUID.randomUUID().toString();
    }
}
