/*
 * Interstitial wrapper built on the banner base class. reportError creates a MaxInterstitialAd on
 * the current activity, connects its revenue and lifecycle callbacks to the base track and notify
 * methods, and loads it, while show displays it when ready. preload destroys the previous ad and
 * then uses the app's activity stack to finish an ad-SDK activity left on top, reporting it
 * hidden. The interstitialAd field is the state these calls share.
 */
package ads.applovin;

import android.app.Activity;

import app.ad.AdPaid;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.optimobi.ads.admanager.log.AdLog;
import ads.AdListener;
import lifecycle.AppLifecycle;
import app.ad.loader.AbstractBannerAd;
import app.ad.loader.AdEventListener;
import app.runtime.AppContextHolder;

import java.util.Map;
import java.util.Objects;

public final class InterstitialAd extends AbstractBannerAd {
  public final String tag = InterstitialAd.class.getSimpleName();
  public MaxInterstitialAd interstitialAd;

  public InterstitialAd(AdEventListener listener) {
    super(listener);
  }

  @Override
  public String getPlacementId() {
    return null;
  }

  @Override
  public void setListener(String noUseAdFormat, AdListener adListener) {
  }

  @Override
  public void preload() {
    Activity currentActivity = null;
    if (interstitialAd != null) {
      interstitialAd.destroy();
      interstitialAd = null;
    }
    boolean initialized = AppLifecycle.initialized;
    AppLifecycle topAppLifecycle = AppLifecycle.Holder.INSTANCE;
    // Throws NullPointerException if the lifecycle singleton does not exist, before any stack
    // access.
    Objects.requireNonNull(topAppLifecycle);
    // Errors while reading the stack are swallowed and leave currentActivity null, so nothing is
    // finished.
    try {
      if (!topAppLifecycle.activityStack.empty()) {
        currentActivity = topAppLifecycle.activityStack.lastElement();
      }
    } catch (Throwable ignored) {
    }
    // close a full-screen activity the ad SDK left on top
    if (currentActivity != null
        && currentActivity.getClass().getName().contains("com.applovin")
        && !currentActivity.isFinishing()) {
      // The name test matches any activity whose class name contains the SDK package text, and the
      // isFinishing check avoids finishing it twice; notifyHidden then tells listeners the ad
      // closed.
      currentActivity.finish();
      notifyHidden();
    }
  }

  @Override
  public void reportError(String adUnitId, final Map<String, Object> localInfo) {
    Activity activity = AppContextHolder.getInstance().getCurrentActivity();
    // This format needs a live activity rather than the application context; with none, nothing
    // loads and no callback fires.
    if (activity == null) return;
    interstitialAd = new MaxInterstitialAd(adUnitId, activity);
    interstitialAd.setRevenueListener(new MaxAdRevenueListener() {
      @Override
      public void onAdRevenuePaid(MaxAd ad) {
        if (ad != null) {
          // in usd
          AdPaid adPaid = new AdPaid(ad.getRevenue() * 1000.0, "USD", 1);
          trackRevenue(adPaid);
          notifyRevenue(adPaid);
        }
      }
    });
    interstitialAd.setListener(new MaxAdListener() {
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
        // A null error returns without notifying, so no failure reaches the listener.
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
        // Display failures are reported with the fixed code -4002 plus the SDK code and message; a
        // null error is ignored.
        if (error == null) return;
        final int errCode = error.getCode();
        notifyShowFailed(-4002, errCode, tag + " | " + error.getMessage());
      }
    });
    if (localInfo != null) {
      try {
        String cpmFloor = (String) localInfo.get("arg_cpm_for_floor");
        interstitialAd.setExtraParameter("jC7Fp", cpmFloor);
      } catch (Exception ex) {
      }
    }
    interstitialAd.loadAd();
  }

  @Override
  public boolean show(Activity activity) {
    // Returns false when there is no ad or the SDK does not report it ready; the activity argument
    // is not used.
    if (interstitialAd != null && interstitialAd.isReady()) {
      interstitialAd.showAd();
      return true;
    }
    return false;
  }
}
