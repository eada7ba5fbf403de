/*
 * Routes clicks from three screens through one listener, keyed by the kind given at construction.
 * Kind 0 forwards to a view holder's item callback. Kind 1 logs a tap, opens the app's system
 * details page, then finishes the guide screen. Any other kind hides the topic screen's empty view
 * and schedules a refresh.
 */
package clicklisteners;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import app.utils.NewsViewUtils;
import app.utils.UpEventUtils;

import com.telrenia.android.localnews.ui.settings.guide.autostart.OppoAutoStartGuideActivity;
import com.telrenia.android.localnews.ui.topic.TopicActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * One listener for three owners, chosen by kind. Kind 0 expects a MediaDiscoverViewHolder, kind 1 an
 * OppoAutoStartGuideActivity, and any other value a TopicActivity. A mismatched owner throws
 * ClassCastException.
 */
public final class SwitchClickListener implements View.OnClickListener {

    public final int kind;

    public final Object owner;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:final MediaDiscoverViewHolder holder = (MediaDiscoverViewHolder) this.owner;
            Function3<View, Object, Integer, Unit> threeArgFunction = holder.onItemClick;
            // The payload is the string "location" with the constant 7, not a data item.
            threeArgFunction.invoke(view, "location", 7);
            break;
            case 1:final OppoAutoStartGuideActivity oppoAutoStartGuideActivity = (OppoAutoStartGuideActivity) this.owner;
            // A rapid repeat tap skips the whole branch: no event, no settings page, and the
            // screen stays open.
            if (!NewsViewUtils.isRapidRepeatTap()) {
                UpEventUtils.INSTANCE.trackBehavior(
                        "AutoStart_Permission_Gotit_Click",
                        "location",
                        oppoAutoStartGuideActivity.getFrom(),
                        "Brand",
                        oppoAutoStartGuideActivity.getBrand(),
                        "SysVersion",
                        Build.VERSION.RELEASE);
                // go to app setting page
                try {
                    ActivityResultLauncher<Intent> launcher = oppoAutoStartGuideActivity.getPermissionLauncher();
                    // With no launcher, nothing is opened, but the screen still finishes below.
                    if (launcher != null) {
                        Intent intent = new Intent();
                        intent.addFlags(268435456);
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        // The URI carries this app's package name, so the details page shown is
                        // this app's own.
                        intent.setData(Uri.fromParts("package", oppoAutoStartGuideActivity.getPackageName(), (String) null));
                        launcher.launch(intent);
                    }
                } catch (Exception e) {
                    ActivityResultLauncher<Intent> fallbackLauncher = oppoAutoStartGuideActivity.getPermissionLauncher();
                    if (fallbackLauncher != null) {
                        fallbackLauncher.launch(new Intent("android.settings.SETTINGS"));
                    }
                }
                // The guide screen finishes right after the launch, whether or not the settings
                // page opened.
                oppoAutoStartGuideActivity.finish();
            }

            break;
            default:final TopicActivity topicActivity = (TopicActivity) this.owner;
            View emptyView = topicActivity.emptyView;
            if (emptyView != null) {
                emptyView.setVisibility(8);
            }
            // Hiding the empty view first keeps it off screen while the refresh runs.
            topicActivity.scheduleRefresh();
            break;
        }
    }

    public SwitchClickListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
