/*
 * Contract implemented by AbstractAdLoader: an ad type, a platform adapter class, a ready check
 * and a load that reports through an InitCallback.
 */
package app.ad.loader;

import ads.callback.InitCallback;

import app.ad.platform.PlatformAdapter;

public interface AdLoaderContract {
    int getAdType();

    Class<? extends PlatformAdapter> getLoaderClass();

    boolean isReady();

    void load(InitCallback initCallback);
}
