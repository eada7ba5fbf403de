/*
 * Deferred task that, when run, updates its listener with the stored force flag only if the
 * listener is still attached; otherwise it does nothing.
 */
package ui.deferred;

public final class DeferredUpdateRunnable implements Runnable {
    public final boolean force;
    public final TtsListener owner;

    public DeferredUpdateRunnable(TtsListener listener, boolean force) {
        this.owner = listener;
        this.force = force;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TtsListener listener = this.owner;
        boolean force = this.force;
        if (listener.isAttached()) {
            TtsListener.update$default(listener, force, 1);
        }
    }
}
