package ads.inmobi;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.optimobi.ads.admanager.log.AdLog;

import app.ad.AdPaid;

import java.util.Map;

/**
 * AdManager 的 InMobi Interstitial 广告的关键代码实现.
 */
public final class InMobiInterstitialListener extends InterstitialAdEventListener {
    /**
     * Every callback forwards to this owner and logs under its logTag.
     */
    public final InMobiInterstitialAd owner;
    public InMobiInterstitialListener(final InMobiInterstitialAd owner) {
        this.owner = owner;
    }

    /**
     * @param inMobiInterstitial The {@code InMobiInterstitial} instance which made the respective ad
     *                           request to the server, whose response has been successfully received
     * @param adMetadata     Additional meta data related to the ad
     */
    @Override
    public void onAdFetchSuccessful(final InMobiInterstitial inMobiInterstitial, final AdMetaInfo adMetadata) {
        final InMobiInterstitial ad = (InMobiInterstitial) inMobiInterstitial;
        AdLog.d(owner.logTag, "onAdFetchSuccessful with bid " + adMetadata.getBid());
    }

    /**
     * @param inMobiInterstitial The {@code InMobiInterstitial} instance which made the respective ad
     *                           request to the server, which resulted in failure
     * @param requestStatus  The reason for failure
     */
    @Override
    public void onAdLoadFailed(final InMobiInterstitial inMobiInterstitial, final InMobiAdRequestStatus requestStatus) {
        final InMobiInterstitial ad = (InMobiInterstitial) inMobiInterstitial;
        AdLog.d(owner.logTag, "Unable to load rewarded ad (error message: " + requestStatus.getMessage());
        // Same failure reporting as the native ad: fixed code -1001 plus the status code's enum
        // ordinal.
        owner.notifyLoadFailed(-1001, requestStatus.getStatusCode().ordinal(), requestStatus.getMessage());

    }

    /**
     * @param inMobiInterstitial The {@code InMobiInterstitial} instance whose ad load finished,
     *                           after successfully fetching a response from the server
     * @param adMetadata     Additional meta data related to the ad
     */
    @Override
    public void onAdLoadSucceeded(final InMobiInterstitial inMobiInterstitial, AdMetaInfo adMetadata) {
        final InMobiInterstitial ad = (InMobiInterstitial) inMobiInterstitial;

        AdLog.d(owner.logTag, "onAdLoadSuccessful with bid " + adMetadata.getBid());
        // Success is forwarded only when the ad reports ready. Otherwise it is logged and the
        // owner is notified that the load failed.
        if (ad.isReady()) {
            owner.notifyLoaded();
        } else {
            AdLog.d(owner.logTag, "onAdLoadSuccessful inMobi rewarded not ready");
            owner.notifyLoadFailed(-9999, 0, "not ready");
        }
    }

    /**
     * @param inMobiInterstitial The {@code InMobiInterstitial} instance which will be displayed
     */
    @Override
    public void onAdWillDisplay(final InMobiInterstitial inMobiInterstitial) {
        AdLog.d(owner.logTag, "onAdWillDisplay");
    }

    /**
     * @param inMobiInterstitial The {@code InMobiInterstitial} instance which has been dismissed from its fullscreen state
     */
    @Override
    public void onAdDismissed(final InMobiInterstitial inMobiInterstitial) {
        AdLog.d(owner.logTag, "onAdDismissed");

        owner.notifyDismissed();
    }

    /**
     * @param inMobiInterstitial The {@code InMobiInterstitial} instance which has been displayed
     * @param adMetadata     Applicable for Interstitial, RewardedVideo and customEvents
     */
    @Override
    public void onAdDisplayed(final InMobiInterstitial inMobiInterstitial, final AdMetaInfo adMetadata) {
        AdLog.d(owner.logTag, "onAdDisplayed");

        // Order is displayed, then revenue, then shown. Metadata comes from this callback, not
        // from stored state, so every display reports revenue.
        owner.notifyDisplayed();

        // The interstitial path passes 4 here, where the native ad passes 3.
        final AdPaid adPaid = com.google.gson.internal.b_2.b(adMetadata, 4);
        owner.notifyRevenuePaid(adPaid);

        owner.notifyShown(adPaid);
    }

    /**
     * @param inMobiInterstitial The {@code InMobiInterstitial} instance which the user is leavign the application
     */
    @Override
    public void onUserLeftApplication(final InMobiInterstitial inMobiInterstitial) {
        AdLog.d(owner.logTag, "onUserWillLeaveApplication");
    }

    /**
     * @param inMobiInterstitial        The {@code InMobiInterstitial} instance which the user preformed some action on the ad
     * @param interactionMetaData   Additional key-value pairs corresponding to the action performed by the user
     */
    @Override
    public void onAdClicked(final InMobiInterstitial inMobiInterstitial, final Map interactionMetaData) {
        final InMobiInterstitial ad = (InMobiInterstitial) inMobiInterstitial;
        // A null interactionMetaData throws here before notifyClicked runs.
        AdLog.d(owner.logTag, "onAdClicked " + interactionMetaData.size());
        owner.notifyClicked();

    }

    /**
     * @param inMobiInterstitial         The {@code InMobiInterstitial} instance whose display failed
     */
    @Override
    public void onAdDisplayFailed(final InMobiInterstitial inMobiInterstitial) {
        AdLog.d(owner.logTag, "onAdDisplayFailed");
        owner.notifyShowFailed(-4002, -1, "inmobi display failed");
    }

    /**
     * @param inMobiInterstitial The {@code InMobiInterstitial} instance which the user is awarded rewards
     * @param rewards        Key-value pairs corresponding to the reward items associated with the ad
     */
    @Override
    public void onRewardsUnlocked(final InMobiInterstitial inMobiInterstitial, final Map<Object, Object> rewards) {
        // The rewards map is not passed on; the owner only learns that rewards were unlocked.
        owner.notifyRewardsUnlocked();
    }
}
