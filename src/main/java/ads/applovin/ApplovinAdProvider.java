/*
 * Network adapter that hands out MAX-backed ad objects, where each create call builds a fresh
 * wrapper around the given listener with no caching or shared state. The pricing, naming and
 * task-class methods return null and initialize is empty, so any value they feed elsewhere arrives
 * as null.
 */
package ads.applovin;

import android.app.Application;

import common.AdInfo;
import app.ad.loader.AbstractBannerAd;
import app.ad.loader.AbstractFullScreenAd;
import app.ad.loader.AdEventListener;
import app.ad.loader.ExtendedAdEventListener;
import network.AdNetworkAdapter;
import network.AdNetworkTask;

public final class ApplovinAdProvider extends AdNetworkAdapter {
  @Override
  public String formatPrice(String adRawInfo, double price) {
    return null;
  }
  
  @Override
  public String buildPriceKey(String adId, double priceFloor) {
    return null;
  }
  
  @Override
  public String buildBidPayload(String adId, double priceFloor, AdInfo adInfo) {
    return null;
  }
  
  @Override
  public String getNetworkName(String adRawInfo) {
    return null;
  }
  
  @Override
  public Class<? extends AdNetworkTask> getTaskClass() {
    return null;
  }
  
  @Override
  public void initialize(Application application) {

  }
  
  @Override
  public AbstractFullScreenAd createAppOpenAd(AdEventListener listener) {
    return new AppOpenAdWrapper(listener);
  }
  
  @Override
  public AbstractBannerAd createBannerAd(AdEventListener listener) {
    return new BannerAd(listener);
  }
  
  /**
   * Interstitials come through the banner-typed factory because InterstitialAd extends
   * AbstractBannerAd.
   */
  @Override
  public AbstractBannerAd createInterstitialAd(AdEventListener listener) {
    return new InterstitialAd(listener);
  }
  
  @Override
  public AbstractFullScreenAd createNativeAd(ExtendedAdEventListener listener) {
    return new NativeAdWrapper(listener);
  }
  
  /**
   * No rewarded format is provided, so callers receive null and must handle it.
   */
  @Override
  public AbstractFullScreenAd createRewardedAd(AdEventListener listener) {
    return null;
  }
  
  @Override
  public AbstractBannerAd createSecondaryBannerAd(AdEventListener listener) {
    return new SecondaryBannerAd(listener);
  }
}
