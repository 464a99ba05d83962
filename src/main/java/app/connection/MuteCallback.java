package app.connection;

import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.command.ServiceCommandError;

import cc.l_2;

import ub.o_2;

public final class MuteCallback implements VolumeControl.MuteListener {
    public final l_2<Integer, o_2> callback;

    public MuteCallback(l_2<? super Integer, o_2> callback) {
        this.callback = (l_2<Integer, o_2>) callback;
    }

    /**
     * Mapping: muted true gives 0 and false gives 1; a null status or any error gives -1.
     */
    public void onSuccess(Boolean status) {
        if (status == null) {
            this.callback.invoke(-1);
        } else {
            this.callback.invoke(status.booleanValue() ? 0 : 1);
        }
    }

    public void onError(ServiceCommandError error) {
        this.callback.invoke(-1);
    }
}
