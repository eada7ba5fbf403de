/*
 * Starts a client-side InMobi bid according to the ad type. For supported types it posts a task to
 * the main dispatcher and returns at once. Type 2 goes to BidTask, types 1 and 8 share one task
 * class, and type 4 uses another. Any other type fails immediately through the callback with a
 * message naming the type. The listener fields are not assigned in this class; each posted task
 * receives this bidder.
 */
package ads.inmobi;

import android.content.Context;

import com.applovin.exoplayer2.h.d0;
import com.applovin.exoplayer2.h.e0_2;
import com.optimobi.ads.ad.data.OptAdInfoInner;

import app.ad.bid.BidCallbackAdapter;
import app.ad.platform.AdBidder;
import app.ad.platform.BidCallback;
import app.bidding.BidTask;
import app.dispatch.MainDispatcherHolder;

public final class InMobiBidder extends AdBidder {

    public InterstitialBidFetchListener bidListener;
    public InterstitialBidListener interstitialListener;
    public BannerBidListener bannerListener;

    @Override
    public String getNetworkName(Context context) {
        return "";
    }

    @Override
    public void executeBid(Context context, OptAdInfoInner adInfoInner, BidCallback bidCallback) {
        if (adInfoInner.getAdType() == 2) {
            MainDispatcherHolder.handler.post(new BidTask(this, context, adInfoInner, bidCallback, 1));
            return;
        }

        if (adInfoInner.getAdType() == 1 || adInfoInner.getAdType() == 8) {
            MainDispatcherHolder.handler.post(new e0_2(this, context, adInfoInner, bidCallback, 1));
            return;
        }

        if (adInfoInner.getAdType() == 4) {
            MainDispatcherHolder.handler.post(new d0(this, context, adInfoInner, bidCallback, 2));
            return;
        }

        // This path calls the callback synchronously on the caller's thread, unlike the posted
        // paths.
        String msg = "InmobiBidConfig executeC2SBid AdType = " + adInfoInner.getAdType() + " not supported";
        ((BidCallbackAdapter) bidCallback).onBidError(msg);
    }

    @Override
    public void release() {

    }
}
