/*
 * Initializes the InMobi SDK for the ad framework and reports the outcome under ad type 13.
 * startLoad sets the SDK log level, builds a consent object marking GDPR consent as available,
 * then calls InMobiSdk.init with the app id. The completion listener turns a null error into
 * onInitFinished and any error into onInitError with its message. getLoaderClass points the
 * framework at InMobiAdFactory for building ads.
 */
package ads.inmobi;

import app.ad.loader.AbstractAdLoader;
import app.runtime.AppContextHolder;
import ads.callback.InitCallback;
import ads.callback.InitError;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.optimobi.ads.admanager.log.AdLog;

import org.json.JSONException;
import org.json.JSONObject;

import app.ad.platform.AdFactory;

public final class InMobiInitializer extends AbstractAdLoader {

    public static final int DEFAULT_CODE = 0;

    public String appId = "YOUR_INMOBI_ACCOUNT_ID";

    @Override
    public Class<? extends AdFactory> getLoaderClass() {
        return InMobiAdFactory.class;
    }

    @Override
    public int getAdType() {
        return 13;
    }

    @Override
    public void startLoad(InitCallback callback) {
        InMobiSdk.LogLevel level;
        if (com.bumptech.glide.h_2.v()) {
            level = InMobiSdk.LogLevel.DEBUG;
        } else {
            level = InMobiSdk.LogLevel.NONE;
        }

        InMobiSdk.setLogLevel(level);

        JSONObject consent = new JSONObject();
        // JSONObject.put throws only for a null name, which this literal is not, so the catch is
        // not expected to run; init goes ahead either way.
        try {
            consent.put("gdpr_consent_available", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        InMobiSdk.init(AppContextHolder.getInstance().getAppContext(), appId, consent, new SdkInitializationListener() {
            @Override
            public void onInitializationComplete(Error error) {
                // The result reaches the InitCallback through this listener, not through
                // startLoad, which returns nothing.
                if (null == error) {
                    AdLog.d("a", "InMobi SDK Initialization Success");
                    callback.onInitFinished(getAdType());
                } else {
                    AdLog.e("a", "InMobi SDK Initialization failed: " + error.getMessage());
                    callback.onInitError(getAdType(), InitError.ofMessage(error.getMessage()));
                }
            }
        });
    }
}
