package app.connection;

import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;

import cc.p_2;

import u8.e_2;

import ub.o_2;

/**
 * Relays a media launch result: 14 with a fixed text on success, 13 with the error message on
 * failure.
 */
public final class MediaLaunchHandler implements MediaPlayer.LaunchListener {
    public final ConnectionEngine launchTarget;
    public final p_2<Integer, String, o_2> messageCallback;

    public MediaLaunchHandler(ConnectionEngine launchTarget, p_2<? super Integer, ? super String, o_2> messageCallback) {
        this.launchTarget = launchTarget;
        this.messageCallback = (p_2<Integer, String, o_2>) messageCallback;
    }

    public void onSuccess(MediaPlayer.MediaLaunchObject obj) {
        e_2.h(obj, "obj");
        System.out.println("cConnectionEngine:  LaunchListener success .. obj: " + obj);
        ConnectionEngine connectionEngine = this.launchTarget;
        LaunchSession launchSession = obj.launchSession;
        // Session and control are stored on the engine before the callback runs, so the callback
        // can already use them.
        connectionEngine.launchSession = launchSession;
        MediaControl mediaControl = obj.mediaControl;
        connectionEngine.mediaControl = mediaControl;
        this.messageCallback.invoke(14, "Photo Displayed.\n");
    }

    public void onError(ServiceCommandError error) {
        e_2.h(error, "error");
        System.out.println("cConnectionEngine:  LaunchListener failed error: " + error);
        // String.valueOf turns a null message into the text "null".
        this.messageCallback.invoke(13, String.valueOf(error.getMessage()));
        error.printStackTrace();
    }
}
