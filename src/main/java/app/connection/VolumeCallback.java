/*
 * Forwards Connect SDK volume replies to a Float callback, passing the volume exactly as reported
 * on success. On error it sends -1.0f, so the callback has to treat that value as failure rather
 * than as a volume.
 */
package app.connection;

import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.command.ServiceCommandError;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class VolumeCallback implements VolumeControl.VolumeListener {
    public final Function1<Float, Unit> callback;

    public VolumeCallback(Function1<? super Float, Unit> callback) {
        this.callback = (Function1<Float, Unit>) callback;
    }

    public void onSuccess(Float volume) {
        Intrinsics.checkNotNullParameter("listening volume complete " + volume + " ... ", "msg");
        // The reported volume is passed through without a null check, so the callback may receive
        // null.
        this.callback.invoke(volume);
    }

    public void onError(ServiceCommandError error) {
        Intrinsics.checkNotNullParameter("listening volume error " + error + "... ", "msg");
        this.callback.invoke(Float.valueOf(-1.0f));
    }
}
