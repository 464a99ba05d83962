package app.cast.callbacks;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import com.connectsdk.device.ConnectableDevice;

import java.util.List;

import app.connection.AppUtils;
import app.devices.DevicePickerListener;
import app.discovery.DevicesCallback;
import discovery.DeviceDiscoveryDialog;

import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.AudioCastActivity;

/**
 * Device picker listener for audio casting.
 */
public final class AudioCastPickerListener implements DevicePickerListener {

    /** Activity that owns the audio cast screen and discovery dialog. */
    public final AudioCastActivity activity;

    /**
     * The activity is held for the listener's lifetime; each callback below reads its current
     * deviceManager and view model at call time.
     */
    public AudioCastPickerListener(AudioCastActivity activity) {
        this.activity = activity;
    }

    /** Starts device discovery. */
    @Override
    public void onSearch(boolean isMainDiscoveryNotResponsive) {
        AudioCastActivity activity = this.activity;
        // Each search gets a new DevicesLoadedListener bound to this activity, so results go to
        // whatever dialog the activity holds when they arrive.
        activity.getViewModel().startDiscovering(activity, new DevicesLoadedListener(activity));
    }

    /** Stops active discovery when the user cancels the device picker. */
    @Override
    public void cancel(boolean isMainDiscoveryNotResponsive) {
        AudioCastActivity activity = this.activity;
        activity.getViewModel().stopDiscovering(this.activity);
    }

    /** Sends a connection request to the selected TV if the activity is still alive. */
    @Override
    public void onDeviceSelected(ConnectableDevice service, int position) {
        // A selection made while the activity is finishing or destroyed is dropped, so no
        // connection starts for a screen that is going away.
        if (this.activity.isFinishing() || this.activity.isDestroyed()) {
            return;
        }
        // With no dialog the selection is ignored; a connection starts only through the dialog's
        // isAlreadyConnecting check.
        DeviceDiscoveryDialog deviceDiscoveryDialog = this.activity.deviceManager;
        if (deviceDiscoveryDialog != null) {
            deviceDiscoveryDialog.isAlreadyConnecting(service, new AudioCastConnectAction(this.activity, service));
        }
    }

    /** Adds newly discovered devices to the visible picker list. */
    public static final class DevicesLoadedListener implements DevicesCallback {

        /** Activity waiting for discovery results. */
        public final AudioCastActivity activity;

        public DevicesLoadedListener(AudioCastActivity activity) {
            this.activity = activity;
        }

        /** Copies newly discovered devices into the dialog list. */
        @Override
        public void onDevicesFound(List<ConnectableDevice> list) {
            // Results that arrive while the dialog is null are dropped, not queued.
            DeviceDiscoveryDialog deviceDiscoveryDialog = this.activity.deviceManager;
            if (deviceDiscoveryDialog != null) {
                deviceDiscoveryDialog.addDevices(list);
            }
        }
    }

    /** Connects to the selected device unless a connection is already in progress. */
    public static final class AudioCastConnectAction extends Lambda implements Function2 {

        /** Activity that starts the connection. */
        public final AudioCastActivity activity;

        /** Selected TV that should receive the connection request. */
        public final ConnectableDevice device;

        public AudioCastConnectAction(AudioCastActivity audioCastActivity, ConnectableDevice connectableDevice) {
            super(2);
            this.activity = audioCastActivity;
            this.device = connectableDevice;
        }

        @Override
        public Object invoke(Object alreadyConnecting, Object position) {
            // The first argument must be a Boolean and the second a Number, or these casts throw
            // ClassCastException.
            boolean booleanValue = ((Boolean) alreadyConnecting).booleanValue();
            int intValue = ((Number) position).intValue();
            // If a connection is already in progress, nothing is sent and no row is marked.
            if (!booleanValue) {
                // This flag is set before connecting; AudioCastConnectionListener.showConnected acts
                // only while it is true and clears it.
                AppUtils.connectionPending = true;
                AudioCastActivity audioCastActivity = this.activity;
                audioCastActivity.getViewModel().connectDevice(
                        this.activity,
                        this.device,
                        new AudioCastConnectionListener(this.activity));
                // The row at the reported position is marked only after the connect request has
                // been sent.
                DeviceDiscoveryDialog deviceDiscoveryDialog = this.activity.deviceManager;
                if (deviceDiscoveryDialog != null) {
                    deviceDiscoveryDialog.markDeviceConnecting(intValue);
                }
            }
            return Unit.INSTANCE;
        }
    }
}
