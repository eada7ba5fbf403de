/*
 * Turns an InMobi banner fetch into a bid result. On a successful fetch, the bid from the ad's
 * meta info is wrapped in a USD BidResponse that carries the stored banner and is passed to the
 * callback. A failed fetch forwards the SDK message as a bid error. Both paths do nothing when the
 * callback is null, and the callback must be a BidCallbackAdapter.
 */
package ads.inmobi;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.listeners.BannerAdEventListener;

import app.ad.bid.BidCallbackAdapter;
import com.lordevex.android.multi.bid.bean.BidResponse;
import app.ad.platform.BidCallback;
import app.noop.NoOpBannerCallback;

public final class BannerBidListener extends BannerAdEventListener {

    public final InMobiBanner banner;
    public final BidCallback callback;

    public BannerBidListener(InMobiBanner banner, BidCallback callback) {
        this.banner = banner;
        this.callback = callback;
    }

    @Override
    public void onAdFetchSuccessful(InMobiBanner inMobiBanner, AdMetaInfo adMetaInfo) {
        double bid = adMetaInfo.getBid();
        BidResponse bidResponse = new BidResponse(bid, "USD", "", new NoOpBannerCallback());
        // The constructor's banner is attached, not the callback argument, so BannerLoadTask can
        // later take it from getAdObject.
        bidResponse.setAdObject(banner);
        if (null != callback) {
            ((BidCallbackAdapter) callback).onBidSuccess(bidResponse);
        }

    }

    @Override
    public void onAdFetchFailed(InMobiBanner banner, InMobiAdRequestStatus inMobiAdRequestStatus) {
        if (null != callback) {
            ((BidCallbackAdapter) callback).onBidError(inMobiAdRequestStatus.getMessage());
        }
    }
}
