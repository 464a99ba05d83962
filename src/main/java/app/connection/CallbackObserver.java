/*
 * LiveData observer that forwards each changed value to a single callback, with kind choosing how
 * the value is cast and checked. Kinds 0, 2 and 3 forward an Integer, a String or a Boolean. Kind
 * 1 ignores the value and sends the shared discovered-device list. Any other kind forwards an
 * Integer.
 */
package app.connection;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class CallbackObserver implements Observer {
    public final int kind;
    public final Function1 callback;

    @Override
    public final void onChanged( Object obj)  {
        switch (kind) {
            case 0:
                Function1 stateCallback = this.callback;
                // A value that is not an Integer throws ClassCastException; a null value fails the
                // next check with NullPointerException.
                Integer num = (Integer) obj;
                Intrinsics.checkNotNullParameter(stateCallback, "$callback");
                Intrinsics.checkNotNullExpressionValue(num, "state");
                stateCallback.invoke(num);
                return;
            case 1:
                Function1 devicesCallback = this.callback;
                List devices = (List) obj;
                Intrinsics.checkNotNullParameter(devicesCallback, "$callback");
                System.out.println("cConnectionEngine:  updateUiState observer called");
                // Passes DeviceDiscovery.discoveredDevices itself, the same mutable list that
                // DeviceDiscovery keeps adding to, so the callback sees later additions.
                devicesCallback.invoke(DeviceDiscovery.discoveredDevices);
                return;
            case 2:
                Function1 callback = this.callback;
                String token = (String) obj;
                Intrinsics.checkNotNullParameter(callback, "$callback");
                // There is no null check here or in case 3, so a null value reaches the callback
                // as is.
                callback.invoke(token);
                return;
            case 3:
                Function1 successCallback = this.callback;
                Boolean success = (Boolean) obj;
                Intrinsics.checkNotNullParameter(successCallback, "$callback");
                successCallback.invoke(success);
                return;
            default:
                Function1 callbackMethod = this.callback;
                Integer newStatus = (Integer) obj;
                Intrinsics.checkNotNullParameter(callbackMethod, "$callbackMethod");
                Intrinsics.checkNotNullExpressionValue(newStatus, "it");
                callbackMethod.invoke(newStatus);
                return;

        }
    }

    public CallbackObserver(Function1 callback, int kind) {
        super();
        this.kind = kind;
        this.callback = callback;
    }
}
