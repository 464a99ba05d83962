/*
 * Connect SDK launch listener for displaying a photo, reporting to a two-argument message
 * callback. On success it stores the session and control in the engine's image fields, separate
 * from the playback fields, and sends code 14 with a fixed message. On error it sends code 13 with
 * the error text.
 */
package app.connection;

import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceCommandError;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class MediaLaunchHandler implements MediaPlayer.LaunchListener {
    public final ConnectionEngine engine;
    public final Function2<Integer, String, Unit> messageCallback;

    public MediaLaunchHandler(ConnectionEngine engine, Function2<? super Integer, ? super String, Unit> messageCallback) {
        this.engine = engine;
        this.messageCallback = (Function2<Integer, String, Unit>) messageCallback;
    }

    public void onSuccess(MediaPlayer.MediaLaunchObject obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        System.out.println("cConnectionEngine:  LaunchListener success .. obj: " + obj);
        this.engine.imageLaunchSession = obj.launchSession;
        this.engine.imageMediaControl = obj.mediaControl;
        this.messageCallback.invoke(14, "Photo Displayed.\n");
    }

    public void onError(ServiceCommandError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        System.out.println("cConnectionEngine:  LaunchListener failed error: " + error);
        // String.valueOf turns a null message into the text "null" rather than passing null on.
        this.messageCallback.invoke(13, String.valueOf(error.getMessage()));
        error.printStackTrace();
    }
}
