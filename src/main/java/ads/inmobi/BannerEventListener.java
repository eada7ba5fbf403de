/*
 * Forwards lifecycle events from an InMobi banner to the InMobiBannerAdapter that owns it, logging
 * each one. A successful load stores the ad's meta info on the owner before notifying it, so
 * attachTo can later report revenue from it. Failures, impressions, dismissals and clicks map onto
 * the owner's matching notify methods. Reward and leave-application events are only logged.
 */
package ads.inmobi;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.listeners.BannerAdEventListener;
import com.optimobi.ads.admanager.log.AdLog;

import java.util.Map;

public final class BannerEventListener extends BannerAdEventListener {

    public final InMobiBannerAdapter owner;

    public BannerEventListener(InMobiBannerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoadSucceeded(InMobiBanner inMobiBanner, AdMetaInfo adMetaInfo) {
        AdLog.d("d", "onAdLoadSucceeded with bid " + adMetaInfo.getBid());
        owner.metaInfo = adMetaInfo;
        owner.notifyAdLoaded();
    }

    @Override
    public void onAdLoadFailed(InMobiBanner banner, InMobiAdRequestStatus inMobiAdRequestStatus) {
        AdLog.d("d", "Banner ad failed to load with error: " + inMobiAdRequestStatus.getMessage());
        // The SDK status is passed as its enum ordinal under the fixed code -1001, so the number
        // follows the declaration order of the SDK's status enum.
        owner.notifyLoadFailed(-1001, inMobiAdRequestStatus.getStatusCode().ordinal(), inMobiAdRequestStatus.getMessage());
    }

    @Override
    public void onAdDisplayed(InMobiBanner banner) {
        AdLog.d("d", "onAdDisplayed");
        owner.notifyAdImpression();
    }

    @Override
    public void onAdDismissed(InMobiBanner banner) {
        AdLog.d("d", "onAdDismissed");
        owner.notifyAdClosed();
    }

    @Override
    public void onAdClicked(InMobiBanner banner, Map<Object, Object> map) {
        AdLog.d("d", "onAdClicked");
        owner.notifyAdClicked();
    }

    @Override
    public void onRewardsUnlocked(InMobiBanner banner, Map<Object, Object> rewards) {
        AdLog.d("d", "onRewardsUnlocked");
    }

    @Override
    public void onUserLeftApplication(InMobiBanner banner) {
        AdLog.d("d", "onUserLeftApplication");
    }

}
