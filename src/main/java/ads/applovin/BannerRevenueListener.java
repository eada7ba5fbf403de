/*
 * Forwards each paid-revenue event of a BannerAd to its trackRevenue and notifyRevenue in USD,
 * scaled by 1000 so that 0.004 becomes 4.0; a null ad is ignored.
 */
package ads.applovin;

import app.ad.AdPaid;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

public final class BannerRevenueListener implements MaxAdRevenueListener {
    public final BannerAd owner;

    @Override
    public final void onAdRevenuePaid(MaxAd ad) {
        if (ad != null) {
            AdPaid adPaid = new AdPaid(ad.getRevenue() * 1000.0D, "USD", 1);
            this.owner.trackRevenue(adPaid);
            this.owner.notifyRevenue(adPaid);
        }
    }
    
    public BannerRevenueListener(BannerAd bannerAd) {
        this.owner = bannerAd;
    }
}
