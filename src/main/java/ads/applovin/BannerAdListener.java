/*
 * Receives MAX banner callbacks for one BannerAd and turns them into the owner's notifications,
 * reading the owner's adView and autoRefreshEnabled. It keeps refresh stopped and displays
 * unreported until attachTo has set the flag.
 */
package ads.applovin;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public final class BannerAdListener implements MaxAdViewAdListener {
    public final BannerAd owner;
    public final String adUnitId;

    @Override
    public final void onAdLoaded(MaxAd ad) {
        if (ad != null) {
            this.owner.recordRevenue(ad.getRevenue() * 1000.0D);
        }
        // Before attachTo the loaded view is not yet in a container, so refresh is stopped here
        // and attachTo restarts it.
        if (!this.owner.autoRefreshEnabled) {
            this.owner.adView.stopAutoRefresh();
        }
        this.owner.notifyLoaded();
    }
    
    public BannerAdListener(BannerAd bannerAd, String str) {
        this.owner = bannerAd;
        this.adUnitId = str;
    }
    
    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        // A null error produces no failure notification; otherwise the message carries this
        // listener's ad unit id.
        if (error != null) {
            int errCode = error.getCode();
            this.owner.notifyLoadFailed(
                    -1001,
                    errCode,
                    new StringBuilder("failedToReceiveAd:adId:").append(this.adUnitId).toString());
        }
    }
    
    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
    }
    
    @Override
    public final void onAdDisplayed(MaxAd ad) {
        // Displays before attachTo are not reported, and attachTo reports the first showing
        // itself.
        if (this.owner.autoRefreshEnabled) {
            this.owner.notifyShown();
            this.owner.notifyImpression();
        }
    }
    
    @Override
    public final void onAdHidden(MaxAd ad) {
    }
    
    @Override
    public final void onAdClicked(MaxAd ad) {
        this.owner.notifyClicked();
    }
    
    @Override
    public final void onAdCollapsed(MaxAd ad) {
    }
    
    @Override
    public final void onAdExpanded(MaxAd ad) {
    }
}
