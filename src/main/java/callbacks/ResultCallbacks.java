/*
 * Handles the return from the notification settings screen. It ignores the result and rereads the
 * system's notification state. When notifications are on, it runs the helper's enable step, posts
 * AllPermissionOpenEvent if every permission is open, starts the notification service if needed
 * and tracks the opening. The dialog is dismissed in every outcome.
 */
package callbacks;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.telrenia.android.localnews.core.eventbus.AllPermissionOpenEvent;
import com.telrenia.android.localnews.service.NotificationService;

import app.dialog.NotificationPermissionDialog;
import app.utils.PermissionUtil;
import app.utils.UpEventUtils;
import eventbus.EventBus;
import eventbus.EventBusHolder;
import notification.NotificationHelper;

/**
 * Result of the notification settings screen opened from the bottom notification-permission
 * dialog (kind 2); the full-screen dialog's twin is TaskWrapper kind 8.
 */
public final class ResultCallbacks implements ActivityResultCallback<ActivityResult> {
    private final Object owner;
    private final int kind;

    public ResultCallbacks(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // owner must be a NotificationPermissionDialog; any other object throws ClassCastException
        // here.
        NotificationPermissionDialog dialog = (NotificationPermissionDialog) owner;
        // The result object is ignored; notification state is read again from the system.
        if (PermissionUtil.isNotificationEnabled(dialog.requireContext())) {
            NotificationHelper.INSTANCE.onPermissionEnabled(dialog.requireContext());
            if (PermissionUtil.isAllPermissionOpen(dialog.requireContext())) {
                // If no bus is held, the event is skipped and the remaining steps still run.
                EventBus bus = (EventBus) EventBusHolder.bus.get();
                if (bus != null) {
                    bus.post(AllPermissionOpenEvent.class.getName(), new AllPermissionOpenEvent());
                }
            }
            NotificationService.Companion.startIfNeeded(dialog.requireContext());
            UpEventUtils.INSTANCE.trackSubBehavior("AllowNotice_Permission_Opened", "location", "Bottom");
        }
        // This runs even when notifications stay off, so leaving settings without enabling them
        // closes the dialog and tracks nothing.
        dialog.dismiss();
    }
}
