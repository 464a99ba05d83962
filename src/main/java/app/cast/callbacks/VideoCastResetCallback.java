/*
 * Resets VideoCastActivity after a cast device disconnects. It drops the cast manager, stops
 * discovery, closes the sessions and empties the discovery dialog's device list. Last, it sets the
 * cast button icon back to ic_screen_cast.
 */
package app.cast.callbacks;

import android.content.res.Resources;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

import ui.DisconnectCallback;

import kotlin.jvm.internal.Intrinsics;

import databinding.ActivityAudioCastBinding;

import discovery.DeviceDiscoveryDialog;

import androidx.core.content.res.ResourcesCompat;

import zenrevo.screencast.screen.mirroring.tvscreencast.R;
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.VideoCastActivity;

public final class VideoCastResetCallback implements DisconnectCallback {
    public final VideoCastActivity activity;

    @Override
    public void onDisconnected() {
        // Cleared first, so code that reads castManager later sees no connection even if a later
        // step throws.
        this.activity.castManager = null;
        VideoCastActivity activity = this.activity;
        // Discovery stops and the media sessions close.
        activity.getViewModel().stopDiscovering(this.activity);
        this.activity.getViewModel().closeSessions(this.activity);
        DeviceDiscoveryDialog deviceDiscoveryDialog = this.activity.discoveryManager;
        // clearDevices is skipped when the activity has no discovery dialog.
        if (deviceDiscoveryDialog != null) {
            deviceDiscoveryDialog.clearDevices();
        }
        ActivityAudioCastBinding binding = activity.binding;
        if (binding != null) {
            AppCompatImageView castButton = binding.castButton;
            Resources resources = activity.getResources();
            castButton.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_screen_cast, null));
            return;
        }
        // A null binding throws UninitializedPropertyAccessException after the manager, discovery
        // and sessions have already been reset.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public VideoCastResetCallback(VideoCastActivity activity) {
        this.activity = activity;
    }
}
