/*
 * Relays InMobi interstitial events to the owning InMobiInterstitialAdapter, logging each. A load
 * success counts only when the interstitial reports itself ready; otherwise it becomes a load
 * failure. Load failures, clicks, dismissals and display failures map to the owner's notify
 * methods. A display triggers an impression and then revenue tracking and a paid-event report
 * built from the display-time meta info. Fetch, will-display and leave-application events are only
 * logged.
 */
package ads.inmobi;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.optimobi.ads.admanager.log.AdLog;

import java.util.Map;

import app.ad.AdPaid;

public final class InterstitialAdListener extends InterstitialAdEventListener {

    public final InMobiInterstitialAdapter owner;

    public InterstitialAdListener(InMobiInterstitialAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoadSucceeded(InMobiInterstitial inMobiInterstitial, AdMetaInfo adMetaInfo) {
        AdLog.d("l", "onAdLoadSuccessful with bid " + adMetaInfo.getBid());

        // When the ad is not ready, a log line is written and the owner receives notifyLoadFailed.
        if (inMobiInterstitial.isReady()) {
            owner.notifyAdLoaded();
        } else {
            AdLog.d("l", "onAdLoadSuccessful inMobiInterstitial not ready");
            // The sub-code -1001 marks a not-ready success; an SDK failure instead carries the
            // status ordinal.
            owner.notifyLoadFailed(-1001, -1001, "inMobiInterstitial not ready");
        }
    }

    @Override
    public void onAdLoadFailed(InMobiInterstitial inMobiInterstitial, InMobiAdRequestStatus inMobiAdRequestStatus) {
        AdLog.d("l", "Unable to load interstitial ad (error message: " + inMobiAdRequestStatus.getMessage());
        // The sub-code is the status enum's ordinal, so it follows the SDK enum's declaration
        // order.
        owner.notifyLoadFailed(-1001, inMobiAdRequestStatus.getStatusCode().ordinal(), inMobiAdRequestStatus.getMessage());
    }

    @Override
    public void onAdFetchSuccessful(InMobiInterstitial inMobiInterstitial, AdMetaInfo adMetaInfo) {
        // A fetch success only logs; bid results are produced by the separate bid listeners.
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
        // Revenue uses the meta info delivered with the display event, and one AdPaid object feeds
        // both trackRevenue and reportPaidEvent, after the impression has been notified.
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
        // Delegates to the SDK base class and adds no behaviour.
        super.onRewardsUnlocked(inMobiInterstitial, map);
    }
}
