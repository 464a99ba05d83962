package app.connection;

import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.command.ServiceCommandError;

import cc.l_2;

import u8.e_2;

import ub.o_2;

public final class VolumeCallback implements VolumeControl.VolumeListener {
    public final l_2<Float, o_2> callback;

    public VolumeCallback(l_2<? super Float, o_2> callback) {
        this.callback = (l_2<Float, o_2>) callback;
    }

    /**
     * Passes the volume through unchanged, null included; errors send -1.0 instead so callers can
     * tell a failure apart.
     */
    public void onSuccess(Float status) {
        e_2.h("listening volume complete " + status + " ... ", "msg");
        this.callback.invoke(status);
    }

    public void onError(ServiceCommandError error) {
        e_2.h("listening volume error " + error + "... ", "msg");
        this.callback.invoke(Float.valueOf(-1.0f));
    }
}
