/*
 * Turns device connection events into changes on the discovery service and the connection UI. A
 * ready device gets a new ConnectionEngine stored on the service and a connected screen. A
 * disconnect or a serious failure closes any current engine, clears the field and shows a
 * connection-lost message. Pairing requests go straight to the UI, and capability changes are only
 * logged.
 */
package app.connection;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.command.ServiceCommandError;

import callbacks.ConnectionListener;
import app.discovery.ConnectionUi;
import kotlin.jvm.internal.Intrinsics;
import zenrevo.screencast.screen.mirroring.tvscreencast.utils.DisplayDiscoverService;

public final class DeviceConnectionHandler implements ConnectionListener {
    public final ConnectionUi connectionUi;
    public final DisplayDiscoverService service;

    @Override
    public void onPairingRequired(DeviceService.PairingType pairingType, ConnectableDevice connectableDevice) {
        System.out.println("cDisplayDiscoverService:  onDevicePairingRequired");
        this.connectionUi.showPairingRequired(connectableDevice, pairingType);
    }

    @Override
    public void onCapabilityChanged(boolean deviceReady, ConnectableDevice connectableDevice) {
        System.out.println("cDisplayDiscoverService:  onDeviceUpgradeDowngradeCapabilities");
    }

    @Override
    public void onDeviceDisconnected(ConnectableDevice connectableDevice) {
        System.out.println("cDisplayDiscoverService:  onDeviceDisconnection disconnected11");
        ConnectionEngine connectionEngine = this.service.connectionEngine;
        if (connectionEngine != null) {
            connectionEngine.close();
        }
        // The field is cleared even when no engine existed, so the service holds null from here
        // on.
        this.service.connectionEngine = null;
        this.connectionUi.showConnectionLost(connectableDevice, "Device Disconnected!!!");
    }

    @Override
    public void onDeviceReady(ConnectableDevice device) {
        System.out.println("cDisplayDiscoverService:  onDeviceConnectedAndReady ~ device: " + (device != null ? device.getFriendlyName() : null));
        // The log above allows a null device, but this check throws NullPointerException for one,
        // so no engine is created for it.
        Intrinsics.checkNotNull(device);
        this.service.connectionEngine = new ConnectionEngine(device);
        this.connectionUi.showConnected(this.service, device);
    }

    @Override
    public void onConnectionFailed(ConnectableDevice connectableDevice, ServiceCommandError error) {
        System.out.println("cDisplayDiscoverService:  onSeriousConnectionFailure " + error);
        ConnectionEngine connectionEngine = this.service.connectionEngine;
        if (connectionEngine != null) {
            connectionEngine.close();
        }
        this.service.connectionEngine = null;
        // String.valueOf turns a null error into the text "null" instead of failing.
        this.connectionUi.showConnectionLost(connectableDevice, String.valueOf(error));
    }

    public DeviceConnectionHandler(DisplayDiscoverService displayDiscoverService, ConnectionUi connectionUi) {
        super();
        this.service = displayDiscoverService;
        this.connectionUi = connectionUi;
    }
}
