package app.discovery;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.DeviceService;

import cast.AdController;

/**
 * What a cast screen shows of a connection: connected (with the service that casts), lost or
 * failed, and pairing asked by the TV.
 */
public interface ConnectionUi {
    void showConnected(AdController beamer, ConnectableDevice device);

    void showConnectionLost(ConnectableDevice device, String message);

    void showPairingRequired(ConnectableDevice device, DeviceService.PairingType pairingType);
}
