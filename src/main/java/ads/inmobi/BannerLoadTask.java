/*
 * Finishes loading a banner won by bidding. InMobiBannerAdapter.bindListener posts this task to
 * the main dispatcher. When it runs, it takes the InMobiBanner out of the BidResponse, stores it
 * on the adapter, sizes it for the ad type, sets its animation and a BannerEventListener, then
 * loads it.
 */
package ads.inmobi;

import app.runtime.AppContextHolder;

import com.inmobi.ads.InMobiBanner;

import com.lordevex.android.multi.bid.bean.BidResponse;

public final class BannerLoadTask implements Runnable {

    public final InMobiBannerAdapter bannerAdapter;
    public final BidResponse bidResponse;
    public final int adType;

    @Override
    public void run() {
        // The cast holds because bindListener posts this task only when getAdObject is an
        // InMobiBanner.
        bannerAdapter.banner = (InMobiBanner)bidResponse.getAdObject();

        bannerAdapter.applyLayoutParams(AppContextHolder.getInstance().getAppContext(), adType, bannerAdapter.banner);

        bannerAdapter.banner.setAnimationType(InMobiBanner.AnimationType.ROTATE_HORIZONTAL_AXIS);

        bannerAdapter.listener = new BannerEventListener(bannerAdapter);
        bannerAdapter.banner.setListener(bannerAdapter.listener);
        // Loads through the preload manager, unlike reportEvent, which calls banner.load()
        // directly.
        bannerAdapter.banner.getPreloadManager().load();
    }

    public BannerLoadTask(InMobiBannerAdapter bannerAdapter, BidResponse bidResponse, int adType) {
        this.bannerAdapter = bannerAdapter;
        this.bidResponse = bidResponse;
        this.adType = adType;
    }
}
