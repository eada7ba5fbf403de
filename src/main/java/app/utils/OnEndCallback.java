/*
 * Bolts task continuation that ignores the finished task and runs the supplied zero-argument
 * function, returning Unit.
 */
package app.utils;

import com.facebook.bolts.Continuation;
import com.facebook.bolts.Task;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class OnEndCallback implements Continuation<Void, Object> {
    public final Function0 onEnd;

    public OnEndCallback(Function0 zeroArgFunction) {
        this.onEnd = zeroArgFunction;
    }

    @Override
    public final Object then(Task<Void> task) {
        Function0 zeroArgFunction = this.onEnd;
        Intrinsics.checkNotNullParameter(zeroArgFunction, "$onEnd");
        // The task is not inspected, so its result or error has no effect on whether this runs.
        zeroArgFunction.invoke();
        return Unit.INSTANCE;
    }
}
