/*
 * Banner wrapper whose loading runs as a posted BannerLoadTask and whose display is driven by
 * attachTo. The task creates adView and clears autoRefreshEnabled. BannerAdListener stops refresh
 * while the flag is false, and attachTo sets the flag, places the view in a container and restarts
 * refresh. The expected order is therefore reportEvent, the load callback, then attachTo, and
 * preload tears all of this down.
 */
package ads.applovin;

import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import ads.AdListener;
import app.ad.loader.AbstractBannerAd;
import app.ad.loader.AdEventListener;
import thread.ThreadUtil;

import java.util.Map;

public final class BannerAd extends AbstractBannerAd {
  public final String tag = BannerAd.class.getSimpleName();
  public MaxAdView adView;
  /**
   * Set only by attachTo and cleared by the load task and preload; BannerAdListener reads it to
   * decide whether to keep refreshing and whether to report displays.
   */
  public boolean autoRefreshEnabled;

  public BannerAd(AdEventListener listener) {
    super(listener);
  }

  @Override
  public String getPlacementId() {
    return null;
  }

  @Override
  public void bindListener(String adId, int adFormat,
      AdListener adListener) {
  }

  @Override
  public void preload() {
    if (adView != null) {
      adView.stopAutoRefresh();
      adView.destroy();
      adView = null;
      autoRefreshEnabled = false;
    }
  }

  @Override
  public void reportEvent(String adUnitId, int format, final Map<String, Object> localInfo) {
    ThreadUtil.post(new BannerLoadTask(this, format, adUnitId, localInfo));
  }

  @Override
  public boolean attachTo(ViewGroup adContainer) {
    autoRefreshEnabled = true;
    if (adView != null) {
      adContainer.removeAllViews();
      // An MREC gets a 250dp-tall slot and any other format gets 50dp, both at full container
      // width; existing children of the container are removed first.
      if (adView.getAdFormat() == MaxAdFormat.MREC) {
        adContainer.addView(
            adView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                AppLovinSdkUtils.dpToPx(adContainer.getContext(), 250)));
      } else {
        adContainer.addView(
            adView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                AppLovinSdkUtils.dpToPx(adContainer.getContext(), 50)));
      }
      adView.setVisibility(View.VISIBLE);
      adView.startAutoRefresh();

      notifyShown();
      notifyImpression();
      return true;
    }
    return false;
  }
}
