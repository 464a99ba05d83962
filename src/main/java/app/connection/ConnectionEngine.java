/*
 * Wraps one connected device and its media and volume handles. close() stops playback, closes the
 * image and playback sessions, then cancels pairing. adjustVolume looks up the volume capability
 * once and reports the command's result through a Boolean callback.
 */
package app.connection;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.sessions.LaunchSession;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ConnectionEngine {
    public VolumeControl volumeControl;
    public MediaControl imageMediaControl;
    public LaunchSession playbackLaunchSession;
    public MediaControl playbackMediaControl;
    public final ConnectableDevice device;
    public LaunchSession imageLaunchSession;

    public final void close() {
        System.out.println("cConnectionEngine:  closeBeamer");
        System.out.println("cConnectionEngine:  closeRecentSession");
        // Separate try blocks let the playback session still close even when stopping media or
        // closing the image session throws. Errors are only logged.
        try {
            this.device.getMediaControl().stop(null);
        } catch (Throwable e) {
            ResultKt.createFailure(e);
        }
        try {
            this.device.getMediaPlayer().closeMedia(this.imageLaunchSession, null);
        } catch (Throwable e) {
            ResultKt.createFailure(e);
        }
        try {
            this.device.getMediaPlayer().closeMedia(this.playbackLaunchSession, null);
        } catch (Throwable e) {
            ResultKt.createFailure(e);
        }
        // This call is outside any try block, so an exception from cancelPairing reaches the
        // caller of close().
        device.cancelPairing();
    }

    public ConnectionEngine(ConnectableDevice device) {
        this.device = device;
    }

    public final void loadVolumeControl() {
        // If getCapability returned null, the field stays null and the next call asks the device
        // again.
        if (this.volumeControl == null) {
            volumeControl = device.getCapability(VolumeControl.class);
        }
    }

    public final void adjustVolume(boolean increase, Function1<? super Boolean, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        loadVolumeControl();
        // The listener turns the command's success or error into true or false for callback.
        VolumeResponseListener responseListener = new VolumeResponseListener(callback);
        if (increase) {
            VolumeControl volumeControl = this.volumeControl;
            // When the device offers no VolumeControl, neither command is sent and callback is
            // never invoked.
            if (volumeControl != null) {
                volumeControl.volumeUp(responseListener);
            }
        } else {
            VolumeControl volumeControl = this.volumeControl;
            if (volumeControl != null) {
                volumeControl.volumeDown(responseListener);
            }
        }

    }
}
