/*
 * Callback for a pause command sent through Connect SDK; neither outcome changes any state, and
 * the error path prints the error's stack trace when one is given.
 */
package app.cast.callbacks;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import kotlin.jvm.internal.Intrinsics;

public final class AudioPauseResponseListener implements ResponseListener<Object> {

    @Override
    public void onSuccess(Object response) {
        String successMessage = "pause success";
        Intrinsics.checkNotNullParameter(successMessage, "msg");
    }

    @Override
    public void onError(ServiceCommandError error) {
        // Print the stack trace if an error occurred
        if (error != null) {
            error.printStackTrace();
        }
        // With a null error, string concatenation gives "pause error null".
        String errorMessage = "pause error " + error;
        Intrinsics.checkNotNullParameter(errorMessage, "msg");
    }
}
