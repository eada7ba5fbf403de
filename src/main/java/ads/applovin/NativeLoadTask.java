/*
 * Runnable that builds a MaxNativeAdLoader on the application context, stores it in its
 * NativeAdWrapper owner, wires the revenue and native-ad listeners, forwards any floor value and
 * starts the load.
 */
package ads.applovin;

import android.content.Context;

import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import app.runtime.AppContextHolder;

import java.util.Map;
import java.util.Objects;

public final class NativeLoadTask implements Runnable {
    public final NativeAdWrapper owner;
    public final String adUnitId;
    public final Map extras;

    @Override
    public final void run() {
        // Fails fast with NullPointerException on a missing owner, before any loader is created.
        Objects.requireNonNull(owner);
        Context context = AppContextHolder.getInstance().getAppContext();
        (owner.nativeAdLoader = new MaxNativeAdLoader(adUnitId, context))
                .setRevenueListener(new NativeRevenueListener(owner));
        owner.nativeAdLoader.setNativeAdListener(new NativeLoadListener(owner));
        // A floor that is not a String is dropped through the swallowed exception.
        if (extras != null) {
            try {
                String cpmFloor = (String) extras.get("arg_cpm_for_floor");
                owner.nativeAdLoader.setExtraParameter("jC7Fp", cpmFloor);
            } catch (Exception ex) {
            }
        }
        owner.nativeAdLoader.loadAd();
    }
    
    public NativeLoadTask(NativeAdWrapper nativeAdWrapper, String str, Map map) {
        this.owner = nativeAdWrapper;
        this.adUnitId = str;
        this.extras = map;
    }
}
