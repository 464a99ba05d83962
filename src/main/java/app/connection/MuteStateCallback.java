/*
 * Converts a Connect SDK mute reply into an integer for the wrapped callback: 0 when muted, 1 when
 * not, and -1 for a null reply.
 */
package app.connection;

import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.command.ServiceCommandError;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class MuteStateCallback implements VolumeControl.MuteListener {
    public final Function1<Integer, Unit> callback;

    public MuteStateCallback(Function1<? super Integer, Unit> callback) {
        this.callback = (Function1<Integer, Unit>) callback;
    }

    public void onSuccess(Boolean muted) {
        if (muted == null) {
            this.callback.invoke(-1);
        } else {
            this.callback.invoke(muted.booleanValue() ? 0 : 1);
        }
    }

    public void onError(ServiceCommandError error) {
        // Error details are dropped, so the callback cannot tell a failure from a null reply.
        this.callback.invoke(-1);
    }
}
