package app.splash;

import runtime.CoroutineBuilders;
import runtime.Dispatchers;
import runtime.Intrinsics;

import app.share.ShareHelper;

import device.DeviceIds;

public final class FragmentReloadListener implements DeviceIds.DeeplinkListener {

    public final SplashViewModel fragment;

    /**
     * Each deep link change starts another LoadUserCoroutine on an IO-dispatched scope. Runs
     * already in flight are not cancelled here.
     */
    @Override
    public final void onDeeplinkChanged() {
        SplashViewModel splashFragment = this.fragment;
        Intrinsics.checkNotNullParameter(splashFragment, "this$0");
        CoroutineBuilders.launch(ShareHelper.createScopeWithDefault(Dispatchers.IO), null, 0, new LoadUserCoroutine(splashFragment, null), 3);
    }

    public FragmentReloadListener(SplashViewModel splashFragment) {
        this.fragment = splashFragment;
    }
}
