/*
 * For action 0 it treats the fragment as a CommonDialog: it runs the dialog's optional cancel
 * listener with the clicked view, then dismisses it. For any other action it treats the fragment
 * as a SearchNewsFragment, hides the empty view if there is one, and schedules a refresh.
 */
package app.dialog;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.search.SearchNewsFragment;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentClickListener implements View.OnClickListener {
    public final int action;
    public final Fragment fragment;

    public FragmentClickListener(Fragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                CommonDialog dialog = (CommonDialog) fragment;
                int index = CommonDialog.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                android.view.View.OnClickListener cancelListener = dialog.getCancelListener();
                if (cancelListener != null) {
                    // The cancel listener runs before dismiss; the dialog is dismissed even when
                    // no listener is set.
                    cancelListener.onClick(view);
                }
                dialog.dismiss();
                return;
            }
            default: {
                SearchNewsFragment fragment = (SearchNewsFragment) this.fragment;
                int index = SearchNewsFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                View emptyView = fragment.getEmptyView();
                if (emptyView != null) {
                    int visibility = View.GONE;
                    emptyView.setVisibility(visibility);
                }
                // A refresh is scheduled even when there is no empty view.
                fragment.scheduleRefresh();
                return;
            }
        }
    }
}
