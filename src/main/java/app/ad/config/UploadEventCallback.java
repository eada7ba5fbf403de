/*
 * Receives the HTTP result of a batch event upload on behalf of a BatchEventSender, which is
 * passed in as the listener. When the JSON body has code 0, it removes the sent events from the
 * sender's EventStore, clears its pending queue, resets its uploading flag and asks it to send the
 * next batch. Any other code, a missing or unparsable body, or a transport failure only logs and
 * resets the uploading flag, leaving the pending events in place.
 */
package app.ad.config;

import com.optimobi.ads.admanager.log.AdLog;

import java.io.IOException;
import java.util.Collection;
import java.util.Objects;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.http.HttpBody;
import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;

import app.tracking.BatchEventSender;
import app.tracking.EventSender;
import app.tracking.EventStore;
import app.tracking.TrackedEvent;

import org.json.JSONObject;

public final class UploadEventCallback implements HttpCallback {
    /**
     * Every handler casts this to BatchEventSender, so any other listener type fails with
     * ClassCastException.
     */
    public final EventSender.Listener callback;

    public final Collection events;

    public UploadEventCallback(EventSender.Listener listener, Collection collection) {
        this.callback = listener;
        this.events = collection;
    }

    @Override
    public final void onResponse(HttpCall call, HttpResponse response) throws IOException {
        HttpBody body = response.body;
        if (body != null) {
            try {
                // A body that is not JSON, or that lacks an integer "code", throws here; the
                // exception is caught below and handled as a failure.
                int code = new JSONObject(body.text()).getInt("code");
                if (code == 0) {
                    SdkInitializer sdkInitializer = SdkInitializer.INSTANCE;
                    AdLog.e("i", "====== onUploadEvents Success ======");
                    BatchEventSender sender = (BatchEventSender) this.callback;
                    ConcurrentLinkedQueue<TrackedEvent> pending = sender.pendingEvents;
                    // Removing the events from the store is best effort and ignores any throwable;
                    // the in-memory queue is cleared and the next send starts either way.
                    if (pending != null && !pending.isEmpty()) {
                        try {
                            EventStore store = sender.store;
                            if (store != null) {
                                store.removeAll(pending);
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                    sender.pendingEvents.clear();
                    sender.uploading.set(false);
                    sender.sendNext();
                    return;
                }
                SdkInitializer sdkInitializer2 = SdkInitializer.INSTANCE;
                AdLog.e("i", "====== onUploadEvents Failure: " + code + " ======");
            } catch (Throwable th2) {
                th2.printStackTrace();
            }
        }
        // Reached for a null body, a non-zero code or a parse error. Only the uploading flag is
        // reset, so the events stay queued.
        SdkInitializer sdkInitializer3 = SdkInitializer.INSTANCE;
        AdLog.e("i", "====== onUploadEvents Failure [on Success] ======");
        EventSender.Listener listener = this.callback;
        Exception exception = new Exception();
        ((BatchEventSender) listener).uploading.set(false);
        Objects.toString(exception);
    }

    /**
     * A transport-level failure ends the same way as a rejected response: a log line and uploading
     * reset to false.
     */
    @Override
    public final void onFailure(HttpCall call, IOException iOException) {
        SdkInitializer sdkInitializer = SdkInitializer.INSTANCE;
        AdLog.e("i", "====== onUploadEvents Failure : " + iOException + " ======");
        ((BatchEventSender) this.callback).uploading.set(false);
        Objects.toString(iOException);
    }
}
