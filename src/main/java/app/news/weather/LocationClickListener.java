/*
 * Two click handlers are dispatched on an int kind. Kind 0 forwards a location click from an
 * expandable list holder to its callback with the tag "location". Every other kind turns the
 * full-screen switch on in the permission manager screen.
 */
package app.news.weather;

import android.view.View;

import app.binding.PermissionManagerBinding;
import app.binding.PermissionSwitchesBinding;

import kotlin.jvm.internal.Intrinsics;

import com.telrenia.android.localnews.ui.settings.PermissionManagerActivity;

public final class LocationClickListener implements View.OnClickListener {
    // Selects which click handler this instance runs.
    public final int kind;
    public final Object target;
    public LocationClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final void onClick(View v) {
        switch(this.kind) {
            case 0: LocalExpandViewHolder localexpandviewholder = (LocalExpandViewHolder)this.target;
                Intrinsics.checkNotNullParameter(localexpandviewholder, "this$0");
                Intrinsics.checkNotNullExpressionValue(v, "it");
                // The code 4 is passed to the holder's callback unchanged, along with the view and
                // the tag.
                localexpandviewholder.getOnClickLister().invoke(v, "location", Integer.valueOf(4));
            break;
            default: PermissionManagerActivity permissionmanageractivity = (PermissionManagerActivity)this.target;
                PermissionManagerActivity.Companion _unused = PermissionManagerActivity.Companion;
                Intrinsics.checkNotNullParameter(permissionmanageractivity, "this$0");
                PermissionSwitchesBinding binding = ((PermissionManagerBinding) permissionmanageractivity.getBinding()).permissionSwitches;
                // This fails the same way as the matching off handler when the switches binding
                // has not been set.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Only the switch state changes here. Nothing is written to MMKV by this handler.
                binding.fullScreenSwitch.setChecked(true);
        }
    }
}
