package app.sdk.net;

import android.content.Context;

/**
 * Single shared instance read by SignInterceptor while signing requests.
 */
public final class SdkConfig {
    public static final SdkConfig instance = new SdkConfig();
    public Context context;
    public String appVersion;
    public String appId;
    public String appKey;
    public String userId;
    public String userToken;
    public long loginTime;
    public DeviceInfoProvider deviceInfoProvider;
    public String apiHost;
    public String apiBaseUrl;
    /**
     * The app user's id, parsed from the purchase account id.
     */
    public long startTime;
}
