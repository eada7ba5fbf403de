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
public final class InMobiInterstitialAdapterListener extends InterstitialAdEventListener {
    /**
     * The owner keeps an adapterListener field of this type. All callbacks forward to it.
     */
    public final InMobiInterstitialAd owner;
    public InMobiInterstitialAdapterListener(final InMobiInterstitialAd owner) {
        this.owner = owner;
    }

    /**
     * @param ad The {@code InMobiInterstitial} instance which made the respective ad
     *                           request to the server, whose response has been successfully received
     * @param adMetadata     Additional meta data related to the ad
     */
    @Override
    public void onAdFetchSuccessful(final InMobiInterstitial ad, final AdMetaInfo adMetadata) {
        final InMobiInterstitial inMobiInterstitial = (InMobiInterstitial) ad;
        AdLog.d(owner.logTag, "onAdFetchSuccessful with bid " + adMetadata.getBid());
    }

    /**
     * @param ad The {@code InMobiInterstitial} instance which made the respective ad
     *                           request to the server, which resulted in failure
     * @param requestStatus  The reason for failure
     */
    @Override
    public void onAdLoadFailed(final InMobiInterstitial ad, final InMobiAdRequestStatus requestStatus) {
        final InMobiInterstitial inMobiInterstitial = (InMobiInterstitial) ad;
        AdLog.d(owner.logTag, "Unable to load rewarded ad (error message: " + requestStatus.getMessage());
        // Load failure carries -1001 and the SDK status code's ordinal, so that number depends on
        // the enum's declaration order.
        owner.notifyLoadFailed(-1001, requestStatus.getStatusCode().ordinal(), requestStatus.getMessage());
    }

    /**
     * @param ad The {@code InMobiInterstitial} instance whose ad load finished,
     *                           after successfully fetching a response from the server
     * @param adMetadata     Additional meta data related to the ad
     */
    @Override
    public void onAdLoadSucceeded(final InMobiInterstitial ad, AdMetaInfo adMetadata) {
        final InMobiInterstitial inMobiInterstitial = (InMobiInterstitial) ad;

        AdLog.d(owner.logTag, "onAdLoadSuccessful with bid " + adMetadata.getBid());
        // Without a ready ad the success is logged and the owner is notified that the load
        // failed.
        if (inMobiInterstitial.isReady()) {
            owner.notifyLoaded();
        } else {
            AdLog.d(owner.logTag, "onAdLoadSuccessful inMobi rewarded not ready");
            owner.notifyLoadFailed(-9999, 0, "not ready");
        }
    }

    /**
     * @param ad The {@code InMobiInterstitial} instance which will be displayed
     */
    @Override
    public void onAdWillDisplay(final InMobiInterstitial ad) {
        AdLog.d(owner.logTag, "onAdWillDisplay");
    }

    /**
     * @param ad The {@code InMobiInterstitial} instance which has been dismissed from its fullscreen state
     */
    @Override
    public void onAdDismissed(final InMobiInterstitial ad) {
        AdLog.d(owner.logTag, "onAdDismissed");

        owner.notifyDismissed();
    }

    /**
     * @param ad The {@code InMobiInterstitial} instance which has been displayed
     * @param adMetadata     Applicable for Interstitial, RewardedVideo and customEvents
     */
    @Override
    public void onAdDisplayed(final InMobiInterstitial ad, final AdMetaInfo adMetadata) {
        AdLog.d(owner.logTag, "onAdDisplayed");

        // Displayed, revenue and shown fire together, in this order, on each display callback.
        owner.notifyDisplayed();
        // Revenue comes from the metadata handed to this callback, with 4 as the second argument.
        final AdPaid adPaid = com.google.gson.internal.b_2.b(adMetadata, 4);
        owner.notifyRevenuePaid(adPaid);
        owner.notifyShown(adPaid);
    }

    /**
     * @param ad The {@code InMobiInterstitial} instance which the user is leavign the application
     */
    @Override
    public void onUserLeftApplication(final InMobiInterstitial ad) {
        AdLog.d(owner.logTag, "onUserWillLeaveApplication");
    }

    /**
     * @param ad        The {@code InMobiInterstitial} instance which the user preformed some action on the ad
     * @param interactionMetaData   Additional key-value pairs corresponding to the action performed by the user
     */
    @Override
    public void onAdClicked(final InMobiInterstitial ad, final Map interactionMetaData) {
        final InMobiInterstitial inMobiInterstitial = (InMobiInterstitial) ad;
        // Reading the size throws if interactionMetaData is null, and the click is then not
        // reported.
        AdLog.d(owner.logTag, "onAdClicked " + interactionMetaData.size());
        owner.notifyClicked();

    }

    /**
     * @param ad         The {@code InMobiInterstitial} instance whose display failed
     */
    @Override
    public void onAdDisplayFailed(final InMobiInterstitial ad) {
        AdLog.d(owner.logTag, "onAdDisplayFailed");
        owner.notifyShowFailed(-4002, -1, "inmobi display failed");
    }

    /**
     * @param ad The {@code InMobiInterstitial} instance which the user is awarded rewards
     * @param rewards        Key-value pairs corresponding to the reward items associated with the ad
     */
    @Override
    public void onRewardsUnlocked(final InMobiInterstitial ad, final Map<Object, Object> rewards) {
        // Reward contents are dropped; only the unlock event is forwarded.
        owner.notifyRewardsUnlocked();
    }
}
