/*
 * Moves the id carried by a broadcast out of group0Used and into group0Ids, adding it only if
 * absent so this receiver never adds it twice.
 */
package app.push2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import notification.NotificationIdGroups

class NotificationIdReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        if (intent != null) {
            val id = intent.getIntExtra("INTENT_KEY_ID", -1)
            // A missing extra reads as -1, so broadcasts without an id change nothing.
            if (id != -1) {
                if (!NotificationIdGroups.group0Ids.contains(id)) {
                    NotificationIdGroups.group0Ids.add(id)
                }
                if (NotificationIdGroups.group0Used.contains(id)) {
                    NotificationIdGroups.group0Used.remove(id)
                }
            }
        }
    }

    companion object
}
