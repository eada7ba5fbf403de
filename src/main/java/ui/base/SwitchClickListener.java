/*
 * Dispatches a click to one of four actions chosen by type. These run a caller's view function,
 * open LocationActivity, delete offline news, or dismiss a toolbar popup. Each case casts target
 * itself and returns at once, so only one action runs per click.
 */
package ui.base;

import android.view.View;

import androidx.fragment.app.Fragment;

import qe.LocalNewsFragment;
import app.binding.OfflineNewsBinding;
import app.news.detail.CommonToolbarPop;
import app.utils.DelayedRunner;

import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Intrinsics;

import offline.DeleteOfflineNewsTask;
import offline.OfflineNewsViewModel;

import com.telrenia.android.localnews.ui.news.offline.OfflineNewsActivity;
import com.telrenia.android.localnews.ui.settings.LocationActivity;

import java.util.Objects;

import kotlin.jvm.functions.Function1;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
/**
 * One class serves several screens. The runtime type of target must match type: 0 a
 * Function1, 1 a LocalNewsFragment, 2 an OfflineNewsActivity, any other value a
 * CommonToolbarPop. A mismatch fails the cast with ClassCastException on click.
 */
public final class SwitchClickListener implements View.OnClickListener {
    // Selects which kind of target this listener serves.
    public final int type;
    /**
     * Held as Object and cast afresh on each click, so its runtime type is never checked at
     * construction.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                {
                    // The clicked view is passed straight to the function, and its return value is
                    // ignored.
                    Function1 onClickLister = (Function1) this.target;
                    Intrinsics.checkNotNullParameter(onClickLister, "$onClickLister");
                    Intrinsics.checkNotNullExpressionValue(view, "it");
                    onClickLister.invoke(view);
                    return;
                }
            case 1:
                {
                    Fragment fragment = (LocalNewsFragment) this.target;
                    int index = LocalNewsFragment.DUMMY_INDEX;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // requireActivity throws IllegalStateException if the fragment is no longer
                    // attached when the click arrives; 1 is passed to the launcher as a fixed
                    // argument.
                    LocationActivity.Launcher.start(fragment.requireActivity(), 1);
                    return;
                }
            case 2:
                {
                    OfflineNewsActivity activity = (OfflineNewsActivity) this.target;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    OfflineNewsViewModel viewModel = activity.viewModel;
                    // A null viewModel throws NullPointerException before any deletion is
                    // launched.
                    Objects.requireNonNull(viewModel);
                    // Deletion runs as a coroutine on DelayedRunner.ioScope, and the button below
                    // is hidden at once without waiting for it to finish.
                    BuildersKt.launch(DelayedRunner.ioScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteOfflineNewsTask(viewModel, null));
                    View btnDel = ((OfflineNewsBinding) activity.getBinding()).btnDel;
                    Intrinsics.checkNotNullExpressionValue(btnDel, "binding.btnDel");
                    // 8 is View.GONE, so the delete button also gives up its layout space.
                    btnDel.setVisibility(8);
                    return;
                }
            default:
                {
                    CommonToolbarPop popup = (CommonToolbarPop) this.target;
                    int initialPosition = CommonToolbarPop.INITIAL_POSITION;
                    Intrinsics.checkNotNullParameter(popup, "this$0");
                    // Closes the popup only if it is currently showing.
                    popup.dismissIfShowing();
                    return;
                }
        }
    }

    public SwitchClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
