/*
 * Wraps an AppLovin MAX app-open ad for the shared full-screen ad loader. reportEvent builds the
 * SDK ad on the application context, routes its revenue and lifecycle callbacks to the base
 * class's track and notify methods, and starts the load. show displays the ad once the SDK reports
 * it ready, and preload destroys the current instance. The appOpenAd field is the only state these
 * calls share, and each reportEvent replaces it with a new instance, so preload is the step that
 * releases the previous one.
 */
package ads.applovin;

import android.app.Activity;
import android.content.Context;

import app.ad.AdPaid;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.optimobi.ads.admanager.log.AdLog;
import ads.AdListener;
import app.ad.loader.AbstractFullScreenAd;
import app.ad.loader.AdEventListener;
import app.runtime.AppContextHolder;

import java.util.Map;

public final class AppOpenAdWrapper extends AbstractFullScreenAd {
  public final String tag = AppOpenAdWrapper.class.getSimpleName();
  /**
   * Null until reportEvent gets a context and again after preload; show checks it before use.
   */
  public MaxAppOpenAd appOpenAd;

  public AppOpenAdWrapper(AdEventListener listener) {
    super(listener);
  }

  @Override
  public String getPlacementId() {
    return null;
  }

  @Override
  public void bindListener(String noUseAdFormat, AdListener adListener) {
  }

  @Override
  public void preload() {
    if (appOpenAd != null) {
      appOpenAd.destroy();
      appOpenAd = null;
    }
  }

  @Override
  public void reportEvent(int adFormat, String adUnitId, Map<String, Object> localInfo) {
    Context activity = AppContextHolder.getInstance().getAppContext();
    // With no application context nothing is created and no callback fires, so the caller hears of
    // neither success nor failure.
    if (activity == null) return;
    appOpenAd = new MaxAppOpenAd(adUnitId, activity);
    appOpenAd.setRevenueListener(new MaxAdRevenueListener() {
      @Override
      public void onAdRevenuePaid(MaxAd ad) {
        if (ad != null) {
          // in usd
          AdPaid adPaid = new AdPaid(ad.getRevenue() * 1000.0, "USD", 1);
          // The SDK revenue is scaled by 1000, so 0.0025 becomes 2.5, and the same AdPaid is both
          // tracked and forwarded.
          trackRevenue(adPaid);
          notifyRevenue(adPaid);
        }
      }
    });
    appOpenAd.setListener(new MaxAdListener() {
      @Override
      public void onAdLoaded(final MaxAd ad) {
        if (ad != null) {
          // in usd
          recordRevenue(ad.getRevenue() * 1000.0);
        }
        notifyLoaded();
      }

      @Override
      public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        // A null error ends the callback without any load-failure notification.
        if (error == null) return;
        final int errCode = error.getCode();
        AdLog.e(tag, "failedToReceiveAd = errorCode:" + errCode);
        notifyLoadFailed(-1001, errCode, "failedToReceiveAd");
      }

      @Override
      public void onAdDisplayed(final MaxAd ad) {
        notifyShown();
        notifyImpression();
      }

      @Override
      public void onAdHidden(final MaxAd ad) {
        notifyHidden();
      }

      @Override
      public void onAdClicked(final MaxAd ad) {
        notifyClicked();
      }

      @Override
      public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        if (error == null) return;
        final int errCode = error.getCode();
        notifyShowFailed(-4002, errCode, tag + " | " + error.getMessage());
      }
    });
    // A floor value that is not a String makes the cast throw, and the swallowed exception leaves
    // no extra parameter set; a missing key forwards null.
    if (localInfo != null) {
      try {
        String cpmFloor = (String) localInfo.get("arg_cpm_for_floor");
        appOpenAd.setExtraParameter("jC7Fp", cpmFloor);
      } catch (Exception ex) {
      }
    }
    appOpenAd.loadAd();
  }

  @Override
  public boolean show(Activity activity) {
    if (appOpenAd != null && appOpenAd.isReady()) {
      appOpenAd.showAd();
      return true;
    }
    return false;
  }
}
