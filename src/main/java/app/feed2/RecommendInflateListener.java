/*
 * Binds the follow fragment's empty-state layout once its ViewStub inflates. It looks up three
 * required children in turn and wraps them, with the root, in a ContentSwitchBinding stored on the
 * fragment. It then starts the recommended-media load on the IO dispatcher, attaches a debounced
 * discovery click listener and gives the recycler a media adapter. A missing child aborts with a
 * NullPointerException naming the resource.
 */
package app.feed2;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;


import com.telrenia.android.localnews.en.R;

import app.binding.ContentSwitchBinding;
import app.binding.EmptyStateBinding;
import app.home.NewsViewModel;
import app.home.RecommendMediaLoader;
import app.news.adapter.MediaAdapter;
import app.utils.NewsViewUtils;

import app.util.AppUtils;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class RecommendInflateListener implements ViewStub.OnInflateListener {
    public final FollowFragment owner;

    public RecommendInflateListener(FollowFragment followFragment) {
        this.owner = followFragment;
    }

    @Override
    public final void onInflate(ViewStub viewStub, View view) {
        FollowFragment followFragment = this.owner;
        // missingId always holds the ID being checked, so on failure it names the first child that
        // was not found.
        int missingId = R.id.action_discover;
        LinearLayout actionDiscover = (LinearLayout) AppUtils.findChildViewById(view, missingId);
        if (actionDiscover != null) {
            int emptyHintId = R.id.empty_hint;
            View findChildViewById = AppUtils.findChildViewById(view, emptyHintId);
            if (findChildViewById != null) {
                EmptyStateBinding emptyHint = EmptyStateBinding.bind(findChildViewById);
                int recommendId = R.id.recommend_follow;
                RecyclerView recyclerView = (RecyclerView) AppUtils.findChildViewById(view, recommendId);
                if (recyclerView != null) {
                    followFragment.noContentView = new ContentSwitchBinding((ConstraintLayout) view, actionDiscover, emptyHint, recyclerView);
                    NewsViewModel viewModel = followFragment.getViewModel();
                    // The recommended-media load starts as soon as the binding exists, before the
                    // click listener and adapter are attached.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new RecommendMediaLoader(viewModel, null));
                    ContentSwitchBinding contentSwitchBinding = followFragment.noContentView;
                    if ((contentSwitchBinding == null ? null : contentSwitchBinding.linearLayout) != null) {
                        ContentSwitchBinding contentSwitchBinding2 = followFragment.noContentView;
                        LinearLayout linearLayout = contentSwitchBinding2 == null ? null : contentSwitchBinding2.linearLayout;
                        NewsViewUtils.INSTANCE.setDebouncedClickListener(linearLayout, new DiscoveryClickListener(followFragment));
                    }
                    ContentSwitchBinding contentSwitchBinding3 = followFragment.noContentView;
                    if (contentSwitchBinding3 != null) {
                        ((RecyclerView) contentSwitchBinding3.extra).setAdapter(new MediaAdapter(new MediaActionListener(followFragment)));
                        return;
                    }
                    return;
                }
                // Reaching this point means the recycler was missing, so its ID is reported.
                missingId = recommendId;
            } else {
                // The empty hint was missing; if the discover action itself was absent, missingId
                // still holds that ID from the first lookup.
                missingId = emptyHintId;
            }
        }
        // For example, with empty_hint absent the message ends with that view's full resource name
        // from getResourceName.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
