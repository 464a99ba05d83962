/*
 * Adapts a response listener to a Boolean callback: any success, whatever its payload, becomes
 * true, and any error becomes false, so the callback never sees the payload or the error details.
 */
package app.connection;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class BooleanResponseListener implements ResponseListener<Object> {
    public final Function1<? super Boolean, Unit> callback;

    @Override
    public void onSuccess(Object obj) {
        this.callback.invoke(true);
    }

    @Override
    public void onError(ServiceCommandError error) {
        this.callback.invoke(false);
    }

    public BooleanResponseListener(Function1<? super Boolean, Unit> callback) {
        super();
        this.callback = callback;
    }

}
