/*
 * Adapts a volume command's response to a Boolean callback, as used by
 * ConnectionEngine.adjustVolume. Success with any payload gives true, and any error gives false,
 * so the error details are dropped.
 */
package app.connection;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class VolumeResponseListener implements ResponseListener<Object> {
    public final Function1<? super Boolean, Unit> callback;

    @Override
    public void onSuccess(Object obj) {
        this.callback.invoke(true);
    }

    @Override
    public void onError(ServiceCommandError error) {
        this.callback.invoke(false);
    }

    public VolumeResponseListener(Function1<? super Boolean, Unit> callback) {
        super();
        this.callback = callback;
    }

}
