package com.applovin.exoplayer2.e.h;

import java.util.List;

/**
 * Picks the product to restore.
 */
public final class j {
    public static final j h = new j();

    /**
     * The first requested sku that is still auto-renewing; with no requested skus, the first
     * auto-renewing one. Null when there is none.
     */
    public final String a(List<String> skus, List<String> autoRenewingSkus) {
        if (skus == null || skus.isEmpty()) {
            return autoRenewingSkus.isEmpty() ? null : autoRenewingSkus.get(0);
        }
        for (String sku : skus) {
            if (autoRenewingSkus.contains(sku)) {
                return sku;
            }
        }
        return null;
    }
}
