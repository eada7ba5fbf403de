package app.sdk.net;

import android.content.Context;

/**
 * Device ids for the pay server's request headers; set on SdkConfig before the billing manager
 * starts.
 */
public interface DeviceInfoProvider {
    String getDuid(Context context);

    String getAdvertisingId(Context context);

    void onInit();
}
