package app.ad.init;

import android.util.SparseArray;

import app.ad.loader.AdLoaderContract;

/**
 * The ad SDK's start-up settings: the app id sent with every report and one loader per ad
 * platform, keyed by platform id.
 */
public final class AdInitConfig {
    public final String adAppId;
    public final SparseArray<AdLoaderContract> loaders = new SparseArray<>();

    public AdInitConfig(String adAppId) {
        this.adAppId = adAppId;
    }
}
