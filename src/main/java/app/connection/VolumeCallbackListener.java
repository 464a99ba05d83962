/*
 * Reports a volume query to a Float callback: the volume on success, or -1.0f on error.
 */
package app.connection;

import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.command.ServiceCommandError;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class VolumeCallbackListener implements VolumeControl.VolumeListener {
    public final Function1<? super Float, Unit> callback;

    @Override
    public void onSuccess(Float volume) {
        String msg = "listening volume complete " + volume + " ... " ;
        Intrinsics.checkNotNullParameter(msg, "msg");
        // A null volume is passed to the callback as null.
        this.callback.invoke(volume);
    }

    @Override
    public void onError(ServiceCommandError error) {
        String msg = "listening volume error " + error + "... " ;
        Intrinsics.checkNotNullParameter(msg, "msg");
        // The error object is not passed on; -1.0f is the only sign of failure the callback gets.
        this.callback.invoke(-1.0f);
    }

    public VolumeCallbackListener(Function1<? super Float, Unit> callback) {
        super();
        this.callback = callback;
    }
}
