/*
 * Gives the ad framework its InMobi components. It names InMobiBidder as the bidder class and
 * builds an adapter or loader for each offered format, each wrapping the listener it receives.
 * Native and splash loaders return null, as do the price, bid-response, bid-formatting and
 * currency helpers. Attaching the application does nothing.
 */
package ads.inmobi;

import android.app.Application;

import app.ad.loader.AbstractBannerAd;
import app.ad.loader.AbstractFullScreenAd;
import app.ad.loader.AdEventListener;
import app.ad.loader.ExtendedAdEventListener;
import app.ad.bid.BidParams;
import app.ad.platform.AdBidder;
import app.ad.platform.AdFactory;

public final class InMobiAdFactory extends AdFactory {
    @Override
    public void attachApplication(Application application) {
    }

    @Override
    public Class<? extends AdBidder> getBidderClass() {
        return InMobiBidder.class;
    }

    @Override
    public AbstractFullScreenAd createNativeLoader(AdEventListener listener) {
        return null;
    }

    @Override
    public AbstractBannerAd createBannerAdapter(AdEventListener listener) {
        return new InMobiBannerAdapter(listener);
    }

    @Override
    public AbstractBannerAd createInterstitialAdapter(AdEventListener listener) {
        return new InMobiInterstitialAdapter(listener);
    }

    @Override
    public AbstractFullScreenAd createRewardedLoader(ExtendedAdEventListener listener) {
        return new InMobiNativeAd(listener);
    }

    @Override
    public AbstractBannerAd createAppOpenAdapter(AdEventListener listener) {
        return new InMobiInterstitialAd(listener);
    }

    @Override
    public AbstractFullScreenAd createSplashLoader(AdEventListener listener) {
        return null;
    }

    @Override
    public String formatPrice(String price, double ecpm) {
        return null;
    }

    @Override
    public String buildBidResponse(String price, double ecpm, BidParams bidParams) {
        return null;
    }

    @Override
    public String formatBid(String price, double ecpm) {
        return null;
    }

    @Override
    public String getCurrencyUnit(String network) {
        return null;
    }
}
