package runnables;

import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;

import androidx.fragment.app.strictmode.Violation;

import com.applovin.exoplayer2.d.g_2;
import com.facebook.login.w_2;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;

import crashshield.CrashGuard;

import kotlin.jvm.internal.Intrinsics;

import threads.PriorityThreadFactory;

/**
 * The type picks the action, and the two fields are cast to that action's argument types.
 */
public final class DispatchRunnable implements Runnable {

    public final int type;
    public final Object first;
    public final Object second;

    public DispatchRunnable(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                String name = (String) this.first;
                Violation violation = (Violation) this.second;
                Intrinsics.checkNotNullParameter(violation, "$violation");
                // The violation is logged with the fragment name first, because the throw that
                // follows escapes run().
                Log.e("FragmentStrictMode", Intrinsics.stringPlus("Policy violation with PENALTY_DEATH in ", name), violation);
                throw violation;
            case 1:
                g_2.a_2.f((g_2.a_2) this.first, (g_2) this.second);
                return;
            case 2:
                w_2 logger = (w_2) this.first;
                Bundle bundle = (Bundle) this.second;
                w_2.a_2 companion = w_2.d;
                // Skipped when the class is shielded. A throw from the heartbeat logging is
                // reported rather than escaping run().
                if (!CrashGuard.isShielded(w_2.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(logger, "this$0");
                        Intrinsics.checkNotNullParameter(bundle, "$bundle");
                        logger.b.a("fb_mobile_login_heartbeat", bundle);
                        return;
                    } catch (Throwable throwable) {
                        CrashGuard.report(throwable, w_2.class);
                        return;
                    }
                } else {
                    return;
                }
            case 3:
                AudioRendererEventListener.EventDispatcher.d((AudioRendererEventListener.EventDispatcher) this.first,
                        (Exception) this.second);
                return;
            case 4:
                SphericalGLSurfaceView.a((SphericalGLSurfaceView) this.first, (SurfaceTexture) this.second);
                return;
            default:
                PriorityThreadFactory threadFactory = (PriorityThreadFactory) this.first;
                Runnable runnable = (Runnable) this.second;
                // Priority and thread policy are applied to the calling thread before the wrapped
                // task, so the task runs under both. A null policy leaves the thread's current
                // policy unchanged.
                android.os.Process.setThreadPriority(threadFactory.priority);
                StrictMode.ThreadPolicy threadPolicy = threadFactory.threadPolicy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable.run();
                return;
        }
    }
}
