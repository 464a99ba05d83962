/*
 * Handles the reply to a video seek command. Success and failure both restart the activity's
 * progress updates, so progress resumes even after a failed seek. The position is used only in the
 * message text built by each callback.
 */
package app.cast.callbacks;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import kotlin.jvm.internal.Intrinsics;

import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.VideoCastActivity;

public final class SeekResponseListener implements ResponseListener<Object> {

    public final long position;
    public final VideoCastActivity activity;

    @Override
    public void onError(ServiceCommandError serviceCommandError) {
        // The message includes the error's string form next to the requested position.
        Intrinsics.checkNotNullParameter("Seek to " + position + " failed " + serviceCommandError, "msg");
        VideoCastActivity videoCastActivity = activity;
        videoCastActivity.startProgressUpdates();
    }

    @Override
    public void onSuccess(Object response) {
        Intrinsics.checkNotNullParameter("Seek to " + position + " Successfully", "msg");
        VideoCastActivity videoCastActivity = activity;
        videoCastActivity.startProgressUpdates();
    }

    public SeekResponseListener(long position, VideoCastActivity videoCastActivity) {
        this.position = position;
        this.activity = videoCastActivity;
    }
}
