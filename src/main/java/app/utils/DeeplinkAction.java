package app.utils;

import android.net.Uri;

import app.share.ShareHelper;
import device.DeviceIds;
import runtime.CoroutineBuilders;
import runtime.CoroutineContexts;
import runtime.NullChecks;

/**
 * When the deeplink callback fires, starts a background query with the captured URI's string form.
 */
public final class DeeplinkAction implements DeviceIds.DeeplinkListener {
    public final Uri deeplink;

    public DeeplinkAction(Uri uri) {
        this.deeplink = uri;
    }

    @Override
    public final void onDeeplink() {
        Uri uri = this.deeplink;
        NullChecks.checkParameter(uri, "$deeplink");
        uri.toString();
        String link = uri.toString();
        NullChecks.checkExpression(link, "deeplink.toString()");
        // The task runs on the background context, so this method returns without waiting for it.
        CoroutineBuilders.launch(ShareHelper.createScopeWithDefault(CoroutineContexts.background), null, 0, new DeepLinkQueryTask(1, link, null), 3);
    }
}
