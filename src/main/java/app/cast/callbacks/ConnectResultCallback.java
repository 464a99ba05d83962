/*
 * Runs once the discovery dialog reports whether a chosen device is already connecting, and starts
 * a connection only when it is not. VideoCastDeviceListener builds one for each selection, holding
 * the activity and the device. It is then called with a Boolean flag and the device's position in
 * the list.
 */
package app.cast.callbacks;

import com.connectsdk.device.ConnectableDevice;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import app.connection.AppUtils;
import app.photo.PhotoViewingViewModel;
import discovery.DeviceDiscoveryDialog;
import kotlin.Unit;

import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.VideoCastActivity;

public final class ConnectResultCallback extends Lambda implements Function2 {

    public final VideoCastActivity activity;

    public final ConnectableDevice device;

    @Override
    public Object invoke(Object flagValue, Object indexValue) {

        boolean alreadyConnecting = ((Boolean) flagValue).booleanValue();
        int index = ((Number) indexValue).intValue();
        // When a connection is already under way nothing happens. Otherwise connectionPending is
        // raised before connecting, and the dialog marks the entry at index as connecting.
        if (!alreadyConnecting) {
            AppUtils.connectionPending = true;
            PhotoViewingViewModel viewmodel = activity.getViewModel();
            VideoCastActivity videoCastActivity = activity;
            viewmodel.connectDevice(videoCastActivity, device, new VideoCastConnectListener(videoCastActivity));
            DeviceDiscoveryDialog discoveryDialog = activity.discoveryManager;
            if (discoveryDialog != null) {
                discoveryDialog.markDeviceConnecting(index);
            }
        }
        return Unit.INSTANCE;

    }

    public ConnectResultCallback(VideoCastActivity videoCastActivity, ConnectableDevice connectableDevice) {
        super(2);
        this.activity = videoCastActivity;
        this.device = connectableDevice;

    }
}
