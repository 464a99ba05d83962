package app.connection;

import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceCommandError;

import cc.u_2;

import u8.e_2;

import ub.o_2;

public final class MediaControlHandler implements MediaPlayer.LaunchListener {
    public final u_2<Integer, MediaControl, Boolean, Boolean, Boolean, Boolean, Boolean, o_2> stateCallback;
    public final ConnectionEngine target;

    public MediaControlHandler(ConnectionEngine target, u_2<? super Integer, ? super MediaControl, ? super Boolean, ? super Boolean, ? super Boolean, ? super Boolean, ? super Boolean, o_2> stateCallback) {
        this.target = target;
        this.stateCallback = (u_2<Integer, MediaControl, Boolean, Boolean, Boolean, Boolean, Boolean, o_2>) stateCallback;
    }

    /**
     * Stores the latest control and session, then reports 14 with capability flags in this order:
     * pause, stop, volume up/down, fast forward, seek.
     */
    public void onSuccess(MediaPlayer.MediaLaunchObject obj) {
        e_2.h(obj, "obj");
        e_2.h("casting success 1", "msg");
        this.target.recentMediaControl = obj.mediaControl;
        this.target.recentLaunchSession = obj.launchSession;
        this.stateCallback.f(14, this.target.recentMediaControl, Boolean.valueOf(this.target.castingDevice.hasCapability("MediaControl.Pause")), Boolean.valueOf(this.target.castingDevice.hasCapability("MediaControl.Stop")), Boolean.valueOf(this.target.castingDevice.hasCapability("VolumeControl.UpDown")), Boolean.valueOf(this.target.castingDevice.hasCapability("MediaControl.FastForward")), Boolean.valueOf(this.target.castingDevice.hasCapability("MediaControl.Seek")));
    }

    public void onError(ServiceCommandError error) {
        e_2.h(error, "error");
        e_2.h("casting error 1 msg " + error.getMessage() + " code " + error.getCode(), "msg");
        // Reports 13 with whatever control was stored earlier, possibly null, and every capability
        // false.
        this.stateCallback.f(13, this.target.recentMediaControl, false, false, false, false, false);
    }
}
