/*
 * Connects the device picker to the video casting screen. Searching starts discovery and feeds
 * every batch of found devices into the activity's discovery dialog, and cancelling stops
 * discovery. Picking a device asks the dialog whether it is already connecting, passing a
 * ConnectResultCallback that connects when it is not.
 */
package app.cast.callbacks;

import com.connectsdk.device.ConnectableDevice;

import java.util.List;

import discovery.DeviceDiscoveryDialog;
import app.devices.DevicePickerListener;
import app.discovery.DevicesCallback;

import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.VideoCastActivity;

public final class VideoCastDeviceListener implements DevicePickerListener {

    public final VideoCastActivity activity;

    @Override
    public void onSearch(boolean flag) {

        VideoCastActivity activity = this.activity;
        // The anonymous callback reads discoveryManager at each delivery, so it uses whatever
        // dialog the activity holds at that moment, and the flag argument is not used.
        activity.getViewModel().startDiscovering(this.activity, new DevicesCallback() {

            @Override
            public void onDevicesFound(List<ConnectableDevice> list) {

                DeviceDiscoveryDialog discoveryDialog = activity.discoveryManager;
                if (discoveryDialog != null) {
                    discoveryDialog.addDevices(list);
                }
            }
        });

    }

    @Override
    public void cancel(boolean flag) {

        VideoCastActivity activity = this.activity;
        activity.getViewModel().stopDiscovering(this.activity);

    }

    @Override
    public void onDeviceSelected(ConnectableDevice connectableDevice, int position) {

        // A selection that arrives while the activity is finishing or destroyed is ignored.
        if (!this.activity.isFinishing()) {
            if (!this.activity.isDestroyed()) {

                VideoCastActivity activity = this.activity;
                DeviceDiscoveryDialog discoveryDialog = activity.discoveryManager;
                if (discoveryDialog != null) {
                    discoveryDialog.isAlreadyConnecting(connectableDevice, new ConnectResultCallback(activity, connectableDevice));
                }
            }
        }

    }

    public VideoCastDeviceListener(VideoCastActivity activity) {
        this.activity = activity;

    }
}
