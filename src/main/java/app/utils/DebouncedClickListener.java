/*
 * Click listener that runs the given action with the clicked view only when enough time has passed
 * since the last accepted click. The time of that click is kept in the long holder passed in, so
 * listeners given the same holder debounce together.
 */
package app.utils;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.LongRef;
import kotlin.jvm.internal.Intrinsics;

public final class DebouncedClickListener implements View.OnClickListener {
    public final LongRef lastClickTime;
    public final long interval;
    public final Function1 action;

    public DebouncedClickListener(LongRef longHolder, long interval, Function1 oneArgFunction) {
        this.lastClickTime = longHolder;
        this.interval = interval;
        this.action = oneArgFunction;
    }

    @Override
    public final void onClick(View view) {
        LongRef longHolder = this.lastClickTime;
        long interval = this.interval;
        Function1 oneArgFunction = this.action;
        Intrinsics.checkNotNullParameter(longHolder, "$lastClickTime");
        Intrinsics.checkNotNullParameter(oneArgFunction, "$action");
        long currentTimeMillis = System.currentTimeMillis();
        long lastTime = longHolder.element;
        long elapsed = currentTimeMillis - lastTime;
        // Accepts the first click (holder still 0), a clock that stood still or went backwards
        // (elapsed <= 0), or a gap of at least interval; with interval 500 and last 1000, a click
        // at 1300 (gap 300) is dropped and one at 1500 is run.
        if (lastTime == 0 || elapsed <= 0 || elapsed >= interval) {
            longHolder.element = currentTimeMillis;
            Intrinsics.checkNotNullExpressionValue(view, "it");
            oneArgFunction.invoke(view);
        }
    }
}
