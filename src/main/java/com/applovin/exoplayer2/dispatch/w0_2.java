/*
 * Runnable that hides the scroll bar passed in as its target when it runs, so the caller can
 * schedule the hide for later. The target must be a StandaloneScrollBar, since run casts it back.
 */
package com.applovin.exoplayer2.dispatch;

import kotlin.jvm.internal.Intrinsics;

import com.telrenia.android.localnews.widget.scrollbar.StandaloneScrollBar;

public final class w0_2 implements Runnable {

    public final int c;
    public final Object d;

    public w0_2(Object target, int kind) {
        this.c = kind;
        this.d = target;
    }

    @Override
    public final void run() {
        // Every kind treats d as the scroll bar.
        switch (c) {
            default:
                StandaloneScrollBar standaloneScrollBar = ( StandaloneScrollBar ) this.d;
                Intrinsics.checkNotNullParameter( standaloneScrollBar, "this$0" );
                int hideDelay = StandaloneScrollBar.HIDE_DELAY;
                standaloneScrollBar.hide();
                return;
        }
    }
}
