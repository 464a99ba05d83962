/*
 * Callbacks for a TV connection's life, covering pairing prompts, capability changes, readiness,
 * disconnection and failure. Each callback carries the Connect SDK device it concerns.
 */
package callbacks;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.command.ServiceCommandError;

/**
 * The device connection events DeviceDiscovery hands on.
 */
public interface ConnectionListener {
    void onPairingRequired(DeviceService.PairingType pairingType, ConnectableDevice device);

    void onCapabilityChanged(boolean deviceReady, ConnectableDevice device);

    void onDeviceDisconnected(ConnectableDevice device);

    void onDeviceReady(ConnectableDevice device);

    /**
     * error is the Connect SDK's report of why the attempt failed.
     */
    void onConnectionFailed(ConnectableDevice device, ServiceCommandError error);
}
