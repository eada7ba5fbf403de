/*
 * Adapts InMobi interstitials to the framework's AbstractBannerAd contract. setListener accepts an
 * interstitial fetched by bidding and posts a task to load it, failing with -2008 for anything
 * else. show posts a display task only while an interstitial is held, and reportError posts a task
 * carrying the placement id. Posted work runs later through the main dispatcher.
 */
package ads.inmobi;

import android.app.Activity;

import com.applovin.exoplayer2.b.d0;
import com.inmobi.ads.InMobiInterstitial;

import java.util.Map;

import app.ad.loader.AbstractBannerAd;
import app.ad.loader.AdEventListener;
import app.callbacks2.MultiTaskRunnable;
import app.newsdetail2.PostedTaskRunnable;
import com.lordevex.android.multi.bid.bean.BidResponse;
import app.dispatch.MainDispatcherHolder;

public final class InMobiInterstitialAdapter extends AbstractBannerAd {

    public static final int DEFAULT_CODE = 0;

    /**
     * show treats a non-null value as ready to display; preload clears it.
     */
    public InMobiInterstitial interstitial;
    public InterstitialAdListener listener;

    public InMobiInterstitialAdapter(AdEventListener listener) {
        super(listener);
    }

    @Override
    public String getPlacementId() {
        return null;
    }

    @Override
    public void preload() {
        if (interstitial != null) {
            interstitial = null;
        }

        listener = null;
    }

    @Override
    public void setListener(String placementId, BidResponse adObject) {
        if (adObject.getAdObject() != null && adObject.getAdObject() instanceof InMobiInterstitial) {
            // The posted task runs after this method returns, so load results arrive later through
            // the owner's notify methods.
            MainDispatcherHolder.handler.post(new d0(this, adObject, 3));
        } else {
            notifyLoadFailed(-2008, -1, "inmobi load with bid error, load failed");
        }
    }

    @Override
    public boolean show(Activity activity) {
        if (interstitial != null) {
            MainDispatcherHolder.handler.post(new PostedTaskRunnable(this, 1));
            // Returns true as soon as the display task is posted; a display failure arrives later
            // through onAdDisplayFailed.
            return true;
        }

        return false;
    }

    @Override
    public void reportError(final String placementId, Map<String, Object> customParams) {
        MainDispatcherHolder.handler.post(new MultiTaskRunnable(this, placementId, 6));
    }
}
