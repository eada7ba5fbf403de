/*
 * Does the same bid conversion as InterstitialBidFetchListener, except that the BidResponse
 * carries a DisplayUtils instance instead of a NoOpCallback. A successful fetch becomes a USD
 * BidResponse whose ad object is the stored interstitial. A failed fetch becomes a bid error with
 * the SDK message, and a null callback makes both paths do nothing.
 */
package ads.inmobi;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;

import app.display.DisplayUtils;
import app.ad.bid.BidCallbackAdapter;
import com.lordevex.android.multi.bid.bean.BidResponse;
import app.ad.platform.BidCallback;

public final class InterstitialBidListener extends InterstitialAdEventListener {

    public final InMobiInterstitial interstitial;
    public final BidCallback callback;

    public InterstitialBidListener(InMobiInterstitial interstitial, BidCallback callback) {
        this.interstitial = interstitial;
        this.callback = callback;
    }

    @Override
    public void onAdFetchSuccessful(InMobiInterstitial inMobiInterstitial, AdMetaInfo adMetaInfo) {
        // getBid is used as the price without conversion, and the currency is always set to USD.
        double bid = adMetaInfo.getBid();
        BidResponse bidResponse = new BidResponse(bid, "USD", "", new DisplayUtils());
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
