/*
 * Runnable that builds a fresh MaxAdView for its BannerAd and starts loading it, replacing
 * whatever adView the owner held. It clears autoRefreshEnabled first, so the load callback stops
 * refresh until attachTo runs. It also attaches the revenue and ad listeners before calling
 * loadAd.
 */
package ads.applovin;

import android.content.Context;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.optimobi.ads.admanager.log.AdLog;
import app.runtime.AppContextHolder;

import java.util.Map;

public final class BannerLoadTask implements Runnable {
    public final BannerAd owner;
    public final int format;
    public final String adUnitId;
    public final Map extras;

    @Override
    public final void run() {
        owner.autoRefreshEnabled = false;
        // format 1002 requests a medium rectangle, anything else a standard banner
        MaxAdFormat adFormat = format == 1002 ? MaxAdFormat.MREC : MaxAdFormat.BANNER;
        Context context = AppContextHolder.getInstance().getAppContext();
        (owner.adView = new MaxAdView(adUnitId, adFormat, context))
                .setRevenueListener(new BannerRevenueListener(owner));
        owner.adView.setListener(new BannerAdListener(owner, adUnitId));
        // A floor that is not a String is dropped through the swallowed cast exception, and a
        // missing key sends null.
        if (extras != null) {
            try {
                String cpmFloor = (String) extras.get("arg_cpm_for_floor");
                owner.adView.setExtraParameter("jC7Fp", cpmFloor);
            } catch (Exception ex) {
            }
        }
        // Requests a ten-second refresh interval, passed as a string extra parameter.
        owner.adView.setExtraParameter("ad_refresh_seconds", "10");
        owner.adView.loadAd();
        AdLog.e(owner.tag, "loadNextAd");
    }
    
    public BannerLoadTask(BannerAd bannerAd, int i, String str, Map map) {
        this.owner = bannerAd;
        this.format = i;
        this.adUnitId = str;
        this.extras = map;
    }
}
