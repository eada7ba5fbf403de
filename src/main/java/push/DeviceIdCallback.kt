package push

import device.DeviceIds

/**
 * Once the device id is known, the periodic task asks for a normal news push, at most one every
 * 30 minutes and only while the app is in the background.
 */
class DeviceIdCallback(private val task: PushNotifyTask) : DeviceIds.DeviceIdListener {
    override fun onDeviceId(duid: String) {
        if (task.settings.canShowNormalPushLater()) {
            task.settings.fetchNormalPush(NewsPushListener(task))
        }
    }
}
