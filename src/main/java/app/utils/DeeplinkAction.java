/*
 * When the device-id helper reports a deeplink, converts the stored URI to a string and starts a
 * DeepLinkQueryTask for it in a new coroutine scope on the IO dispatcher, without waiting for it.
 */
package app.utils;

import android.net.Uri;

import device.DeviceIds;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class DeeplinkAction implements DeviceIds.DeeplinkListener {
    public final Uri deeplink;

    public DeeplinkAction(Uri uri) {
        this.deeplink = uri;
    }

    @Override
    public final void onDeeplink() {
        Uri uri = this.deeplink;
        Intrinsics.checkNotNullParameter(uri, "$deeplink");
        uri.toString();
        String link = uri.toString();
        Intrinsics.checkNotNullExpressionValue(link, "deeplink.toString()");
        // A fresh scope is built on each call and the returned Job is not kept here, so this
        // method returns at once while the query runs in the background.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeepLinkQueryTask(1, link, null));
    }
}
