package app.utils;

import app.callback2.PendingTask;
import app.callback2.SuspendAction;
import app.functional.ZeroArgFunction;
import lang.UnitValue;
import kotlin.jvm.internal.Intrinsics;

/**
 * Invokes onEnd when then() is called, ignores the task, and always returns the unit value.
 */
public final class OnEndCallback implements SuspendAction {
    public final ZeroArgFunction onEnd;

    public OnEndCallback(ZeroArgFunction zeroArgFunction) {
        this.onEnd = zeroArgFunction;
    }

    @Override
    public final Object then(PendingTask task) {
        ZeroArgFunction zeroArgFunction = this.onEnd;
        Intrinsics.checkNotNullParameter(zeroArgFunction, "$onEnd");
        zeroArgFunction.compute();
        return UnitValue.INSTANCE;
    }
}
