/*
 * Completes a shared PendingTask with a result, a cancellation or an exception, throwing
 * IllegalStateException when the task is already complete. It also supplies an AppContextHolder
 * built from a context provider's context.
 */
package app.callback2;

import android.content.Context;

import app.runtime.AppContextHolder;
import appcontext.ContextProvider;
import supplier.ContextSupplier;

/**
 * One class fills several callback roles. `target` is cast to
 * the type that role needs, so a kind paired with the wrong target throws ClassCastException.
 */
public final class ResultForwarder implements ContextSupplier {

    // Selects which of the merged callback behaviours this instance performs.
    public final int kind;
    public final Object target;

    public ResultForwarder(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    public final void setResult(Object obj) {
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

    /**
     * Marking completion, storing the exception, waking threads that wait on the lock and
     * notifying listeners all happen while holding the task's lock, so two setException calls
     * cannot both complete it; the exception is thrown only after the lock is released.
     */
    public final void setException(Exception exc) {
        PendingTask pendingTask = (PendingTask) this.target;
        boolean set;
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
        if (!set) {
            throw new IllegalStateException("Cannot set the error on a completed task.");
        }
    }

    @Override
    public Object get() {
        // target must be both a ContextSupplier and a ContextProvider; each call wraps its current
        // context in a new AppContextHolder.
        Context context = ((ContextProvider) ((ContextSupplier) this.target)).getContext();
        return new AppContextHolder(context);
    }

    /**
     * Builds kind 0 with its own fresh PendingTask, the form the three completion methods need.
     */
    public ResultForwarder() {
        this.kind = 0;
        this.target = new PendingTask<>();
    }
}
