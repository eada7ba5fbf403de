package app.store;

import android.text.TextUtils;

/**
 * Checks on values stored with a purchase.
 */
public final class KvStore {
    private KvStore() {
    }

    /**
     * A payload is the obfuscated account id the purchase was launched with: "app,v1,<uid>" with
     * a uid other than null or 0.
     */
    public static boolean isValidPayload(String payload) {
        if (TextUtils.isEmpty(payload) || !payload.startsWith("app,v1,")) {
            return false;
        }
        String[] parts = payload.split(",");
        return parts.length == 3 && !"null".equals(parts[2]) && !"0".equals(parts[2]);
    }
}
