/*
 * Deferred task that posts an AdHeartbeatReport through ReportDispatcher and then calls initialize
 * on the stored SdkInitializer with the stored context and flag. The report is always posted
 * before initialization starts.
 */
package app.ad.config;

import android.content.Context;

import java.util.Objects;

import ad.report.AdHeartbeatReport;

import app.report.ReportDispatcher;

public final class ConfigInitRunnable implements Runnable {
    public final SdkInitializer owner;
    public final Context context;
    public final boolean forceFlag;

    @Override
    public final void run() {
        SdkInitializer sdkInitializer = this.owner;
        Context ctx = this.context;
        boolean force = this.forceFlag;
        Objects.requireNonNull(sdkInitializer);
        ReportDispatcher.post(new AdHeartbeatReport());
        sdkInitializer.initialize(ctx, force);
    }

    public ConfigInitRunnable(SdkInitializer sdkInitializer, Context ctx, boolean force) {
        this.owner = sdkInitializer;
        this.context = ctx;
        this.forceFlag = force;
    }
}
