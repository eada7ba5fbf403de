/*
 * Extends the ad event callbacks with a preload notice and a load failure.
 */
package app.ad.callback;

import app.ads.info.AdInfoHolder;

public interface InterstitialAdListener extends AdEventListener {

    void onPreload(AdInfoHolder info);

    void onLoadFailed();
}
