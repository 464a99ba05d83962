package app.connection;

import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.command.ServiceCommandError;

import cc.l_2;

import ub.o_2;

public final class MuteStateCallback implements VolumeControl.MuteListener {
    public final l_2<Integer, o_2> callback;

    public MuteStateCallback(l_2<? super Integer, o_2> callback) {
        this.callback = (l_2<Integer, o_2>) callback;
    }

    /**
     * Same mapping as MuteCallback: true gives 0, false gives 1, and null or an error gives -1.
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
