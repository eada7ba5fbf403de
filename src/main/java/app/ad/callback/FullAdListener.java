/*
 * Callbacks for a full ad: load status with info, shown, and failed.
 */
package app.ad.callback;

import app.ads.info.AdInfoHolder;
import app.ads.info.StatusCode;

public interface FullAdListener {

    void onLoaded(StatusCode status, AdInfoHolder info);

    void onShown();

    void onFailed();

}
