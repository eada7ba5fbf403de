package com.applovin.exoplayer2.dispatch;

import kotlin.jvm.internal.Intrinsics;

import com.applovin.exoplayer2.ui.d_2;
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
        // Kinds 0 to 2 each cast d to a different type. Any other kind treats d as the scroll bar.
        switch (c) {
            case 0:
                a_2.b0( (a_2) this.d );
                return;
            case 1:
                d_2.a( (d_2) this.d );
                return;
            case 2:
                com.facebook.internal.w_2.b_2 callback = ( com.facebook.internal.w_2.b_2 ) this.d;
                com.facebook.internal.w_2 instance = com.facebook.internal.w_2.a;
                callback.a();
                return;
            default:
                StandaloneScrollBar standaloneScrollBar = ( StandaloneScrollBar ) this.d;
                Intrinsics.checkNotNullParameter( standaloneScrollBar, "this$0" );
                int hideDelay = StandaloneScrollBar.HIDE_DELAY;
                // The bar is hidden immediately when this runs.
                standaloneScrollBar.hide();
                return;
        }
    }
}
