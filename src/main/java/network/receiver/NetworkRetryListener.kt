package network.receiver

import device.DeviceIds

/**
 * Passed when the device id is read again after the network comes back; refresh keeps the id
 * itself, so nothing more is done with it.
 */
class NetworkRetryListener private constructor() : DeviceIds.DeviceIdListener {
    override fun onDeviceId(duid: String) {
    }

    companion object {
        @JvmField
        val instance = NetworkRetryListener()
    }
}
