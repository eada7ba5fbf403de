/*
 * Handles clicks for two settings screens, chosen by kind. With kind 0 the owner must be a
 * LocationActivity. The click logs where the city search was opened from, then launches
 * CitySearchActivity through the activity's result launcher. Any other kind expects an
 * OtherAutoStartGuideActivity: the click logs the tap with the source, brand and OS release, then
 * closes the screen.
 */
package app.location;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import app.utils.UpEventUtils;

import com.telrenia.android.localnews.ui.settings.CitySearchActivity;
import com.telrenia.android.localnews.ui.settings.LocationActivity;
import com.telrenia.android.localnews.ui.settings.guide.autostart.OtherAutoStartGuideActivity;

import ui.base.BaseBindingActivity;

public final class SettingsClickListener implements View.OnClickListener {

    public final int kind;

    public final BaseBindingActivity owner;

    @Override
    public final void onClick(final View view) {
        switch (kind) {
            case 0:final LocationActivity locationActivity = (LocationActivity) this.owner;
            String fromSource = null;
            // fromSource 1 maps to "Home" and 2 to "Me". Any other value logs no event but still
            // opens the search.
            if ((locationActivity).fromSource != 1) {
                if ((locationActivity).fromSource == 2) {
                    fromSource = "Me";
                }
            } else {
                fromSource = "Home";
            }
            if (fromSource != null) {
                UpEventUtils.INSTANCE.trackSubBehavior("Search_MoreCity_Show", "From", fromSource);
            }

            ActivityResultLauncher<Intent> registry;
            registry = ((LocationActivity)locationActivity).cityPickLauncher;
            final Number number = (locationActivity).fromSource;
            final Intent intent;
            intent = new Intent((LocationActivity)locationActivity, CitySearchActivity.class);
            if (number != null) {
            // The caller's source is passed on, so the search screen knows where it was opened
            // from.
            intent.putExtra("INTENT_KEY_FROM", number.intValue());
        }
            registry.launch(intent);
            break;
            // A mismatched owner throws ClassCastException here.
            default:final OtherAutoStartGuideActivity otherAutoStartGuideActivity = (OtherAutoStartGuideActivity) this.owner;
            UpEventUtils.INSTANCE.trackBehavior(
                    "AutoStart_Permission_Guide_Float_Click",
                    "location",
                    otherAutoStartGuideActivity.getFrom(),
                    "Brand",
                    otherAutoStartGuideActivity.getBrand(),
                    "SysVersion",
                    Build.VERSION.RELEASE);
            ((BaseBindingActivity)otherAutoStartGuideActivity).finish();
            ((BaseBindingActivity) otherAutoStartGuideActivity).overridePendingTransition(
                    0,
                    0);
            break;
        }
    }

    public SettingsClickListener(BaseBindingActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
