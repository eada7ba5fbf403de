package com.applovin.exoplayer2.dispatch;

import android.os.Bundle;

import com.applovin.exoplayer2.az;
import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l_2;
import com.applovin.exoplayer2.g_2;
import com.applovin.exoplayer2.h.ac_2;
import com.applovin.exoplayer2.l.m_2;
import com.applovin.exoplayer2.l.p_2;
import com.facebook.internal.s_2;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import crashshield.CrashGuard;

import featuretasks.FeatureTaskManager;
import featuretasks.FeatureTasks;

import java.util.concurrent.TimeUnit;

import monitoring.MonitorController;
import monitoring.MonitorScheduler;

import screens.ResultScreen;

import sdkcore.SdkState;

public final class t0_2 implements p_2.b_2, g_2.a_2, l_2, s_2.a_2, Bundleable.Creator, SuccessContinuation, androidx.activity.result.ActivityResultCallback {
    /**
     * Shared instances, one for each kind from 0 to 10. The kind picks the body that c and
     * fromBundle_2 run.
     */
    public static final t0_2 d = new t0_2(0);
    public static final t0_2 e = new t0_2(1);
    public static final t0_2 f = new t0_2(2);
    public static final t0_2 g = new t0_2(3);
    public static final t0_2 h = new t0_2(4);
    public static final t0_2 i = new t0_2(5);
    public static final t0_2 j = new t0_2(6);
    public static final t0_2 k = new t0_2(7);
    public static final t0_2 l = new t0_2(8);
    public static final t0_2 m = new t0_2(9);
    public static final t0_2 n = new t0_2(10);
    // Selects which of the merged callback bodies runs.
    public final int c;

    public t0_2(int kind) {
        this.c = kind;
    }

    @Override
    public final void c(boolean enabled) {
        // Kind 5 only ever sets featureEnabled to true and never clears it. Kind 6 starts the
        // feature tasks. Every other kind starts monitoring. A false argument does nothing for any
        // kind.
        switch (this.c) {
            case 5:
                SdkState sdkState = SdkState.INSTANCE;
                if (enabled) {
                    SdkState.featureEnabled = true;
                    return;
                }
                return;
            case 6:
                if (enabled) {
                    FeatureTaskManager featureManager = FeatureTaskManager.INSTANCE;
                    // Nothing runs while CrashGuard marks the class as crashing.
                    if (!CrashGuard.isObjectCrashing( FeatureTaskManager.class )) {
                        try {
                            try {
                                SdkState executorOwner = SdkState.INSTANCE;
                                SdkState.getExecutor().execute( FeatureTasks.START );
                            } catch (Exception e) {
                                SdkState sdkOnError = SdkState.INSTANCE;
                                SdkState sdkInstance = SdkState.INSTANCE;
                            }
                        } catch (Throwable th) {
                            CrashGuard.handleThrowable( th, FeatureTaskManager.class );
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                if (enabled) {
                    MonitorController controller = MonitorController.INSTANCE;
                    // The class lock plus getAndSet keeps concurrent calls from starting the
                    // scheduler twice.
                    synchronized (MonitorController.class) {
                        if (!CrashGuard.isObjectCrashing( MonitorController.class )) {
                            try {
                                // Starts only once.
                                if (!MonitorController.started.getAndSet( true )) {
                                    SdkState sdkSettings = SdkState.INSTANCE;
                                    if (SdkState.isEnabled()) {
                                        MonitorController.enable();
                                    }
                                    MonitorScheduler scheduler = MonitorScheduler.INSTANCE;
                                    if (!CrashGuard.isObjectCrashing( MonitorScheduler.class )) {
                                        try {
                                            // The task runs at once and then every 500 ms.
                                            MonitorScheduler.executor.scheduleAtFixedRate( MonitorScheduler.task, 0, 500, TimeUnit.MILLISECONDS );
                                        } catch (Throwable th2) {
                                            CrashGuard.handleThrowable( th2, MonitorScheduler.class );
                                        }
                                    }
                                }
                            } catch (Throwable th3) {
                                CrashGuard.handleThrowable( th3, MonitorController.class );
                            }
                        }
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) obj;
        int resultTag = ResultScreen.RESULT_TAG;
    }

    @Override
    public final h_2[] createExtractors_2() {
        return com.applovin.exoplayer2.e.i.a_2.b();
    }

    @Override
    public final g_2 fromBundle_2(Bundle bundle) {
        // Kinds 1 and 3 have their own readers. Every other kind falls to the default one.
        switch (this.c) {
            case 1:
                return az.c( bundle );
            case 3:
                return ac_2.b( bundle );
            default:
                return com.applovin.exoplayer2.j.c_2.c_3.d( bundle );
        }
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        VideoSize videoSize;
        videoSize = VideoSize.a( bundle );
        return videoSize;
    }

    @Override
    public final void invoke(Object obj, m_2 flags) {
        a_2.i0( (b_2) obj, flags );
    }

    @Override
    public final Task then(Object obj) {
        com.google.firebase.remoteconfig.internal.a_2.a_3 response = (com.google.firebase.remoteconfig.internal.a_2.a_3) obj;
        return Tasks.forResult( null );
    }
}
