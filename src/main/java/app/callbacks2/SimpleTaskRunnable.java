/*
 * Runs one of two jobs on a single target chosen by kind: kind 0 calls onQuery on the content
 * holder's entry, and any other kind casts the target to the task type and calls its a method.
 */
package app.callbacks2;

import java.util.Collections;

public final class SimpleTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ContentHolder contentHolder = (ContentHolder) this.target;
                Collections.emptyList();
                contentHolder.entry.onQuery();
                return;
            default:
                com.facebook.internal.u_2.a_2 task = (com.facebook.internal.u_2.a_2) this.target;
                com.facebook.internal.u_2 instance = com.facebook.internal.u_2.a;
                task.a();
                return;
        }
    }

    public SimpleTaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
