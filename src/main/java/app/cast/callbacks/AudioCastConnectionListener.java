/*
 * Reacts to connection events for the audio cast screen by writing into AudioCastActivity's shared
 * fields such as beamer, binding and deviceManager. On connect it consumes the
 * AppUtils.connectionPending flag and stops discovery. It then stores the controller, registers
 * volume and mute readers and subscribers, updates the cast button and closes the picker. On loss
 * it clears the controller, resets the button and notifies the view model, then either restarts
 * discovery on Wi-Fi or shows the connecting dialog. Pairing requests stop discovery and open a
 * dialog chosen by pairing type.
 */
package app.cast.callbacks;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.res.ResourcesCompat;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.DeviceService;

import app.connection.AppUtils;
import app.connection.ContextUtils;
import app.connection.PairingDialogs;
import app.core.MultiTask;
import cast.AdController;
import app.discovery.ConnectionUi;
import databinding.ActivityAudioCastBinding;
import discovery.DeviceDiscoveryDialog;

import zenrevo.screencast.screen.mirroring.tvscreencast.R;
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.AudioCastActivity;
import zenrevo.screencast.screen.mirroring.tvscreencast.utils.DisplayDiscoverService;

/**
 * Audio-specific connection listener.
 */
public final class AudioCastConnectionListener implements ConnectionUi {

    /** Activity that owns the audio cast screen and state. */
    public final AudioCastActivity activity;

    /**
     * Holds the activity for the listener's life; every callback reads and writes its fields
     * directly.
     */
    public AudioCastConnectionListener(AudioCastActivity activity) {
        this.activity = activity;
    }

    /** Attaches the connected beamer and updates the cast button. */
    @Override
    public void showConnected(AdController adController, ConnectableDevice connectableDevice) {
        // A null controller throws here before any state changes.
        Intrinsics.checkNotNullParameter(adController, "beamer");
        Intrinsics.checkNotNullParameter("connection needed and check " + AppUtils.connectionPending, "msg");
        // Only a connection started while connectionPending is true is handled, and the flag is
        // cleared at once, so a second showConnected for the same attempt does nothing.
        if (AppUtils.connectionPending) {
            AppUtils.connectionPending = false;
            DeviceDiscoveryDialog deviceDiscoveryDialog = this.activity.deviceManager;
            if (deviceDiscoveryDialog != null) {
                deviceDiscoveryDialog.stopDiscovery();
            }
            AudioCastActivity activity = this.activity;
            // beamer is set even if the activity is finishing, so the volume and mute calls below
            // run on the stored controller either way.
            activity.beamer = adController;
            ((DisplayDiscoverService) adController).getVolume(new AudioCastVolumeHandler(activity));
            ((DisplayDiscoverService) adController).getMute(new AudioCastToggleHandler(activity));
            ((DisplayDiscoverService) adController).subscribeVolume(new AudioVolumeListener(activity));
            ((DisplayDiscoverService) adController).subscribeMute(new AudioStateCallback(activity));
            // UI updates are skipped for a finishing or destroyed activity, while the connection
            // state set above is kept.
            if (!activity.isDestroyed() && !activity.isFinishing()) {
                ContextUtils.showToast(activity, R.string.device_connected);
                ActivityAudioCastBinding activityAudioCastBinding = activity.binding;
                // binding must be initialized before a connection completes; a null value raises
                // UninitializedPropertyAccessException, so the throw null is never reached.
                if (activityAudioCastBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Switches to the "on" cast icon; showConnectionLost restores ic_screen_cast.
                activityAudioCastBinding.castButton.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ic_screen_cast_on, null));
                DeviceDiscoveryDialog deviceDiscoveryDialog2 = activity.deviceManager;
                if (deviceDiscoveryDialog2 != null) {
                    deviceDiscoveryDialog2.dismissMainDialog();
                }
                // When castWhenConnected is set, the current item starts casting on the new
                // connection straight away.
                if (activity.castWhenConnected) {
                    activity.castCurrentItem();
                }
            }
        }
    }

    /** Resets the cast button and state after the device disconnects. */
    @Override
    public void showConnectionLost(ConnectableDevice connectableDevice, String message) {
        AudioCastActivity activity = this.activity;
        DeviceDiscoveryDialog deviceDiscoveryDialog = activity.deviceManager;
        if (deviceDiscoveryDialog != null) {
            // Only the discovering flag is cleared here, with no stopDiscovery call; discovery is
            // restarted below when Wi-Fi is available.
            deviceDiscoveryDialog.isDiscovering = false;
        }
        // Clearing beamer first means code that checks it treats the screen as disconnected even
        // when the activity is finishing.
        activity.beamer = null;
        ActivityAudioCastBinding activityAudioCastBinding = activity.binding;
        if (activityAudioCastBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activityAudioCastBinding.castButton.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ic_screen_cast, null));
        // String.valueOf turns a null device or null name into the text "null" rather than
        // throwing.
        activity.getViewModel().launchRequest(String.valueOf(connectableDevice != null ? connectableDevice.getFriendlyName() : null));
        // Sessions are closed whatever the activity state; only the UI steps below depend on the
        // activity being alive.
        activity.getViewModel().closeSessions(activity);
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            this.activity.getViewModel().messages.postValue(null);
            this.activity.showBrowseView();
            // With Wi-Fi, discovery restarts so a device can be picked again; without it, the
            // connecting dialog holder is asked to show itself instead.
            if (ContextUtils.isWifiConnected(this.activity)) {
                DeviceDiscoveryDialog deviceDiscoveryDialog2 = this.activity.deviceManager;
                if (deviceDiscoveryDialog2 != null) {
                    deviceDiscoveryDialog2.startDiscovery();
                }
            } else {
                MultiTask multiTask = this.activity.connectingDialogHolder;
                if (multiTask != null) {
                    multiTask.showIfNeeded();
                }
            }
        }
    }

    /** Shows PIN or pairing UI required by the target TV. */
    @Override
    public void showPairingRequired(ConnectableDevice connectableDevice, DeviceService.PairingType pairingType) {
        Intrinsics.checkNotNullParameter("Pairing Required", "msg");
        // A null pairing type is ignored entirely, and discovery keeps running.
        if (pairingType != null) {
            AudioCastActivity activity = this.activity;
            DeviceDiscoveryDialog deviceDiscoveryDialog = activity.deviceManager;
            if (deviceDiscoveryDialog != null) {
                deviceDiscoveryDialog.stopDiscovery();
            }
            // MIXED opens the general pairing dialog, PIN_CODE opens the PIN dialog for this
            // device, and any other type only stops discovery.
            switch (pairingType) {
                case MIXED:
                    PairingDialogs.showPairingDialog(activity);
                    break;
                case PIN_CODE:
                    PairingDialogs.showPinDialog(activity, connectableDevice);
                    break;
                default:
                    break;
            }
        }
    }
}
