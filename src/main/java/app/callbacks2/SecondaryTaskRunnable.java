/*
 * Runs one of two jobs on one target chosen by kind: kind 0 calls onQuery on the content holder's
 * entry, and any other kind treats the target as a playback controller and submits a new task
 * built from it to the controller's executor.
 */
package app.callbacks2;

import java.util.Collections;

import playback.PlaybackController;

public final class SecondaryTaskRunnable implements Runnable {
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
                PlaybackController controller = (PlaybackController) this.target;
                controller.executor.execute(new com.applovin.exoplayer2.a.a0_2(controller));
                return;
        }
    }

    public SecondaryTaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
