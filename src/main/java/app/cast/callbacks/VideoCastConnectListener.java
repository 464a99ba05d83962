/*
 * Reacts to cast-device connection events for VideoCastActivity. On connect it acts only while
 * AppUtils.connectionPending is set. It saves the device, stops discovery, keeps the AdController
 * as the activity's cast manager, and reads and subscribes to volume and mute. It then updates the
 * cast button and may start casting. On loss it clears the cast manager, resets the button and
 * closes sessions, then restarts discovery on Wi-Fi or shows the connect dialog otherwise. Pairing
 * requests open a PIN dialog or a general pairing dialog.
 */
package app.cast.callbacks;

import android.content.res.Resources;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.DeviceService;

import androidx.core.content.res.ResourcesCompat;
import cast.AdController;
import app.discovery.ConnectionUi;
import app.core.MultiTask;
import databinding.ActivityAudioCastBinding;
import discovery.DeviceDiscoveryDialog;
import kotlin.jvm.internal.Intrinsics;
import app.subscription.VariantHolder;
import app.connection.AppUtils;
import app.connection.ContextUtils;
import app.connection.PairingDialogs;

import zenrevo.screencast.screen.mirroring.tvscreencast.R;
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.VideoCastActivity;
import zenrevo.screencast.screen.mirroring.tvscreencast.utils.DisplayDiscoverService;

public final class VideoCastConnectListener implements ConnectionUi {
    public final VideoCastActivity activity;

    public VideoCastConnectListener(VideoCastActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void showConnected(AdController beamer, ConnectableDevice device) {
        Intrinsics.checkNotNullParameter(beamer, "beamer");
        // The null check on a built string has no effect of its own. Building it calls
        // device.getFriendlyName, so a null device throws here before anything else runs.
        Intrinsics.checkNotNullParameter("connection needed " + device.getFriendlyName() + " and check " + AppUtils.connectionPending, "msg");
        if (AppUtils.connectionPending) {
            VariantHolder variantHolder = this.activity.adPlacer;
            if (variantHolder != null) {
                // Name and service names are saved here, and saved again below only if the
                // activity is still alive.
                variantHolder.saveServiceAndDevice(device.getFriendlyName(), device.getConnectedServiceNames());
            }
            // The flag is cleared straight away. A repeated showConnected does nothing until
            // something sets connectionPending true again.
            AppUtils.connectionPending = false;
            DeviceDiscoveryDialog discoveryDialog = this.activity.discoveryManager;
            if (discoveryDialog != null) {
                discoveryDialog.stopDiscovery();
            }
            VideoCastActivity castActivity = this.activity;
            castActivity.castManager = beamer;
            VideoVolumeHandler videoVolumeHandler = new VideoVolumeHandler(castActivity);
            // A controller that is not a DisplayDiscoverService throws ClassCastException here,
            // after connectionPending has already been cleared and castManager set.
            DisplayDiscoverService service = (DisplayDiscoverService) beamer;
            // Volume and mute are read once, then the subscriptions report later changes. Each
            // handler is bound to the same activity.
            service.getVolume(videoVolumeHandler);
            service.getMute(new VideoCastToggleHandler(castActivity));
            service.subscribeVolume(new VideoCastVolumeHandler(castActivity));
            service.subscribeMute(new VideoCastSwitchHandler(castActivity));
            VideoCastActivity connectedActivity = this.activity;
            // UI work is skipped when the activity is going away, but the cast manager and
            // subscriptions set above stay in place.
            if (!connectedActivity.isDestroyed() && !connectedActivity.isFinishing()) {
                ContextUtils.showToast(connectedActivity, R.string.device_connected);
                ActivityAudioCastBinding activityAudioCastBinding = connectedActivity.binding;
                if (activityAudioCastBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                AppCompatImageView castButton = activityAudioCastBinding.castButton;
                Resources resources = connectedActivity.getResources();
                castButton.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_screen_cast_on, null));
                VariantHolder variantHolder2 = connectedActivity.adPlacer;
                if (variantHolder2 != null) {
                    variantHolder2.saveServiceAndDevice(device.getFriendlyName(), device.getConnectedServiceNames());
                }
                DeviceDiscoveryDialog discoveryDialog2 = connectedActivity.discoveryManager;
                if (discoveryDialog2 != null) {
                    discoveryDialog2.dismissMainDialog();
                }
                // When castWhenConnected is true, casting starts right after the connected state
                // is shown.
                if (connectedActivity.castWhenConnected) {
                    VideoCastActivity.startCasting(connectedActivity, null, 1);
                }
            }
        }
    }

    @Override
    public void showConnectionLost(ConnectableDevice device, String message) {
        // The dialog's discovering flag is cleared directly, without calling stopDiscovery.
        DeviceDiscoveryDialog discoveryDialog = this.activity.discoveryManager;
        if (discoveryDialog != null) {
            discoveryDialog.isDiscovering = false;
        }
        Intrinsics.checkNotNullParameter("onDeviceDisConnection " + message, "message");
        VideoCastActivity castActivity = this.activity;
        // castManager is cleared before the lifecycle check below, so it is dropped even when the
        // activity is finishing.
        castActivity.castManager = null;
        ActivityAudioCastBinding activityAudioCastBinding = castActivity.binding;
        if (activityAudioCastBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        AppCompatImageView castButton = activityAudioCastBinding.castButton;
        Resources resources = castActivity.getResources();
        castButton.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_screen_cast, null));
        // With a null device the name is null, and String.valueOf turns it into the text "null"
        // before it reaches launchRequest.
        this.activity.getViewModel().launchRequest(String.valueOf(device != null ? device.getFriendlyName() : null));
        this.activity.getViewModel().closeSessions(this.activity);
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            this.activity.showBrowseView();
            this.activity.getViewModel().messages.postValue(null);
            // On Wi-Fi, discovery restarts straight away. Otherwise the connect dialog holder is
            // asked to show itself if needed.
            if (ContextUtils.isWifiConnected(this.activity)) {
                DeviceDiscoveryDialog discoveryDialog2 = this.activity.discoveryManager;
                if (discoveryDialog2 != null) {
                    discoveryDialog2.startDiscovery();
                }
            } else {
                MultiTask connectDialog = this.activity.connectDialogHolder;
                if (connectDialog != null) {
                    connectDialog.showIfNeeded();
                }
            }
        }
    }

    @Override
    public void showPairingRequired(ConnectableDevice device, DeviceService.PairingType pairingType) {
        Intrinsics.checkNotNullParameter("Pairing Required", "msg");
        // A null pairing type is ignored and discovery keeps running.
        if (pairingType != null) {
            VideoCastActivity castActivity = this.activity;
            DeviceDiscoveryDialog deviceDiscoveryDialog = castActivity.discoveryManager;
            if (deviceDiscoveryDialog != null) {
                deviceDiscoveryDialog.stopDiscovery();
            }
            // MIXED opens the general pairing dialog and PIN_CODE opens a PIN dialog for this
            // device. Every other type only stops discovery.
            switch (pairingType) {
                case MIXED:
                    PairingDialogs.showPairingDialog(castActivity);
                    break;
                case PIN_CODE:
                    PairingDialogs.showPinDialog(castActivity, device);
                    break;
                default:
                    break;
            }
        }
    }
}
