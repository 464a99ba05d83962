/*
 * Connect SDK response listener that prints a failing command's stack trace and ignores success; a
 * null error is skipped instead of dereferenced.
 */
package app.cast.callbacks;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

public final class PauseResponseListener implements ResponseListener<Object> {
    @Override
    public void onError(ServiceCommandError serviceCommandError) {
        if (serviceCommandError != null) {
            serviceCommandError.printStackTrace();
        }
    }

    @Override
    public void onSuccess(Object obj) {
    }
}
