/*
 * Adapts InMobi banners to the framework's AbstractBannerAd contract and holds the live banner,
 * its meta info and its listener. reportEvent creates a new banner for a placement on the main
 * looper and loads it directly with an inline listener. bindListener instead accepts a banner
 * already fetched by bidding and hands it to BannerLoadTask. Either way, a successful load stores
 * metaInfo and calls notifyAdLoaded; attachTo then places the banner in a container and reports
 * revenue from that meta info.
 */
package ads.inmobi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.listeners.BannerAdEventListener;
import com.optimobi.ads.admanager.log.AdLog;

import java.util.Map;

import app.ad.loader.AbstractBannerAd;
import app.ad.loader.AdEventListener;
import app.ad.AdPaid;
import app.runtime.AppContextHolder;
import com.lordevex.android.multi.bid.bean.BidResponse;
import app.dispatch.MainDispatcherHolder;

public final class InMobiBannerAdapter extends AbstractBannerAd {

    public static final int DEFAULT_CODE = 0;

    /**
     * Set by reportEvent or by BannerLoadTask; attachTo uses its null check to decide whether
     * there is anything to show.
     */
    public InMobiBanner banner;
    /**
     * Written by the load-success callbacks; while it is null, attachTo reports no revenue.
     */
    public AdMetaInfo metaInfo;
    /**
     * Assigned only on the bid path through BannerLoadTask; reportEvent installs an anonymous
     * listener and leaves this field untouched.
     */
    public BannerEventListener listener;

    /**
     * Bound to the main looper so reportEvent creates and configures the banner view on the UI
     * thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public InMobiBannerAdapter(AdEventListener listener) {
        super(listener);
    }

    @Override
    public String getPlacementId() {
        return null;
    }

    @Override
    public void preload() {
        // Destroys any banner from an earlier load before the next one.
        if (banner != null) {
            banner.destroy();
        }

        listener = null;
    }

    @Override
    public void bindListener(String placementId, int adType, BidResponse adObject) {
        // Only an InMobiBanner can be loaded on the bid path; anything else, including a response
        // with no ad object, fails at once with -2008 on the calling thread.
        if (adObject.getAdObject() != null && adObject.getAdObject() instanceof InMobiBanner) {
            // Setup is deferred into BannerLoadTask, so this method returns before the banner is
            // configured or stored.
            MainDispatcherHolder.handler.post(new BannerLoadTask(this, adObject, adType));
        } else {
            notifyLoadFailed(-2008, -1, "inmobi load with bid error, load failed");
        }
    }

    // Sizes the banner in pixels: 320x50 dp for type 1001, otherwise 300x250 dp.
    public void applyLayoutParams(Context context, int adType, InMobiBanner banner) {
        int width, height;

        if (adType == 1001) {
            width = 320;
            height = 50;
        } else {
            width = 300;
            height = 250;
        }

        // Converts dp to px with rounding: at density 2.75, 320 dp gives (int)(880.0 + 0.5) = 880
        // px and 50 dp gives (int)(137.5 + 0.5) = 138 px.
        int width_Px = (int)(width * context.getResources().getDisplayMetrics().density+ 0.5f);
        int height_Px = (int)(height * context.getResources().getDisplayMetrics().density+ 0.5f);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width_Px, height_Px);
        banner.setLayoutParams(layoutParams);
    }

    @Override
    public void reportEvent(final String placementId, final int adType, Map<String, Object> customParams) {
        // All work runs in the posted Runnable, so the banner field changes later on the main
        // thread, not by the time this method returns.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Context context = AppContextHolder.getInstance().getAppContext();
                banner = new InMobiBanner(context, com.google.gson.internal.b_2.a(placementId));

                applyLayoutParams(context, adType, banner);

                banner.setAnimationType(InMobiBanner.AnimationType.ROTATE_HORIZONTAL_AXIS);

                // This inline listener repeats BannerEventListener's handling, so a change to
                // event handling has to be made in both places.
                banner.setListener(new BannerAdEventListener() {
                    @Override
                    public void onAdLoadSucceeded(InMobiBanner inMobiBanner, AdMetaInfo adMetaInfo) {
                        AdLog.d("d", "onAdLoadSucceeded with bid " + adMetaInfo.getBid());
                        metaInfo = adMetaInfo;
                        notifyAdLoaded();
                    }

                    @Override
                    public void onAdLoadFailed(InMobiBanner banner, InMobiAdRequestStatus inMobiAdRequestStatus) {
                        AdLog.d("d", "Banner ad failed to load with error: " + inMobiAdRequestStatus.getMessage());
                        notifyLoadFailed(-1001, inMobiAdRequestStatus.getStatusCode().ordinal(), inMobiAdRequestStatus.getMessage());
                    }

                    @Override
                    public void onAdDisplayed(InMobiBanner banner) {
                        AdLog.d("d", "onAdDisplayed");
                        notifyAdImpression();
                    }

                    @Override
                    public void onAdDismissed(InMobiBanner banner) {
                        AdLog.d("d", "onAdDismissed");
                        notifyAdClosed();
                    }

                    @Override
                    public void onAdClicked(InMobiBanner banner, Map<Object, Object> map) {
                        AdLog.d("d", "onAdClicked");
                        notifyAdClicked();
                    }

                    @Override
                    public void onRewardsUnlocked(InMobiBanner banner, Map<Object, Object> rewards) {
                        AdLog.d("d", "onRewardsUnlocked");
                    }

                    @Override
                    public void onUserLeftApplication(InMobiBanner banner) {
                        AdLog.d("d", "onUserLeftApplication");
                    }
                });

                // Uses a plain load() here, while the bid path in BannerLoadTask loads through the
                // preload manager.
                banner.load();
            }
        });
    }

    @Override
    public boolean attachTo(ViewGroup container) {
        if (banner != null) {
            // Existing children are removed first so the container holds only this banner.
            container.removeAllViews();
            container.addView(banner);
            if (metaInfo != null) {
                // Revenue is tracked and reported on each attachTo call made while metaInfo is
                // set, so attaching the same banner twice reports it twice.
                AdPaid adPaid = com.google.gson.internal.b_2.b(metaInfo, 1);
                trackRevenue(adPaid);
                reportPaidEvent(adPaid);
            }
            // The result reflects only whether a banner object exists, not whether its load
            // succeeded.
            return true;
        }

        return false;
    }
}
