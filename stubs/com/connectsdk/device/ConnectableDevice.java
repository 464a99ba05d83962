// Stand-in for com.connectsdk.device.ConnectableDevice (connectsdk is not served here): one stand-in TV
// found by DiscoveryManager. connect() asks the TV for a session (GET /connect); a TV started with a
// PIN answers "pairing=pin", reported as onPairingRequired(PIN_CODE), and sendPairingKey(pin) finishes
// it (GET /pair; a wrong PIN ends in onConnectionFailed). Callbacks arrive on the main looper.
package com.connectsdk.device;

import com.connectsdk.core.Threads;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class ConnectableDevice {
    private final String friendlyName;
    private final boolean pairingAllowed;
    private final DeviceService service;
    private final List<ConnectableDeviceListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean pairing;

    /** friendlyName and controlUrl come from the TV's discovery answer; pairingAllowed from the pairing level. */
    public ConnectableDevice(String friendlyName, String controlUrl, boolean pairingAllowed) {
        this.friendlyName = friendlyName;
        this.pairingAllowed = pairingAllowed;
        this.service = new DeviceService(controlUrl, () -> tell(l -> l.onDeviceDisconnected(this)));
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public String getServiceId() {
        return DeviceService.SERVICE_NAME;
    }

    /** The names of the connected services, comma-separated; empty when not connected. */
    public String getConnectedServiceNames() {
        return service.isConnected() ? DeviceService.SERVICE_NAME : "";
    }

    /** "X.Any" matches any capability under X. */
    public boolean hasCapability(String capability) {
        if (capability.endsWith(".Any")) {
            String prefix = capability.substring(0, capability.length() - 3);
            for (String c : DeviceService.CAPABILITIES) {
                if (c.startsWith(prefix)) {
                    return true;
                }
            }
            return false;
        }
        return DeviceService.CAPABILITIES.contains(capability);
    }

    public <T> T getCapability(Class<T> capability) {
        if (capability == MediaControl.class) {
            return capability.cast(getMediaControl());
        }
        return capability.isInstance(service) ? capability.cast(service) : null;
    }

    public MediaPlayer getMediaPlayer() {
        return service;
    }

    public MediaControl getMediaControl() {
        return service.getMediaControl();
    }

    public void addListener(ConnectableDeviceListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void connect() {
        Threads.io(() -> {
            try {
                Map<String, String> answer = service.call("/connect");
                if (answer.get("token") != null) {
                    ready(answer.get("token"));
                } else if (!pairingAllowed) {
                    failed(new ServiceCommandError(403, "The TV asks for pairing, and pairing is off"));
                } else {
                    pairing = true;
                    tell(l -> l.onPairingRequired(this, service, DeviceService.PairingType.PIN_CODE));
                }
            } catch (ServiceCommandError e) {
                failed(e);
            }
        });
    }

    /** Sends the PIN shown on the TV; does nothing unless the TV asked for one. */
    public void sendPairingKey(String pin) {
        if (!pairing) {
            return;
        }
        Threads.io(() -> {
            try {
                Map<String, String> answer = service.call("/pair", "pin", pin);
                pairing = false;
                ready(answer.get("token"));
            } catch (ServiceCommandError e) {
                failed(e);
            }
        });
    }

    public void cancelPairing() {
        pairing = false;
    }

    public void disconnect() {
        pairing = false;
        // After the commands sent before it (stop, close), as on the device's one connection.
        service.inOrder(() -> {
            if (service.isConnected()) {
                try {
                    service.call("/disconnect");
                } catch (ServiceCommandError ignored) {
                    // The TV is gone; the session ends here anyway.
                }
            }
            service.disconnected();
            tell(l -> l.onDeviceDisconnected(this));
        });
    }

    private void ready(String token) {
        service.connected(token);
        tell(l -> l.onDeviceReady(this));
    }

    private void failed(ServiceCommandError error) {
        pairing = false;
        tell(l -> l.onConnectionFailed(this, error));
    }

    private void tell(Consumer<ConnectableDeviceListener> call) {
        Threads.ui(() -> {
            for (ConnectableDeviceListener l : listeners) {
                call.accept(l);
            }
        });
    }
}
