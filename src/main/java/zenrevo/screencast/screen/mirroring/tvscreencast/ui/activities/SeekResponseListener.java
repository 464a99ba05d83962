/*
 * Reports the outcome of one seek from seekRelative, tagging it with the label it was created
 * with, such as "Forwarding ...".
 */
package zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import kotlin.jvm.internal.Intrinsics;

public final class SeekResponseListener implements ResponseListener<Object> {
    public final String label;

    @Override
    public void onError(ServiceCommandError error) {
        // String.valueOf and the null check on error keep a null label or a null error from
        // throwing while the message is built.
        String msg = new StringBuilder(String.valueOf(label)).append(" fail , error ").append(error)
                .append(" msg ").append(error != null ? error.getMessage() : null).toString();
        Intrinsics.checkNotNullParameter(msg, "msg");
    }

    @Override
    public void onSuccess(Object obj) {
        String msg = label + " success";
        Intrinsics.checkNotNullParameter(msg, "msg");
    }

    public SeekResponseListener(String label) {
        this.label = label;
    }
}
