/*
 * Forwards both outcomes of a command to one callback: the success payload, or the
 * ServiceCommandError on failure. The callback has to test the argument's type to tell them apart.
 */
package app.connection;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ResponseCallbackListener implements ResponseListener<Object> {

    public final Function1<Object, Unit> callback;

    public ResponseCallbackListener(Function1<Object, Unit> callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onError(ServiceCommandError error) {
        this.callback.invoke(error);
    }

    @Override
    public void onSuccess(Object obj) {
        this.callback.invoke(obj);
    }
}
