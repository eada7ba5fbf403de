/*
 * Adapts an InMobi interstitial to the ad loader's lifecycle. Load requests and bid-supplied ads
 * are both handed to the main-thread handler, and a bid whose listener carries no
 * InMobiInterstitial is reported as a load failure. preload only drops the held interstitial
 * reference.
 */
package ads.inmobi;

import com.applovin.exoplayer2.b.b0_2;
import com.inmobi.ads.InMobiInterstitial;

import app.ad.loader.AdEventListener;
import app.ad.loader.AbstractBannerAd;
import app.ad.loader.BaseAdEventListener;
import app.util.MainThread;

import java.util.Map;

/**
 * AdManager 的 InMobi Interstitial 广告的关键代码实现.
 */
public final class InMobiInterstitialAd extends AbstractBannerAd {

   public final String logTag = InMobiInterstitialAd.class.getSimpleName();
   public InMobiInterstitial interstitial;
   public InMobiInterstitialAdapterListener adapterListener;

   public InMobiInterstitialAd(BaseAdEventListener adContainer) {
        super(adContainer);
    }

    /**
     * 释放已加载的广告
     */
    @Override
    public final void preload() {
       if (interstitial != null) {
            // Only the reference is cleared here. No destroy call is made on the interstitial.
            interstitial = null;
       }
   }

    @Override
    public final void reportError(final String placementId, final Map<String, Object> adapterConfig) {
        // 在主线程执行加载
        MainThread.handler.post(new com.google.android.exoplayer2.source.ads.f_2(this, placementId, 1));
    }

    @Override
    public final void setListener(String pid, AdEventListener adContainer1) {
        // A null ad or any non-InMobiInterstitial ad goes to the failure branch, with code -2008
        // and sub-code -1.
        if (adContainer1.getAd() != null && adContainer1.getAd() instanceof InMobiInterstitial) {
            // The work is posted rather than run inline, so this method returns before the ad is
            // handled.
            MainThread.handler.post(new b0_2(this, adContainer1, 3));
        } else {
            notifyLoadFailed(-2008, -1, "inmobi load with bid error, load failed");
        }
    }


    @Override
    public final String getPlacementId() {
       // Returns null rather than a placement id.
       return null;
    }
}
