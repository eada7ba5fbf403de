package app.callback2;

import android.content.Context;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.view.MotionEvent;

import com.google.android.gms.ads.internal.util.zzaz;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.internal.ads.zzbko;
import com.google.android.gms.internal.ads.zzbzr;
import com.google.android.gms.internal.ads.zzcli;
import com.google.android.gms.internal.ads.zzcvo;
import com.google.android.gms.internal.ads.zzcvp;
import com.google.android.gms.internal.ads.zzdnc;
import com.google.android.gms.internal.ads.zzdrl;
import com.google.android.gms.internal.ads.zzemw;
import com.google.android.gms.internal.ads.zzexp;
import com.google.android.gms.internal.ads.zzfuy;

import org.json.JSONObject;

import app.runtime.AppContextHolder;
import appcontext.ContextProvider;
import supplier.ContextSupplier;

/**
 * One class fills several callback roles. `kind` picks the branch in a(), and `target` is cast to
 * the type that role needs, so a kind paired with the wrong target throws ClassCastException.
 */
public final class ResultForwarder implements zzbko, zzfuy, zzemw, ContextSupplier {

    // Selects which of the merged callback behaviours this instance performs.
    public final int kind;
    public final Object target;

    /**
     * This gives kind 2, where a() and f() forward to the zzbzr passed in.
     */
    public ResultForwarder(zzbzr service) {
        this.kind = 2;
        this.target = service;
    }

    public ResultForwarder(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public void a(Object obj) {
        // Kind 2 passes a descriptor to the service. Every other kind treats target as a zzexp and
        // the argument as a zzcvo.
        switch (this.kind) {
            case 2:
                ParcelFileDescriptor descriptor = (ParcelFileDescriptor) obj;
                try {
                    ((zzbzr) this.target).p1(descriptor);
                } catch (RemoteException e) {
                    // The RemoteException is only logged, so the caller never sees that delivery
                    // failed.
                    zze.zzb("Service can't call client", e);
                }
                return;
            default:
                zzcvo result = (zzcvo) obj;
                // Locking on target keeps this swap of l from interleaving with zza_3, which
                // clears l under the same monitor.
                synchronized (this.target) {
                    zzcvo previous = ((zzexp) this.target).l;
                    // The earlier result gets a() before it is replaced, so l only ever holds the
                    // newest one.
                    if (previous != null) {
                        previous.a();
                    }
                    zzexp owner = (zzexp) this.target;
                    owner.l = result;
                    zzcli view = result.i;
                    if (view != null) {
                        view.g0(owner);
                    }
                    zzexp current = (zzexp) this.target;
                    current.h.e(new zzcvp(result, current, current.h));
                    result.b();
                }
        }
    }

    public final void setResult(Object obj) {
        // A false return from trySetResult means the task is already finished, and this turns that
        // into an exception.
        if (!((PendingTask) this.target).trySetResult(obj)) {
            throw new IllegalStateException("Cannot set the result of a completed task.");
        }
    }

    public final void cancel() {
        if (((PendingTask) this.target).tryCancel()) {
            return;
        }
        throw new IllegalStateException("Cannot cancel a completed task.");
    }

    public final void setException(Exception exc) {
        PendingTask pendingTask = (PendingTask) this.target;
        boolean set;
        // The check and the write share the lock, so only the first of several concurrent setters
        // wins. Waiters are woken and listeners run before the lock is released.
        synchronized (pendingTask.lock) {
            if (pendingTask.complete) {
                set = false;
            } else {
                pendingTask.complete = true;
                pendingTask.exception = exc;
                pendingTask.lock.notifyAll();
                pendingTask.notifyListeners();
                set = true;
            }
        }
        // The exception is thrown after the lock is released.
        if (!set) {
            throw new IllegalStateException("Cannot set the error on a completed task.");
        }
    }

    @Override
    public void zzc() {
        zzdnc controller = ((zzdrl) this.target).f;
        // If f is null, nothing happens.
        if (controller != null) {
            synchronized (controller) {
                controller.k.d("_videoMediaView");
            }
        }
    }

    @Override
    public void f(Throwable th) {
        try {
            ((zzbzr) this.target).j2(zzaz.zza(th));
        } catch (RemoteException e) {
            zze.zzb("Service can't call client", e);
        }
    }

    @Override
    public void zza_3() {
        synchronized (this.target) {
            ((zzexp) this.target).l = null;
        }
    }

    @Override
    public void b(MotionEvent motionEvent) {
    }

    @Override
    public JSONObject zza() {
        return null;
    }

    @Override
    public JSONObject zzb() {
        return null;
    }

    @Override
    public Object get() {
        // Here target must implement both ContextSupplier and ContextProvider.
        Context context = ((ContextProvider) ((ContextSupplier) this.target)).getContext();
        return new AppContextHolder(context);
    }

    /**
     * Kind 0 owns a new PendingTask, which setResult, cancel and setException act on.
     */
    public ResultForwarder() {
        this.kind = 0;
        this.target = new PendingTask<>();
    }
}
