/*
 * SdkLoader listener that only stores the SdkInitializer, context and flag it is given; it
 * declares no callback methods of its own.
 */
package app.ad.config;

import android.content.Context;

import app.ad.sdk.SdkLoader;

public final class SdkInitListener implements SdkLoader.Listener {
    public final SdkInitializer owner;
    public final Context context;
    public final boolean flag;

    public SdkInitListener(SdkInitializer sdkInitializer, Context ctx, boolean flag) {
        this.owner = sdkInitializer;
        this.context = ctx;
        this.flag = flag;
    }
}
