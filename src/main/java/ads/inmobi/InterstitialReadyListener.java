/*
 * Relays InMobi interstitial events to the owning InMobiInterstitialAdapter and logs each, with
 * the same mapping as InterstitialAdListener except for the not-ready case. A load success counts
 * only when the interstitial is ready, and an SDK load failure reports -1001 with the status
 * ordinal. Clicks, dismissals and display failures notify the owner. A display notifies an
 * impression, then tracks and reports revenue from the display meta info.
 */
package ads.inmobi;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.optimobi.ads.admanager.log.AdLog;

import java.util.Map;

import app.ad.AdPaid;

public final class InterstitialReadyListener extends InterstitialAdEventListener {

    public final InMobiInterstitialAdapter owner;

    public InterstitialReadyListener(InMobiInterstitialAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoadSucceeded(InMobiInterstitial inMobiInterstitial, AdMetaInfo adMetaInfo) {
        AdLog.d("l", "onAdLoadSuccessful with bid " + adMetaInfo.getBid());

        if (inMobiInterstitial.isReady()) {
            owner.notifyAdLoaded();
        } else {
            AdLog.d("l", "onAdLoadSuccessful inMobiInterstitial not ready");
            // A not-ready success is reported as -9999 with sub-code 0, unlike
            // InterstitialAdListener's -1001/-1001, so code that matches on these values sees
            // different numbers depending on which listener is installed.
            owner.notifyLoadFailed(-9999, 0, "not ready");
        }
    }

    @Override
    public void onAdLoadFailed(InMobiInterstitial inMobiInterstitial, InMobiAdRequestStatus inMobiAdRequestStatus) {
        AdLog.d("l", "Unable to load interstitial ad (error message: " + inMobiAdRequestStatus.getMessage());
        // The status reaches the owner as its enum ordinal under -1001.
        owner.notifyLoadFailed(-1001,inMobiAdRequestStatus.getStatusCode().ordinal(), inMobiAdRequestStatus.getMessage());
    }

    @Override
    public void onAdFetchSuccessful(InMobiInterstitial inMobiInterstitial, AdMetaInfo adMetaInfo) {
        // A fetch success only logs; this listener serves loading, not bidding.
        AdLog.d("l", "onAdFetchSuccessful with bid " + adMetaInfo.getBid());
    }

    @Override
    public void onAdClicked(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
        AdLog.d("l", "onAdClicked " + map.size());
        owner.notifyAdClicked();
    }

    @Override
    public void onUserLeftApplication(InMobiInterstitial inMobiInterstitial) {
        AdLog.d("l", "onUserWillLeaveApplication");
    }

    @Override
    public void onAdWillDisplay(InMobiInterstitial inMobiInterstitial) {
        AdLog.d("l", "onAdWillDisplay");
    }

    @Override
    public void onAdDisplayed(InMobiInterstitial inMobiInterstitial, AdMetaInfo adMetaInfo) {
        AdLog.d("l", "onAdDisplayed");
        owner.notifyAdImpression();
        // The impression is notified before revenue, and one AdPaid object feeds both trackRevenue
        // and reportPaidEvent.
        AdPaid adPaid = com.google.gson.internal.b_2.b(adMetaInfo, 2);
        owner.trackRevenue(adPaid);
        owner.reportPaidEvent(adPaid);
    }

    @Override
    public void onAdDismissed(InMobiInterstitial inMobiInterstitial) {
        AdLog.d("l", "onAdDismissed");
        owner.notifyAdClosed();
    }

    /**
     * A display failure is logged and reported to the owner as a failed show.
     */
    @Override
    public void onAdDisplayFailed(InMobiInterstitial inMobiInterstitial) {
        AdLog.d("l", "onAdDisplayFailed");
        owner.notifyShowFailed(-4002, -1, "inmobi display failed");
    }

    @Override
    public void onRewardsUnlocked(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
        // Forwards to the SDK base implementation unchanged.
        super.onRewardsUnlocked(inMobiInterstitial, map);
    }
}
