/*
 * Serves as one View.OnClickListener that runs one of three click actions, chosen by kind, and
 * casts target to the type that action needs. Kind 0 hides the For You empty view and refreshes,
 * kind 1 hides the search placeholder and resets the keyword, and any other kind logs an event and
 * closes the auto-start guide screen. A target that does not match its kind fails with
 * ClassCastException only when the click happens.
 */
package app.home.news;

import android.os.Build;
import android.view.View;

import app.search.SearchMediasFragment;
import app.search.SearchViewModel;
import app.utils.UpEventUtils;

import com.telrenia.android.localnews.ui.settings.guide.autostart.OtherAutoStartGuideActivity;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                retryForyou((ForyouFragment) target, v);
                break;
            case 1:
                retrySearch((SearchMediasFragment) target, v);
                break;
            default:
                closeAutoStartGuide((OtherAutoStartGuideActivity) target, v);
        }
    }

    private static void retryForyou(ForyouFragment fragment, View view) {
        View emptyView = fragment.emptyView;
        // A null empty view is skipped, so the refresh request below still runs.
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        //重新请求下发数据
        fragment.requestRefresh();
    }

    private static void retrySearch(SearchMediasFragment fragment, View view) {
        View placeholderView = fragment.getPlaceholderView();
        if (placeholderView != null) {
            placeholderView.setVisibility(View.GONE);
        }
        SearchViewModel viewModel = fragment.getViewModel();
        viewModel.getKeyword().setValue(fragment.getDefaultKeyword());
    }

    private static void closeAutoStartGuide(OtherAutoStartGuideActivity activity, View view) {
        UpEventUtils.INSTANCE.trackBehavior("AutoStart_Permission_Guide_Float_Click", "location",
                activity.getFrom(), "Brand", activity.getBrand(), "SysVersion", Build.VERSION.RELEASE);
        activity.finish();
        // Both animations are set to zero right after finish, so the screen closes with no
        // transition.
        activity.overridePendingTransition(0, 0);
    }
}
