/*
 * Click handling for three screens is dispatched on an int kind, with the target object cast to
 * the type that kind expects. Kind 0 forwards a header click to a list item holder's callback, and
 * kind 1 treats the click as a back press on the search screen. Every other kind turns the
 * full-screen notice switch off on the permission manager screen and stores false under
 * "switch_full_screen_notice" in the default MMKV instance.
 */
package app.news.weather;

import android.view.View;

import app.binding.PermissionManagerBinding;
import app.binding.PermissionSwitchesBinding;

import kotlin.jvm.internal.Intrinsics;

import com.telrenia.android.localnews.ui.news.search.SearchActivity;
import com.telrenia.android.localnews.ui.settings.PermissionManagerActivity;
import com.tencent.mmkv.MMKV;

public final class HeaderClickListener implements View.OnClickListener {
    // Selects which click handler this instance runs.
    public final int kind;
    public final Object target;
    public HeaderClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                LocalItemViewHolder itemViewHolder = (LocalItemViewHolder)this.target;
                Intrinsics.checkNotNullParameter(itemViewHolder, "this$0");
                Intrinsics.checkNotNullExpressionValue(v, "it");
                // Forwards the view with the tag "header" and the code 12 to the holder's
                // three-argument callback.
                itemViewHolder.getOnClickLister().invoke(v, "header", Integer.valueOf(12));
                break;
            case 1:
                SearchActivity searchactivity = (SearchActivity)this.target;
                SearchActivity.Companion companion = SearchActivity.Companion;
                Intrinsics.checkNotNullParameter(searchactivity, "this$0");
                // Goes through the activity's normal back handling rather than calling finish
                // directly.
                searchactivity.onBackPressed();
                break;
            default:
                PermissionManagerActivity permissionmanageractivity = (PermissionManagerActivity)this.target;
                PermissionManagerActivity.Companion permissionCompanion = PermissionManagerActivity.Companion;
                Intrinsics.checkNotNullParameter(permissionmanageractivity, "this$0");
                PermissionSwitchesBinding binding = ((PermissionManagerBinding) permissionmanageractivity.getBinding()).permissionSwitches;
                // A null switches binding ends in an uninitialized-property exception, so this
                // handler must not run before the activity's binding is set up.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The switch is updated before the value is stored, so the screen shows off even
                // if the write below fails.
                binding.fullScreenSwitch.setChecked(false);
                try {
                    // A storage failure is only printed. The switch stays off on screen while the
                    // stored flag keeps its previous value.
                    MMKV.defaultMMKV().encode("switch_full_screen_notice", false);
                } catch(Exception e) {
                    e.printStackTrace();
                }
        }
    }
}
