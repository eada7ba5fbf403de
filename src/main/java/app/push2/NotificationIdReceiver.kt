package app.push2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.notification2.NotificationIdGroups

class NotificationIdReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        if (intent != null) {
            // A missing extra reads as -1, so an id of -1 is ignored.
            val id = intent.getIntExtra("INTENT_KEY_ID", -1)
            if (id != -1) {
                // A received id counts as active again and is no longer dismissed.
                if (!NotificationIdGroups.activeIds.contains(id)) {
                    NotificationIdGroups.activeIds.add(id)
                }
                if (NotificationIdGroups.dismissedIds.contains(id)) {
                    NotificationIdGroups.dismissedIds.remove(id)
                }
            }
        }
    }

    companion object
}
