package app.devices;

import com.connectsdk.device.ConnectableDevice;

/**
 * The device picker's calls to its screen: start discovery, stop it, and a device row chosen.
 */
public interface DevicePickerListener {
    void onSearch(boolean search);

    void cancel(boolean cancel);

    void onDeviceSelected(ConnectableDevice device, int position);
}
