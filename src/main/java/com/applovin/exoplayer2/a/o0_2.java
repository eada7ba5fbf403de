package com.applovin.exoplayer2.a;

import android.content.Intent;

import com.applovin.exoplayer2.c.e_2;
import com.applovin.exoplayer2.l.p_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import messaging.IntentHandlerService;
import messaging.PendingRequests;

/**
 * Holds two objects whose types depend on the callback used: an a_2 handler pair, a service and
 * intent, or a PendingRequests and its key.
 */
public final class o0_2 implements p_2.a_2, OnCompleteListener, Continuation {
    public final Object c;
    public final Object d;

    public o0_2(Object obj, Object obj2) {
        this.c = obj;
        this.d = obj2;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object obj) {
        a_2.j0((b_2.a_2) this.c, (e_2) this.d, (b_2) obj);
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        IntentHandlerService.finishIntent((IntentHandlerService) this.c, (Intent) this.d, task);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        PendingRequests pendingRequests = (PendingRequests) this.c;
        String str = (String) this.d;
        // The key is removed under the PendingRequests lock; removing an absent key changes
        // nothing. The same task is returned so later steps see its original result.
        synchronized (pendingRequests) {
            pendingRequests.requests.remove(str);
        }
        return task;
    }
}
