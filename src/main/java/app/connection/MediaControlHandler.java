/*
 * Connect SDK launch listener for media playback that hands results to the engine and a
 * seven-argument state callback. On success it stores the launch's media control and session on
 * the engine, then reports code 14 with the device's capability flags. On error it reports code 13
 * with all flags false, so the UI can disable controls.
 */
package app.connection;

import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceCommandError;

import kotlin.jvm.functions.Function7;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class MediaControlHandler implements MediaPlayer.LaunchListener {
    public final Function7<Integer, MediaControl, Boolean, Boolean, Boolean, Boolean, Boolean, Unit> stateCallback;
    public final ConnectionEngine engine;

    public MediaControlHandler(ConnectionEngine engine, Function7<? super Integer, ? super MediaControl, ? super Boolean, ? super Boolean, ? super Boolean, ? super Boolean, ? super Boolean, Unit> stateCallback) {
        this.engine = engine;
        this.stateCallback = (Function7<Integer, MediaControl, Boolean, Boolean, Boolean, Boolean, Boolean, Unit>) stateCallback;
    }

    public void onSuccess(MediaPlayer.MediaLaunchObject obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        Intrinsics.checkNotNullParameter("casting success 1", "msg");
        this.engine.playbackMediaControl = obj.mediaControl;
        this.engine.playbackLaunchSession = obj.launchSession;
        // Flag order is fixed: pause, stop, volume up/down, fast forward, then seek; the receiving
        // callback must read them in this order.
        this.stateCallback.invoke(14, this.engine.playbackMediaControl, Boolean.valueOf(this.engine.device.hasCapability("MediaControl.Pause")), Boolean.valueOf(this.engine.device.hasCapability("MediaControl.Stop")), Boolean.valueOf(this.engine.device.hasCapability("VolumeControl.UpDown")), Boolean.valueOf(this.engine.device.hasCapability("MediaControl.FastForward")), Boolean.valueOf(this.engine.device.hasCapability("MediaControl.Seek")));
    }

    public void onError(ServiceCommandError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter("casting error 1 msg " + error.getMessage() + " code " + error.getCode(), "msg");
        // Passes whatever media control the engine still holds, which may come from an earlier
        // launch or be null.
        this.stateCallback.invoke(13, this.engine.playbackMediaControl, false, false, false, false, false);
    }
}
