package app.discovery;

import com.connectsdk.device.ConnectableDevice;

import java.util.List;

/**
 * Receives the devices discovery has found so far.
 */
public interface DevicesCallback {
    void onDevicesFound(List<ConnectableDevice> devices);
}
