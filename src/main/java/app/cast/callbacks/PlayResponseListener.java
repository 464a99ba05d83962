package app.cast.callbacks;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import kotlin.jvm.internal.Intrinsics;

/**
 * Result callback for a play command. Neither outcome changes any state.
 * Prints the stack trace of a non-null error only. Success is ignored.
 */
public final class PlayResponseListener implements ResponseListener<Object> {
    @Override
    public void onError(ServiceCommandError serviceCommandError) {
        // The error may be null, so its stack trace is printed only when one is present.
        if (serviceCommandError != null) {
            serviceCommandError.printStackTrace();
        }
        Intrinsics.checkNotNullParameter("play error " + serviceCommandError, "msg");
    }

    @Override
    public void onSuccess(Object obj) {
        Intrinsics.checkNotNullParameter("play success", "msg");
    }
}
