/*
 * Reacts to a cast disconnect on the audio casting screen by resetting the activity's casting
 * state and putting back the cast button icon. Every step reads or writes fields of the activity
 * passed to the constructor.
 */
package app.cast.callbacks;

import android.content.res.Resources;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

import discovery.DeviceDiscoveryDialog;
import androidx.core.content.res.ResourcesCompat;
import databinding.ActivityAudioCastBinding;
import ui.DisconnectCallback;
import kotlin.jvm.internal.Intrinsics;

import zenrevo.screencast.screen.mirroring.tvscreencast.R;
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.AudioCastActivity;

public final class AudioCastListener implements DisconnectCallback {

    public final AudioCastActivity activity;

    @Override
    public void onDisconnected() {

        // The steps run in a fixed order: drop the beamer, stop discovery, close sessions, clear
        // the device list, then reset the icon. An unset binding throws only after the earlier
        // steps have already run.
        AudioCastActivity activity = this.activity;
        activity.beamer = null;
        activity.getViewModel().stopDiscovering(this.activity);
        this.activity.getViewModel().closeSessions(this.activity);
        DeviceDiscoveryDialog deviceManager = this.activity.deviceManager;
        if (deviceManager != null) {
            deviceManager.clearDevices();
        }
        ActivityAudioCastBinding binding = activity.binding;
        AppCompatImageView appCompatImageView = null;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        appCompatImageView = binding.castButton;
        Resources resources = activity.getResources();
        appCompatImageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_screen_cast, null));

    }

    public AudioCastListener(AudioCastActivity activity) {
        this.activity = activity;

    }

}
