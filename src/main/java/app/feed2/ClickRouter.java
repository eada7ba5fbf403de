/*
 * One click listener class shared by three owners, with kind choosing the branch and target cast
 * to that owner's type. Kind 0 hides the follow fragment's placeholder and runs its follow update.
 * Kind 1 hides the preference fragment's loading view and schedules a refresh. Any other kind
 * passes the search box text to the search view's listener.
 */
package app.feed2;

import android.view.View;

import app.utils.NewsViewUtils;
import app.menu.SearchEmptyView;
import app.menu.StringResultListener;
import app.home.news.PreferenceFragment;

public final class ClickRouter implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickRouter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // kind selects which owner handles the click
        switch (this.kind) {
            case 0:
                // A target whose type does not match its kind throws ClassCastException at this
                // cast.
                FollowFragment followFragment = (FollowFragment) this.target;
                View placeholder = followFragment.getPlaceholder();
                if (placeholder != null) {
                    placeholder.setVisibility(8);
                }
                followFragment.onFollowUpdate();
                return;
            case 1:
                PreferenceFragment preferenceFragment = (PreferenceFragment) this.target;
                View loadingView = preferenceFragment.loadingView;
                if (loadingView != null) {
                    loadingView.setVisibility(8);
                }
                preferenceFragment.scheduleRefresh();
                return;
            default:
                SearchEmptyView searchEmptyView = (SearchEmptyView) this.target;
                // Taps that isRapidRepeatTap flags are ignored, and nothing happens when no
                // listener is set.
                if (!NewsViewUtils.isRapidRepeatTap()) {
                    StringResultListener resultListener = searchEmptyView.listener;
                    if (resultListener != null) {
                        resultListener.onResult(searchEmptyView.binding.input.getText().toString());
                    }
                }
                return;
        }
    }
}
