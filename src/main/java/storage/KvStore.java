package storage;

import android.text.TextUtils;

/**
 * Checks on values stored with a purchase.
 */
public final class KvStore {
    private KvStore() {
    }

    /**
     * True when the purchase's obfuscated account id was set by this app ("app,v1,<uid>").
     */
    public static boolean isOwnAccount(String accountId) {
        return !TextUtils.isEmpty(accountId) && accountId.startsWith("app,v1,");
    }
}
