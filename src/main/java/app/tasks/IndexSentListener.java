/*
 * A shared singleton listener that, when an app index response arrives, writes a fixed debug line
 * under the APP_EVENTS logging behavior using IndexScheduler's tag. The response content is
 * ignored.
 */
package app.tasks;

import com.facebook.LoggingBehavior;
import com.facebook.internal.Logger;

import app.callbacks.RequestCallbacks;
import app.callbacks.Response;

public final class IndexSentListener implements RequestCallbacks.ResponseListener {

    public static final IndexSentListener INSTANCE = new IndexSentListener();


    @Override
    public final void onAppIndexSent(Response response) {
        Logger.Companion.log(
                LoggingBehavior.APP_EVENTS,
                IndexScheduler.getTag(),
                "App index sent to FB!");
    }

}
