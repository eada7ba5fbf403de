/*
 * Receiver takes a Kotlin Result that holds either a value or a failure.
 */
package app.callback;

import kotlin.Result;

public interface Callbacks<T> {
    interface Receiver<T> {
        void deliver(Result<T> response);
    }
}
