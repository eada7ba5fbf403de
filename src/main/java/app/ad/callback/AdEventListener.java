/*
 * Callbacks for a shown ad: impression, click, completion, error with details, and close.
 */
package app.ad.callback;

import app.ads.info.AdInfoHolder;
import app.ads.AdError;

public interface AdEventListener {

    void onImpression(AdInfoHolder info);

    void onClick(AdInfoHolder info);

    void onComplete();

    void onError(AdInfoHolder info, AdError error);

    void onAdClose();

}
