/*
 * Adapts a Connect SDK mute query so callers receive one integer through a single function for
 * both success and failure. The error's details are dropped; only its code reaches the callback.
 */
package app.connection;

import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.command.ServiceCommandError;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class MuteCallback implements VolumeControl.MuteListener {
    public final Function1<Integer, Unit> callback;

    public MuteCallback(Function1<? super Integer, Unit> callback) {
        this.callback = (Function1<Integer, Unit>) callback;
    }

    /**
     * Mapping: muted true gives 0 and false gives 1; a null value or any error gives -1.
     */
    public void onSuccess(Boolean muted) {
        if (muted == null) {
            this.callback.invoke(-1);
        } else {
            this.callback.invoke(muted.booleanValue() ? 0 : 1);
        }
    }

    public void onError(ServiceCommandError error) {
        this.callback.invoke(-1);
    }
}
