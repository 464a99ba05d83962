package discovery

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Clears isConnecting on every device in allDevices, off the caller's thread.
 */
suspend fun clearConnectingMarks(deviceDiscoveryDialog: DeviceDiscoveryDialog) = withContext(
    Dispatchers.Default) {

    for (i in 0 until deviceDiscoveryDialog.allDevices.size) {
        deviceDiscoveryDialog.allDevices[i].isConnecting = false
    }
}
