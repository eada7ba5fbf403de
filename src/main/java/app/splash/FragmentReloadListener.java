/*
 * When a deep link arrives, starts loadUserCoroutine for the SplashViewModel on the IO dispatcher,
 * inside a scope that ShareHelper builds.
 */
package app.splash;


import app.share.ShareHelper;

import device.DeviceIds;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class FragmentReloadListener implements DeviceIds.DeeplinkListener {

    public final SplashViewModel fragment;

    @Override
    public final void onDeeplink() {
        SplashViewModel splashFragment = this.fragment;
        Intrinsics.checkNotNullParameter(splashFragment, "this$0");
        // The launched Job is not kept, so nothing here can cancel it, and every callback starts
        // another load.
        BuildersKt.launch(ShareHelper.createScopeWithDefault(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LoadUserCoroutineKt.loadUserCoroutine(splashFragment, continuation));
    }

    public FragmentReloadListener(SplashViewModel splashFragment) {
        this.fragment = splashFragment;
    }
}
