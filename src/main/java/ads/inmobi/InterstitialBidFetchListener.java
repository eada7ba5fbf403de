/*
 * Converts an InMobi interstitial fetch into a bid result. A successful fetch wraps the reported
 * bid in a USD BidResponse that holds the constructor's interstitial and a NoOpCallback, and
 * passes it to the callback. A failed fetch forwards the SDK message as a bid error. Neither path
 * does anything when the callback is null.
 */
package ads.inmobi;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;

import callbacks.NoOpCallback;
import app.ad.bid.BidCallbackAdapter;
import com.lordevex.android.multi.bid.bean.BidResponse;
import app.ad.platform.BidCallback;

public final class InterstitialBidFetchListener extends InterstitialAdEventListener {

    public final InMobiInterstitial interstitial;
    public final BidCallback callback;

    public InterstitialBidFetchListener(InMobiInterstitial interstitial, BidCallback callback) {
        this.interstitial = interstitial;
        this.callback = callback;
    }

    @Override
    public void onAdFetchSuccessful(InMobiInterstitial inMobiInterstitial, AdMetaInfo adMetaInfo) {
        double bid = adMetaInfo.getBid();
        BidResponse bidResponse = new BidResponse(bid, "USD", "", new NoOpCallback());
        // The stored interstitial is attached, not the callback argument, so
        // InMobiInterstitialAdapter.setListener later finds an InMobiInterstitial in getAdObject.
        bidResponse.setAdObject(interstitial);
        if (null != callback) {
            ((BidCallbackAdapter) callback).onBidSuccess(bidResponse);
        }
    }

    @Override
    public void onAdFetchFailed(InMobiInterstitial inMobiInterstitial, InMobiAdRequestStatus inMobiAdRequestStatus) {
        if (null != callback) {
            ((BidCallbackAdapter) callback).onBidError(inMobiAdRequestStatus.getMessage());
        }
    }
}
