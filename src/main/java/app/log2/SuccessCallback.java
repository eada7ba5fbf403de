/*
 * Marks an ANR report as uploaded when a request succeeds with a JSON body whose success flag is
 * true.
 */
package app.log2;


import app.callbacks.RequestCallbacks;
import app.callbacks.Response;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

public final class SuccessCallback implements RequestCallbacks.ResponseListener {
    public final AnrReport dataHolder;

    public SuccessCallback(AnrReport dataHolder) {
        this.dataHolder = dataHolder;
    }

    @Override
    public final void onSuccess(Response response) {
        AnrReport instrumentData = this.dataHolder;
        Intrinsics.checkNotNullParameter(instrumentData, "$instrumentData");
        try {
            if (response.error == null) {
                JSONObject j = response.json;
                // A null body compares as null and is skipped; a missing or non-boolean success
                // key throws JSONException, which is swallowed, so onUploaded is not called.
                if (Intrinsics.areEqual(j == null ? null : Boolean.valueOf(j.getBoolean("success")), Boolean.TRUE)) {
                    instrumentData.onUploaded();
                }
            }
        } catch (JSONException e) {
        }
    }
}
