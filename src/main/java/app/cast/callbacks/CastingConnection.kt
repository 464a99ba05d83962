/*
 * Three listeners and one callback, each holding the CastingAct and writing its fields directly.
 * onSearch runs discovery through the activity's view model and fills the discovery dialog.
 * onDeviceSelected calls connectDevice with a CastingConnectListener. That listener's
 * showConnected or showConnectionLost then stores or clears beamer and connectedDevice and updates
 * the cast button and dialogs. AutoSlideshowTask reads connectedDevice to decide whether to cast,
 * and CastingDisconnectCallback ends the session through beamer.
 */
package app.cast.callbacks

import app.connection.ContextUtils
import app.connection.PairingDialogs
import app.devices.DevicePickerListener
import app.discovery.ConnectionUi
import app.discovery.DevicesCallback
import app.media.PhonePhoto
import cast.AdController
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.DeviceService
import ui.DisconnectCallback
import zenrevo.screencast.screen.mirroring.tvscreencast.R
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.CastingAct
import zenrevo.screencast.screen.mirroring.tvscreencast.utils.DisplayDiscoverService

// The photo screen's side of finding and connecting a TV, as the video screen's
// VideoCastDeviceListener, ConnectResultCallback and VideoCastConnectListener do it.

/** The device picker's calls: search, stop, and connect the chosen TV unless one is connecting. */
class CastingDeviceListener(private val activity: CastingAct) : DevicePickerListener {
    override fun onSearch(search: Boolean) {
        activity.viewModel.startDiscovering(activity, object : DevicesCallback {
            override fun onDevicesFound(devices: List<ConnectableDevice>) {
                // With no discovery dialog the found devices are dropped.
                activity.discoveryDialog?.addDevices(devices)
            }
        })
    }

    override fun cancel(cancel: Boolean) {
        // The flag is ignored: discovery stops whatever its value.
        activity.viewModel.stopDiscovering(activity)
    }

    override fun onDeviceSelected(device: ConnectableDevice, position: Int) {
        // A closing screen ignores the choice, so no connection starts for it.
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        // The dialog reports in a callback whether a connection is already underway, with the row.
        // Only when none is underway does this connect and mark the row, so a second tap starts no
        // second connection.
        activity.discoveryDialog?.isAlreadyConnecting(device) { connecting, row ->
            if (!connecting) {
                activity.viewModel.connectDevice(activity, device, CastingConnectListener(activity))
                activity.discoveryDialog?.markDeviceConnecting(row)
            }
        }
    }
}

/** Connected: keeps the beamer and casts the photo waiting in the picker. Lost: back to searching. */
class CastingConnectListener(private val activity: CastingAct) : ConnectionUi {
    override fun showConnected(beamer: AdController, device: ConnectableDevice) {
        activity.discoveryDialog?.stopDiscovery()
        // The beamer and device are stored before the destroyed check, so a closing screen still
        // keeps the connection and only the UI steps are skipped.
        activity.beamer = beamer
        activity.connectedDevice = device
        // The device name is saved under devicename only when preferences exist.
        activity.preferences?.prefs?.edit()?.putString("devicename", device.friendlyName)?.apply()
        if (activity.isDestroyed || activity.isFinishing) {
            return
        }
        ContextUtils.showToast(activity, R.string.device_connected)
        activity.binding.castButton.setImageResource(R.drawable.ic_screen_cast_on)
        // The pending item is read and cleared before the dialog is dismissed, so it is shown only
        // once. A pending item that is not a PhonePhoto is dropped.
        val pending = activity.discoveryDialog?.pendingItem
        activity.discoveryDialog?.pendingItem = null
        activity.discoveryDialog?.dismissMainDialog()
        if (pending is PhonePhoto) {
            // The index falls back to 0 when currentIndex is null.
            activity.showPhoto(pending, activity.currentIndex ?: 0)
        }
    }

    override fun showConnectionLost(device: ConnectableDevice, message: String) {
        // All connection state is cleared before the destroyed check, so a closing screen never
        // keeps a lost beamer or device.
        activity.discoveryDialog?.isDiscovering = false
        activity.beamer = null
        activity.connectedDevice = null
        activity.viewModel.setBusy(false)
        activity.deviceDialog?.dismissDialog()
        activity.binding.castButton.setImageResource(R.drawable.ic_screen_cast)
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        // On Wi-Fi the search restarts at once; otherwise the Wi-Fi prompt appears, if there is
        // one.
        if (ContextUtils.isWifiConnected(activity)) {
            activity.discoveryDialog?.startDiscovery()
        } else {
            activity.wifiDialog?.showIfNeeded()
        }
    }

    override fun showPairingRequired(device: ConnectableDevice, pairingType: DeviceService.PairingType) {
        activity.discoveryDialog?.stopDiscovery()
        // Any other pairing type shows no dialog, though discovery has already been stopped.
        when (pairingType) {
            DeviceService.PairingType.MIXED -> PairingDialogs.showPairingDialog(activity)
            DeviceService.PairingType.PIN_CODE -> PairingDialogs.showPinDialog(activity, device)
        }
    }
}

/** The "device connected" dialog's Disconnect: ends the connection with the TV. */
class CastingDisconnectCallback(private val activity: CastingAct) : DisconnectCallback {
    override fun onDisconnected() {
        (activity.beamer as? DisplayDiscoverService)?.disconnectDevice()
    }
}
